/*
 * Wraps a ConstraintLayout that holds two clickable LinearLayout buttons with their text and arrow
 * views, and builds itself from an inflated view tree through bind. bind looks up each child by id
 * in a fixed order. It either returns a fully populated binding or throws, naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.selnevex.fortolling.kvoteapp.R;

public final class ChoiceButtonsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout leftButton;

  @NonNull
  public final LinearLayout rightButton;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView rightText;

  public ChoiceButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout leftButton, @NonNull LinearLayout rightButton,
      @NonNull TextView leftText, @NonNull ImageView rightArrow, @NonNull TextView rightText) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.leftText = leftText;
    this.rightArrow = rightArrow;
    this.rightText = rightText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceButtonsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id keeps the
    // last id tried. For example, if button_right is absent, id still holds R.id.button_right when
    // the break lands.
    missingId: {
      id = R.id.button_left;
      LinearLayout leftButton = rootView.findViewById(id);
      if (leftButton == null) {
        break missingId;
      }

      id = R.id.button_right;
      LinearLayout rightButton = rootView.findViewById(id);
      if (rightButton == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = rootView.findViewById(id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.right_text;
      TextView rightText = rootView.findViewById(id);
      if (rightText == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root that is not a
      // ConstraintLayout fails with ClassCastException rather than with the missing-view error.
      return new ChoiceButtonsBinding((ConstraintLayout) rootView, leftButton, rightButton,
          leftText, rightArrow, rightText);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
