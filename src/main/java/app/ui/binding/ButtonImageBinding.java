package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a close button and the control image. rootView and container are both ConstraintLayout, so a
 * swapped call compiles and getRoot returns the wrong layout.
 */
public final class ButtonImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView controlImage;

  @NonNull
  public final ConstraintLayout container;

  public ButtonImageBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ImageView controlImage, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.button = button;
    this.controlImage = controlImage;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
