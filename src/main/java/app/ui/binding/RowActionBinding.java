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
 * Row with a close button, title and subtitle texts, and a Group. Visibility set on editItemGroup
 * applies to every view the Group references, not to the Group alone.
 */
public final class RowActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton deleteAllButton;

  @NonNull
  public final Group editItemGroup;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  public RowActionBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageButton deleteAllButton,
      @NonNull Group editItemGroup, @NonNull TextView productName, @NonNull TextView productPrice,
      @NonNull ImageView arrowImage) {
    this.rootLayout = rootLayout;
    this.deleteAllButton = deleteAllButton;
    this.editItemGroup = editItemGroup;
    this.productName = productName;
    this.productPrice = productPrice;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
