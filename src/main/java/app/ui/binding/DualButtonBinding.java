/*
 * Binds two Buttons where the first is itself the root returned by getRoot, so there is no
 * separate container field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DualButtonBinding implements ViewBinding {
  /**
   * Because the root is a Button, the view added to a parent is itself clickable.
   */
  @NonNull
  public final Button rootView;

  @NonNull
  public final Button secondButton;

  public DualButtonBinding(@NonNull Button rootView, @NonNull Button secondButton) {
    this.rootView = rootView;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
