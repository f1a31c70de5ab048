package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Screen binding that combines groups, lists, a text label and nested bindings for the add-goods
 * detail and the total fee.
 */
public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group addToBatterySwipeRight;

  @NonNull
  public final ChoiceButtonsBinding batteryListLayout;

  @NonNull
  public final Group batteryListTitleRv;

  @NonNull
  public final TextView batterysListEmptyTvsz;

  @NonNull
  public final RecyclerView containerEr;

  @NonNull
  public final RecyclerView emptyIvsz;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final DetailBinding layoutAddGoods;

  @NonNull
  public final TotalFeeBinding totalFee;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Fifteen positional arguments with repeated types: three RecyclerViews, three TextViews, two
   * Groups and two plain Views. Same-typed arguments can be swapped without a compile error, so
   * the order here must be followed exactly.
   */
  public ListScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group addToBatterySwipeRight,
      @NonNull ChoiceButtonsBinding batteryListLayout,
      @NonNull Group batteryListTitleRv, @NonNull ImageView imageView,
      @NonNull TextView batterysListEmptyTvsz, @NonNull View firstView,
      @NonNull View secondView, @NonNull RecyclerView containerEr,
      @NonNull RecyclerView emptyIvsz, @NonNull TextView emptyTv,
      @NonNull TextView textView, @NonNull DetailBinding layoutAddGoods,
      @NonNull TotalFeeBinding totalFee, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addToBatterySwipeRight = addToBatterySwipeRight;
    this.batteryListLayout = batteryListLayout;
    this.batteryListTitleRv = batteryListTitleRv;
    this.batterysListEmptyTvsz = batterysListEmptyTvsz;
    this.containerEr = containerEr;
    this.emptyIvsz = emptyIvsz;
    this.emptyTv = emptyTv;
    this.layoutAddGoods = layoutAddGoods;
    this.totalFee = totalFee;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
