/*
 * Pairs a ConstraintLayout root with the single Button it contains, exposing both as final fields
 * set once by the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActionButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Button addItemButton;

  public ActionButtonBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button addItemButton) {
    this.rootLayout = rootLayout;
    this.addItemButton = addItemButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The layout, not the button, is the view callers attach to a parent or window.
    return rootLayout;
  }

}
