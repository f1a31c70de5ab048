package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a form whose root is a ScrollView. Every field is set once in the constructor, and
 * getRoot returns that ScrollView.
 */
public final class ScrollFormBinding2 implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final EditText addGoodsAmount;

  @NonNull
  public final Group feeGroup;

  @NonNull
  public final TextView feeLabel;

  @NonNull
  public final TextView feeSubtitle;

  @NonNull
  public final EditText perTankPriceInput;

  @NonNull
  public final RadioButton percentRadioButton;

  @NonNull
  public final Group percentageGroup;

  @NonNull
  public final TextView percentageLabel;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView sumLabel;

  @NonNull
  public final TextView sumSubtitle;

  @NonNull
  public final Button toOrderButton;

  @NonNull
  public final Group value3Group;

  @NonNull
  public final TextView value3Label;

  @NonNull
  public final TextView value3Subtitle;

  /**
   * Arguments are positional, and many share a type: TextView, Group, EditText, RadioButton.
   * Swapping two arguments of the same type still compiles but binds a field to the wrong view.
   * Every argument is marked non-null.
   */
  public ScrollFormBinding2(@NonNull ScrollView rootView, @NonNull View view,
      @NonNull EditText addGoodsAmount, @NonNull Group feeGroup,
      @NonNull TextView feeLabel, @NonNull TextView feeSubtitle,
      @NonNull TextView textView, @NonNull EditText perTankPriceInput,
      @NonNull RadioButton percentRadioButton, @NonNull Group percentageGroup,
      @NonNull TextView percentageLabel, @NonNull TextView productName,
      @NonNull TextView sumLabel, @NonNull TextView sumSubtitle,
      @NonNull RadioButton radioButton, @NonNull RadioGroup radioGroup,
      @NonNull Button toOrderButton, @NonNull Group value3Group,
      @NonNull TextView value3Label, @NonNull TextView value3Subtitle) {
    this.rootView = rootView;
    this.addGoodsAmount = addGoodsAmount;
    this.feeGroup = feeGroup;
    this.feeLabel = feeLabel;
    this.feeSubtitle = feeSubtitle;
    this.perTankPriceInput = perTankPriceInput;
    this.percentRadioButton = percentRadioButton;
    this.percentageGroup = percentageGroup;
    this.percentageLabel = percentageLabel;
    this.productName = productName;
    this.sumLabel = sumLabel;
    this.sumSubtitle = sumSubtitle;
    this.toOrderButton = toOrderButton;
    this.value3Group = value3Group;
    this.value3Label = value3Label;
    this.value3Subtitle = value3Subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
