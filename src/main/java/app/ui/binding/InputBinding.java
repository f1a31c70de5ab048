/*
 * Holds an EditText and a Button under a ConstraintLayout root, filled only through the
 * constructor; getRoot hands back the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class InputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final Button sendButton;

  /**
   * sendButton is filled from the last argument, button3, the only Button among the parameters.
   */
  public InputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText input,
      @NonNull TextView labelText, @NonNull Button button3) {
    // input is the second argument and the only EditText, so a wrong view type there fails to
    // compile rather than binding silently.
    this.rootView = rootView;
    this.input = input;
    this.sendButton = button3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
