package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with an edit field and a button under a ConstraintLayout root.
 */
public final class InputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editText3;

  @NonNull
  public final Button orderButton;

  /**
   * orderButton is filled from the last argument, button3, the only Button among the parameters.
   */
  public InputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText3,
      @NonNull TextView orderButton, @NonNull Button button3) {
    this.rootView = rootView;
    this.editText3 = editText3;
    this.orderButton = button3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
