package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ConstraintLayout headerWrapper;

  /**
   * header is filled from the last argument, successTv. headerWrapper is the third, after the
   * ImageView.
   */
  public ImageRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView successIv,
      @NonNull ConstraintLayout headerWrapper, @NonNull TextView successTv) {
    this.rootView = rootView;
    this.headerWrapper = headerWrapper;
    this.header = successTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
