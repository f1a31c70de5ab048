package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Row built from two RelativeLayouts. rootLayout is the one getRoot returns, and secondaryLayout
 * is a distinct RelativeLayout.
 */
public final class RelativeRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout secondaryLayout;

  @NonNull
  public final TextView labelText;

  public RelativeRowBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView titleText,
      @NonNull RelativeLayout secondaryLayout, @NonNull TextView labelText,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon) {
    this.rootLayout = rootLayout;
    this.secondaryLayout = secondaryLayout;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
