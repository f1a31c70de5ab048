package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding rooted at a NestedScrollView that holds three RecyclerViews and several text views.
 */
public final class NestedListBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final RecyclerView infoOrders;

  @NonNull
  public final TextView infoStateTv;

  @NonNull
  public final RecyclerView orderContainer;

  @NonNull
  public final TextView orderProductionYearTv;

  @NonNull
  public final TextView orderedValue;

  @NonNull
  public final RecyclerView responsibleForms;

  /**
   * Three RecyclerViews (infoOrders, orderContainer, responsibleForms) and four TextViews are
   * passed positionally. Swapping two of the same type still compiles but binds a field to the
   * wrong list.
   */
  public NestedListBinding(@NonNull NestedScrollView rootView,
      @NonNull Barrier barrier, @NonNull TextView emptyTv,
      @NonNull RecyclerView infoOrders, @NonNull TextView infoStateTv,
      @NonNull RecyclerView orderContainer, @NonNull TextView orderProductionYearTv,
      @NonNull TextView orderedValue, @NonNull RecyclerView responsibleForms) {
    this.rootView = rootView;
    this.emptyTv = emptyTv;
    this.infoOrders = infoOrders;
    this.infoStateTv = infoStateTv;
    this.orderContainer = orderContainer;
    this.orderProductionYearTv = orderProductionYearTv;
    this.orderedValue = orderedValue;
    this.responsibleForms = responsibleForms;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
