/*
 * Binds a ConstraintLayout root holding one TextView, total_fee_number, through the constructor or
 * through bind; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.selnevex.fortolling.kvoteapp.R;

public final class TotalFeeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView totalFeeNumber;

  public TotalFeeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView totalFeeNumber) {
    this.rootView = rootView;
    this.totalFeeNumber = totalFeeNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalFeeBinding bind(@NonNull View rootView) {
    // With a single lookup, a null total_fee_number breaks out and its resource name goes into the
    // message. The root is cast only after the lookup succeeds, so a missing view is reported
    // before a wrong root type.
    int id;
    missingId: {
      id = R.id.total_fee_number;
      TextView totalFeeNumber = rootView.findViewById(id);
      if (totalFeeNumber == null) {
        break missingId;
      }

      return new TotalFeeBinding((ConstraintLayout) rootView, totalFeeNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
