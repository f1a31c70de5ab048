package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a continue button and an icon. rootView and wrapper are both ConstraintLayout, so a
 * swapped call compiles and getRoot returns the wrong layout.
 */
public final class ButtonImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ConstraintLayout wrapper;

  public ButtonImageBinding(@NonNull ConstraintLayout rootView, @NonNull Button continueButton,
      @NonNull ImageView icon, @NonNull ConstraintLayout wrapper) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.icon = icon;
    this.wrapper = wrapper;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
