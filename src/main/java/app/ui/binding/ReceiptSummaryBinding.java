/*
 * Holds the views of one receipt row in final fields filled once by the constructor, which looks
 * nothing up; getRoot returns rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of one receipt row (list_item_receipt_summary): crossing time, reference and paid fee,
 * with the row layout itself as the click target.
 */
public final class ReceiptSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView paid;

  @NonNull
  public final ConstraintLayout summaryLayout;

  @NonNull
  public final TextView reference;

  @NonNull
  public final TextView started;

  @NonNull
  public final TextView startedHeader;

  /**
   * Arguments are positional: rootView and summaryLayout are both ConstraintLayouts and the rest
   * are TextViews, so a swap between two of the same type compiles but puts one text in another's
   * field.
   */
  public ReceiptSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView paid,
      @NonNull TextView paidHeader, @NonNull ConstraintLayout summaryLayout,
      @NonNull TextView reference, @NonNull TextView referenceHeader, @NonNull TextView started,
      @NonNull TextView startedHeader) {
    this.rootView = rootView;
    this.paid = paid;
    this.summaryLayout = summaryLayout;
    this.reference = reference;
    this.started = started;
    this.startedHeader = startedHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
