package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Card row with left text, a separate right RelativeLayout and right text. getRoot returns the
 * outer RelativeLayout passed in first.
 */
public final class RelativeCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final TextView rightText;

  public RelativeCardBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView weightIcon, @NonNull TextView leftText,
      @NonNull RelativeLayout rightLayout, @NonNull TextView rightText,
      @NonNull ImageView rightIcon) {
    this.rootLayout = rootLayout;
    this.leftText = leftText;
    this.rightLayout = rightLayout;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
