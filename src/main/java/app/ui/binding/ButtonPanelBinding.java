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
 * Binding rooted at a ScrollView with the travellers, residence and hours-abroad buttons and the rules link.
 */
public final class ButtonPanelBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button buttonOnePerson;

  @NonNull
  public final Button buttonOver24;

  @NonNull
  public final Button buttonResidenceNorway;

  @NonNull
  public final Button buttonTwoPersons;

  @NonNull
  public final Button buttonResidenceTourist;

  @NonNull
  public final Button buttonUnder24;

  @NonNull
  public final TextView textViewAboutRules;

  /**
   * Fourteen positional arguments. The buttonTwoPersons field takes the one named button, which
   * comes after delete. Six Buttons share a type, so a swap compiles but binds a field to the wrong button.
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
    this.buttonOnePerson = addBatteryList;
    this.buttonOver24 = addGoodsList;
    this.buttonResidenceNorway = batteryList;
    this.buttonTwoPersons = button;
    this.buttonResidenceTourist = delete;
    this.buttonUnder24 = deliveryReport;
    this.textViewAboutRules = goodsListTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
