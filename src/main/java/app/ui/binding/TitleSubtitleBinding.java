/*
 * Holds a subtitle and a title TextView under a ConstraintLayout root, set through the
 * constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleSubtitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * title comes from the third argument, viewDot. Both text arguments are TextViews, so swapping
   * them compiles but exchanges title and subtitle.
   */
  public TitleSubtitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView subtitle,
      @NonNull TextView viewDot) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = viewDot;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
