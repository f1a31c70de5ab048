/*
 * Holds direct references to the views of one inflated group row, so callers can set the icon,
 * name, count and indicator without looking views up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Group row of the travel goods list: category icon, name, line count and expand indicator.
 */
public final class BeldaZoGroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView goodsCount;

  @NonNull
  public final ImageView goodsIcon;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final ImageView indicator;

  public BeldaZoGroupBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull TextView goodsCount, @NonNull ImageView goodsIcon, @NonNull TextView goodsName,
      @NonNull ImageView indicator) {
    this.rootView = rootView;
    this.goodsCount = goodsCount;
    this.goodsIcon = goodsIcon;
    this.goodsName = goodsName;
    this.indicator = indicator;
  }

  /**
   * Returns the ConstraintLayout passed as rootView, which is the first constructor argument.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
