/*
 * Holds a ConstraintLayout and three child views, an AmountEditText for entry and two TextViews,
 * so callers can reach them without repeated lookups. Every field is final and set only in the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.selnevex.fortolling.kvoteapp.util.ui.AmountEditText;

public final class AmountInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AmountEditText amountInput;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  public AmountInputBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AmountEditText amountInput, @NonNull TextView labelText,
      @NonNull TextView valueText) {
    this.rootLayout = rootLayout;
    this.amountInput = amountInput;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the layout passed first to the constructor, which is the view to add to a parent.
    return rootLayout;
  }

}
