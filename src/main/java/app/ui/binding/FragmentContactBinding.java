/*
 * Gives screens direct references to the contact form's views, so they can read and write them
 * without lookups. The constructor only stores what it is handed. It finds nothing and checks
 * nothing, so whoever builds it decides which view goes into which field, and the fields never
 * change after that. Three of the fields are constraint Groups, which draw nothing themselves.
 * rootView is the field that holds the whole form, and getRoot is how view-binding code reaches
 * it.
 */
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
public final class FragmentContactBinding implements ViewBinding {
  /**
   * Same object getRoot returns; placing the form on a screen means adding this view.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final EditText emailInput;

  /**
   * A Group only references view ids, and changing its visibility changes every referenced view,
   * so one call shows or hides the whole block; phoneGroup and webGroup work the same way.
   */
  @NonNull
  public final Group facebookGroup;

  @NonNull
  public final TextView feeLabel;

  @NonNull
  public final TextView feeValue;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final RadioButton percentRadio;

  @NonNull
  public final Group phoneGroup;

  @NonNull
  public final TextView percentLabel;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView totalLabel;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final Group webGroup;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final TextView footerValue;

  /**
   * Arguments are positional, and many share a type: TextView, Group, EditText, RadioButton.
   * Swapping two arguments of the same type still compiles but binds a field to the wrong view.
   * Every argument is marked non-null.
   */
  public FragmentContactBinding(@NonNull ScrollView rootView, @NonNull View view,
      @NonNull EditText emailInput, @NonNull Group facebookGroup,
      @NonNull TextView feeLabel, @NonNull TextView feeValue,
      @NonNull TextView textView, @NonNull EditText messageInput,
      @NonNull RadioButton percentRadio, @NonNull Group phoneGroup,
      @NonNull TextView percentLabel, @NonNull TextView amountLabel,
      @NonNull TextView totalLabel, @NonNull TextView totalValue,
      @NonNull RadioButton radioButton, @NonNull RadioGroup radioGroup,
      @NonNull Button submitButton, @NonNull Group webGroup,
      @NonNull TextView footerLabel, @NonNull TextView footerValue) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.facebookGroup = facebookGroup;
    this.feeLabel = feeLabel;
    this.feeValue = feeValue;
    this.messageInput = messageInput;
    this.percentRadio = percentRadio;
    this.phoneGroup = phoneGroup;
    this.percentLabel = percentLabel;
    this.amountLabel = amountLabel;
    this.totalLabel = totalLabel;
    this.totalValue = totalValue;
    this.submitButton = submitButton;
    this.webGroup = webGroup;
    this.footerLabel = footerLabel;
    this.footerValue = footerValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
