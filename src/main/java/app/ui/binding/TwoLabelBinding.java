/*
 * Binds a ConstraintLayout root with two TextViews, found by currency_code and currency_name in
 * bind or passed to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.selnevex.fortolling.kvoteapp.R;

public final class TwoLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView second;

  /**
   * first comes before second. Both are TextViews, so swapping them
   * compiles but binds each field to the other's view.
   */
  public TwoLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView first, @NonNull TextView second) {
    this.rootView = rootView;
    this.first = first;
    this.second = second;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoLabelBinding bind(@NonNull View rootView) {
    // id moves to currency_name only after currency_code is found, so the message names the first
    // lookup that failed. For example, if both views are missing it names currency_code.
    int id = R.id.currency_code;
    TextView first = rootView.findViewById(id);
    if (first != null) {
      id = R.id.currency_name;
      TextView second = rootView.findViewById(id);
      if (second != null) {
        return new TwoLabelBinding((ConstraintLayout) rootView, first, second);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

}
