/*
 * Binds a NestedScrollView root with a RecyclerView, a nested toggle sub-binding named
 * noDisplayAgain and an OK Button.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ScrollListBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView indeclarableCategories;

  /**
   * The toggle's views are reached through this nested binding rather than as direct fields.
   */
  @NonNull
  public final ToggleBinding noDisplayAgain;

  @NonNull
  public final Button okButton;

  /**
   * Arguments are positional: indeclarableCategories is second, noDisplayAgain fourth and okButton
   * fifth.
   */
  public ScrollListBinding(@NonNull NestedScrollView scrollView, @NonNull RecyclerView indeclarableCategories,
      @NonNull TextView titleText, @NonNull ToggleBinding noDisplayAgain, @NonNull Button okButton,
      @NonNull TextView footerText) {
    this.scrollView = scrollView;
    this.indeclarableCategories = indeclarableCategories;
    this.noDisplayAgain = noDisplayAgain;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return scrollView;
  }

}
