/*
 * Holds a ConstraintLayout root with a TextView, a Button and a RecyclerView, stored under field
 * names that differ from the constructor's parameter names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView endingText;

  @NonNull
  public final Button okButton;

  @NonNull
  public final RecyclerView lorveFenLimits;

  /**
   * Mapping is positional: the second argument becomes endingText, the third okButton and the
   * fourth lorveFenLimits.
   */
  public ListPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText,
      @NonNull Button actionButton, @NonNull RecyclerView recyclerView,
      @NonNull TextView emptyText) {
    this.rootLayout = rootLayout;
    this.endingText = titleText;
    this.okButton = actionButton;
    this.lorveFenLimits = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
