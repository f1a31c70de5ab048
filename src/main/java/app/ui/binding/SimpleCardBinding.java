package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with a title under a ConstraintLayout root. rootView and cardWrapper share a type, so
 * their constructor order must be kept.
 */
public final class SimpleCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardWrapper;

  @NonNull
  public final TextView title;

  public SimpleCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardWrapper, @NonNull TextView title) {
    this.rootView = rootView;
    this.cardWrapper = cardWrapper;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
