/*
 * Exposes one TextView, value, under a ConstraintLayout root, set through the constructor; getRoot
 * returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LabelPairBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView value;

  /**
   * label and header share a type; swapping them compiles yet stores the other view in value.
   */
  public LabelPairBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label,
      @NonNull TextView header) {
    this.rootView = rootView;
    this.value = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
