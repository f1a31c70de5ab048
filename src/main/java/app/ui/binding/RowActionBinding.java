package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * Row with a close button, title and subtitle texts, and a Group. Visibility set on contentGroup
 * applies to every view the Group references, not to the Group alone.
 */
public final class RowActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public RowActionBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageButton closeButton,
      @NonNull Group contentGroup, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull ImageView arrowImage) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
    this.contentGroup = contentGroup;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
