/*
 * Keeps the views of one expandable group row in final fields set once in the constructor. Nothing
 * is looked up here, so the caller decides which view fills each field, and getRoot returns
 * rootLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Group row of the quota goods list (layout_quota_goods_expandable): icon, name, description,
 * product rates, chosen count and the expand indicator.
 */
public final class GroupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout goodsLayout;

  @NonNull
  public final TextView goodsCount;

  @NonNull
  public final TextView goodsDescription;

  @NonNull
  public final ImageView goodsIcon;

  @NonNull
  public final TextView goodsName;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final TextView productRates;

  /**
   * rootLayout and goodsLayout are both ConstraintLayouts, goodsIcon and indicator are both
   * ImageViews, and four TextViews sit side by side, so swapping two arguments of the same type
   * compiles but binds the wrong view.
   */
  public GroupBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout goodsLayout,
      @NonNull TextView goodsCount, @NonNull TextView goodsDescription,
      @NonNull ImageView goodsIcon, @NonNull TextView goodsName, @NonNull ImageView indicator,
      @NonNull TextView productRates) {
    this.rootLayout = rootLayout;
    this.goodsLayout = goodsLayout;
    this.goodsCount = goodsCount;
    this.goodsDescription = goodsDescription;
    this.goodsIcon = goodsIcon;
    this.goodsName = goodsName;
    this.indicator = indicator;
    this.productRates = productRates;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
