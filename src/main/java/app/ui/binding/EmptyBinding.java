/*
 * Wraps a single ConstraintLayout with no child views; getRoot returns it, and with no bind method
 * only the constructor creates it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public EmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
