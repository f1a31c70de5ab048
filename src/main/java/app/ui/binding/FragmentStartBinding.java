/*
 * Ties the start screen's layout to typed fields. inflate creates the layout and passes the root
 * to bind. bind looks up each child by id and either returns a complete binding or throws, naming
 * the first id it could not find. The constructor only stores the results, and callers that
 * already have an inflated view can call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.selnevex.fortolling.kvoteapp.R;

/**
 * The start screen: the quota-calculator and customs-declaration tiles with their item counts and
 * the "my receipts" button. getRoot returns the LinearLayout root.
 */
public final class FragmentStartBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout calculator;

  @NonNull
  public final TextView calculatorCount;

  @NonNull
  public final LinearLayout customsClearance;

  @NonNull
  public final TextView customsClearanceCount;

  @NonNull
  public final Button buttonMyReceipts;

  public FragmentStartBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout calculator,
      @NonNull TextView calculatorCount, @NonNull LinearLayout customsClearance,
      @NonNull TextView customsClearanceCount, @NonNull Button buttonMyReceipts) {
    this.rootLayout = rootLayout;
    this.calculator = calculator;
    this.calculatorCount = calculatorCount;
    this.customsClearance = customsClearance;
    this.customsClearanceCount = customsClearanceCount;
    this.buttonMyReceipts = buttonMyReceipts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that fit it; attaching happens
    // separately below, so the same inflated root is what bind receives.
    View root = inflater.inflate(R.layout.fragment_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break id still names the missing
    // view; when several are missing, the first in this order is the one reported.
    missingId: {
      id = R.id.calculator;
      LinearLayout calculator = rootView.findViewById(id);
      if (calculator == null) {
        break missingId;
      }
      id = R.id.calculator_count;
      TextView calculatorCount = rootView.findViewById(id);
      if (calculatorCount == null) {
        break missingId;
      }
      id = R.id.customs_clearance;
      LinearLayout customsClearance = rootView.findViewById(id);
      if (customsClearance == null) {
        break missingId;
      }
      id = R.id.customs_clearance_count;
      TextView customsClearanceCount = rootView.findViewById(id);
      if (customsClearanceCount == null) {
        break missingId;
      }
      id = R.id.button_my_receipts;
      Button buttonMyReceipts = rootView.findViewById(id);
      if (buttonMyReceipts == null) {
        break missingId;
      }
      // rootView must itself be a LinearLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new FragmentStartBinding((LinearLayout) rootView, calculator, calculatorCount,
          customsClearance, customsClearanceCount, buttonMyReceipts);
    }
    // getResourceName gives the full package:id/name form, so the message ends in something like
    // :id/calculator_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
