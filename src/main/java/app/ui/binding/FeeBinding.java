/*
 * Assembles a ConstraintLayout with an amount input sub-binding, three two-button row
 * sub-bindings, a summary TextView and a close ImageButton. Each nested binding keeps its own
 * root, so an included row is reached as, for example, firstRowBinding.getRoot() rather than as a
 * direct field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FeeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AmountInputBinding amountBinding;

  /**
   * Each row binding's root is itself a Button, paired with that binding's secondButton field.
   */
  @NonNull
  public final DualButtonBinding firstRowBinding;

  @NonNull
  public final DualButtonBinding secondRowBinding;

  @NonNull
  public final DualButtonBinding thirdRowBinding;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ImageButton closeButton;

  public FeeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AmountInputBinding amountBinding, @NonNull DualButtonBinding firstRowBinding,
      @NonNull DualButtonBinding secondRowBinding, @NonNull DualButtonBinding thirdRowBinding,
      @NonNull TextView summaryText, @NonNull ImageButton closeButton) {
    this.rootLayout = rootLayout;
    this.amountBinding = amountBinding;
    this.firstRowBinding = firstRowBinding;
    this.secondRowBinding = secondRowBinding;
    this.thirdRowBinding = thirdRowBinding;
    this.summaryText = summaryText;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
