/*
 * Binds a RelativeLayout root, chooseCrossingTimeRoot, together with a left TextView, a nested
 * right RelativeLayout and a date TextView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeCardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout chooseCrossingTimeRoot;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final RelativeLayout rightLayout;

  @NonNull
  public final TextView dateText;

  /**
   * Arguments are positional: leftText is the third argument, rightLayout the fourth and dateText
   * the fifth, so call sites must follow the declared parameter order.
   */
  public RelativeCardBinding(@NonNull RelativeLayout chooseCrossingTimeRoot,
      @NonNull ImageView weightIcon, @NonNull TextView leftText,
      @NonNull RelativeLayout rightLayout, @NonNull TextView dateText,
      @NonNull ImageView rightIcon) {
    this.chooseCrossingTimeRoot = chooseCrossingTimeRoot;
    this.leftText = leftText;
    this.rightLayout = rightLayout;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return chooseCrossingTimeRoot;
  }

}
