/*
 * Binds a ScrollView-rooted form: add and cancel Buttons, a category Spinner, a label TextView,
 * and two EditTexts for item name and price, all exposed as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FormScrollBinding implements ViewBinding {
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final EditText itemNameInput;

  /**
   * Holds raw text only; any parsing of the price into a number is left to the caller reading
   * getText().
   */
  @NonNull
  public final EditText priceInput;

  public FormScrollBinding(@NonNull ScrollView scrollView, @NonNull Button addButton,
      @NonNull Button cancelButton, @NonNull Spinner categorySpinner, @NonNull TextView titleText,
      @NonNull TextView labelText, @NonNull TextView chooseCategoryText,
      @NonNull TextView invalidInfoText, @NonNull TextView categoryLabel,
      @NonNull EditText itemNameInput, @NonNull TextView unitText, @NonNull EditText priceInput,
      @NonNull TextView footerText) {
    this.scrollView = scrollView;
    this.addButton = addButton;
    this.cancelButton = cancelButton;
    this.categorySpinner = categorySpinner;
    this.labelText = labelText;
    this.itemNameInput = itemNameInput;
    this.priceInput = priceInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The ScrollView is the root, so the whole form scrolls as one when its content is taller than
    // the available space.
    return scrollView;
  }

}
