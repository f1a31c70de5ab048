package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for one list row with a year label, its value, an image and an add button.
 */
public final class ItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button action;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Argument order differs from field order. image is fifth and action sixth. The two TextViews,
   * title and subtitle, are second and fourth and must not be swapped.
   */
  public ItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title,
      @NonNull Guideline guideline, @NonNull TextView subtitle,
      @NonNull ImageView image, @NonNull Button action,
      @NonNull ConstraintLayout itemLayout) {
    this.rootView = rootView;
    this.action = action;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
