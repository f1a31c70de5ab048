package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Scrolling screen with a list, a nested ToggleBinding and an action button. getRoot returns the
 * NestedScrollView.
 */
public final class ScrollListBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ToggleBinding itemHeader;

  @NonNull
  public final Button actionButton;

  public ScrollListBinding(@NonNull NestedScrollView scrollView, @NonNull RecyclerView itemList,
      @NonNull TextView titleText, @NonNull ToggleBinding itemHeader, @NonNull Button actionButton,
      @NonNull TextView footerText) {
    this.scrollView = scrollView;
    this.itemList = itemList;
    this.itemHeader = itemHeader;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return scrollView;
  }

}
