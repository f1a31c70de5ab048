/*
 * Keeps references to a ConstraintLayout root, an inner ConstraintLayout and a caption TextView,
 * all passed through the constructor; getRoot returns the outer root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ConstraintLayout inner;

  /**
   * caption is filled from the last argument, successTv. inner is the third, after the
   * ImageView.
   */
  public ImageRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView successIv,
      @NonNull ConstraintLayout inner, @NonNull TextView successTv) {
    // rootView and inner share a type, so swapping them compiles but makes getRoot return the
    // inner layout.
    this.rootView = rootView;
    this.inner = inner;
    this.caption = successTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
