package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoLabelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addGoodsTextHeader;

  @NonNull
  public final TextView batteryProductionYear;

  /**
   * addGoodsTextHeader comes before batteryProductionYear. Both are TextViews, so swapping them
   * compiles but binds each field to the other's view.
   */
  public TwoLabelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addGoodsTextHeader, @NonNull TextView batteryProductionYear,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.addGoodsTextHeader = addGoodsTextHeader;
    this.batteryProductionYear = batteryProductionYear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
