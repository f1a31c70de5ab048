package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one list row with a year label, its value, an image and an add button.
 */
public final class ItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final ImageView addGoodsTextHeader;

  @NonNull
  public final TextView batteryProductionYear;

  @NonNull
  public final TextView batteryProductionYearTv;

  /**
   * Argument order differs from field order. addGoodsTextHeader is fifth and addButton sixth. The
   * two TextViews, batteryProductionYear and batteryProductionYearTv, are second and fourth and
   * must not be swapped.
   */
  public ItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView batteryProductionYear,
      @NonNull Guideline guideline, @NonNull TextView batteryProductionYearTv,
      @NonNull ImageView addGoodsTextHeader, @NonNull Button addButton,
      @NonNull ConstraintLayout itemLayout) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addGoodsTextHeader = addGoodsTextHeader;
    this.batteryProductionYear = batteryProductionYear;
    this.batteryProductionYearTv = batteryProductionYearTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
