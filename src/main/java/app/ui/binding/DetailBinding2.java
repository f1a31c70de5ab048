package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DetailBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChoiceButtonsBinding card1;

  @NonNull
  public final SimpleCardBinding container2;

  @NonNull
  public final TextView emptyTvsz;

  @NonNull
  public final SummaryCardBinding layoutErDraggableAddGoods;

  @NonNull
  public final SummaryCardBinding layoutErDraggableBattery;

  /**
   * The two SummaryCardBinding arguments are second and fifth, with card1 and container2 between
   * them. Swapping them compiles but exchanges layoutErDraggableAddGoods and
   * layoutErDraggableBattery.
   */
  public DetailBinding2(@NonNull ConstraintLayout rootView,
      @NonNull SummaryCardBinding layoutErDraggableAddGoods, @NonNull ChoiceButtonsBinding card1,
      @NonNull SimpleCardBinding container2,
      @NonNull SummaryCardBinding layoutErDraggableBattery, @NonNull TextView emptyTvsz) {
    this.rootView = rootView;
    this.card1 = card1;
    this.container2 = container2;
    this.emptyTvsz = emptyTvsz;
    this.layoutErDraggableAddGoods = layoutErDraggableAddGoods;
    this.layoutErDraggableBattery = layoutErDraggableBattery;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
