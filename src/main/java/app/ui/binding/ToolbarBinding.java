/*
 * Binds an AppCompat Toolbar root with a logo ImageView and a menu ImageView, built from a view
 * tree by bind. bind checks four child ids in order and throws on the first one missing, so a
 * layout lacking any of the four fails to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import no.selnevex.fortolling.kvoteapp.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView hamburgerMenu;

  public ToolbarBinding(@NonNull Toolbar toolbar, @NonNull ImageView logoImage,
      @NonNull ImageView menuIcon, @NonNull ImageView backIcon, @NonNull TextView titleText) {
    this.toolbar = toolbar;
    this.logoImage = logoImage;
    this.hamburgerMenu = menuIcon;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return toolbar;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toll_logo;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }
      id = R.id.hamburger_menu;
      ImageView menuIcon = rootView.findViewById(id);
      if (menuIcon == null) {
        break missingId;
      }
      // The home id is checked like the others, so its absence stops binding.
      id = R.id.home;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }
      id = R.id.toolbar_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }
      // The cast to Toolbar happens only after all four lookups succeed.
      return new ToolbarBinding((Toolbar) rootView, logoImage, menuIcon, backIcon, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
