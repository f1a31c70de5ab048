package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * The Toolbar is itself the root, so getRoot returns the same view as the toolbar field.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView logoImage;

  public ToolbarBinding(@NonNull Toolbar toolbar, @NonNull ImageView logoImage,
      @NonNull ImageView menuIcon, @NonNull ImageView backIcon, @NonNull TextView titleText) {
    this.toolbar = toolbar;
    this.logoImage = logoImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return toolbar;
  }

}
