/*
 * Holds a ConstraintLayout root, a title TextView and an OK Button as final fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button okButton;

  /**
   * Arguments are stored in the order given; the layout must come first because getRoot returns
   * it.
   */
  public TextButtonBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText,
      @NonNull Button okButton) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
