/*
 * Binds a layout with a SwitchCompat and a TextView under a ConstraintLayout root, built directly
 * or through bind. bind treats the root itself as toggleBar and looks up toggle_switch, then
 * toggle_text. It throws a NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.selnevex.fortolling.kvoteapp.R;

public final class ToggleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout toggleBar;

  @NonNull
  public final SwitchCompat checkBox;

  @NonNull
  public final TextView toggleText;

  public ToggleBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout toggleBar,
      @NonNull SwitchCompat checkBox, @NonNull TextView toggleText) {
    this.rootView = rootView;
    this.toggleBar = toggleBar;
    this.checkBox = checkBox;
    this.toggleText = toggleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so toggleBar and rootView are one object. A root of
      // another type fails with ClassCastException ahead of the missing-view checks. A null root
      // passes the cast and throws at the first findViewById.
      ConstraintLayout toggleBar = (ConstraintLayout) rootView;

      id = R.id.toggle_switch;
      SwitchCompat toggleButton = rootView.findViewById(id);
      if (toggleButton == null) {
        break missingId;
      }

      // Looked up only after toggle_switch was found, so when both are missing the message names
      // toggle_switch.
      id = R.id.toggle_text;
      TextView toggleTextOff = rootView.findViewById(id);
      if (toggleTextOff == null) {
        break missingId;
      }

      return new ToggleBinding((ConstraintLayout) rootView, toggleBar, toggleButton, toggleTextOff);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
