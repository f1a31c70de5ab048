/*
 * Pairs a ConstraintLayout root with a single fee TextView, both fixed at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView feeText;

  public TitleTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView feeText) {
    this.rootLayout = rootLayout;
    this.feeText = feeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The layout is the view returned for attaching to a parent.
    return rootLayout;
  }

}
