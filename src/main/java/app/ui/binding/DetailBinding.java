/*
 * Holds a root ConstraintLayout, an inner content ConstraintLayout, a Button, a constraint Group
 * and three TextViews, all assigned once in the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

public final class DetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button actionButton;

  /**
   * A Group draws nothing itself; visibility or elevation set on it is applied to each view it
   * references.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView totalText;

  /**
   * Arguments map one-to-one onto fields in the same order, so the root layout must be passed
   * before the content layout.
   */
  public DetailBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull Button actionButton,
      @NonNull Group contentGroup, @NonNull TextView labelText, @NonNull TextView valueText,
      @NonNull TextView totalText) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.contentGroup = contentGroup;
    this.labelText = labelText;
    this.valueText = valueText;
    this.totalText = totalText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
