/*
 * Binds a NestedScrollView root with a title TextView, a nested toggle sub-binding, a submit
 * Button and a footer TextView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  /**
   * This nested binding exposes the included toggle layout's views through its own fields.
   */
  @NonNull
  public final ToggleBinding formBinding;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView footerText;

  public ScrollFormBinding(@NonNull NestedScrollView scrollView, @NonNull TextView titleText,
      @NonNull ToggleBinding formBinding, @NonNull Button submitButton,
      @NonNull TextView footerText) {
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.formBinding = formBinding;
    this.submitButton = submitButton;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // NestedScrollView takes part in nested scrolling, so it can pass scroll events to a
    // cooperating parent.
    return scrollView;
  }

}
