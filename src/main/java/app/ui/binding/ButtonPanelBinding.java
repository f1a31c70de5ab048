package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Binding rooted at a ScrollView with the list, check, delete and report buttons and a title.
 */
public final class ButtonPanelBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button addBatteryList;

  @NonNull
  public final Button addGoodsList;

  @NonNull
  public final Button batteryList;

  @NonNull
  public final Button check;

  @NonNull
  public final Button delete;

  @NonNull
  public final Button deliveryReport;

  @NonNull
  public final TextView goodsListTitle;

  /**
   * Fourteen positional arguments. The check field takes the fifth one, button, which comes after
   * delete. Six Buttons share a type, so a swap compiles but binds a field to the wrong button.
   */
  public ButtonPanelBinding(@NonNull ScrollView rootView, @NonNull Button addBatteryList,
      @NonNull Button addGoodsList, @NonNull Button batteryList, @NonNull Button delete,
      @NonNull Button button, @NonNull Button deliveryReport,
      @NonNull LinearLayout buttonRef,
      @NonNull LinearLayout feeGroupEnd,
      @NonNull TextView feeLabel,
      @NonNull TextView feeSubtitle, @NonNull TextView title,
      @NonNull TextView goodsListTitle, @NonNull Guideline guideline) {
    this.rootView = rootView;
    this.addBatteryList = addBatteryList;
    this.addGoodsList = addGoodsList;
    this.batteryList = batteryList;
    this.check = button;
    this.delete = delete;
    this.deliveryReport = deliveryReport;
    this.goodsListTitle = goodsListTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
