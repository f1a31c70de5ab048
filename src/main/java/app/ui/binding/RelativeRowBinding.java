/*
 * Keeps direct references to a row's root and secondary layouts plus a method TextView and a
 * change TextView, all fixed at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Row built from two RelativeLayouts. choosePaymentMethodRoot is the one getRoot returns, and secondaryLayout
 * is a distinct RelativeLayout.
 */
public final class RelativeRowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout choosePaymentMethodRoot;

  @NonNull
  public final RelativeLayout secondaryLayout;

  @NonNull
  public final TextView methodText;

  @NonNull
  public final TextView changeButton;

  /**
   * changeButton is the second argument even though it is declared last among the fields. It is a
   * TextView, so click handling attaches to a text view rather than a Button.
   */
  public RelativeRowBinding(@NonNull RelativeLayout choosePaymentMethodRoot, @NonNull TextView changeButton,
      @NonNull RelativeLayout secondaryLayout, @NonNull TextView methodText,
      @NonNull ImageView leftIcon, @NonNull ImageView rightIcon) {
    this.choosePaymentMethodRoot = choosePaymentMethodRoot;
    this.secondaryLayout = secondaryLayout;
    this.methodText = methodText;
    this.changeButton = changeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the first constructor argument, which is the layout a parent adds.
    return choosePaymentMethodRoot;
  }

}
