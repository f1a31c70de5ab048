/*
 * Binds a ConstraintLayout that holds a single menu ImageView. It is built from an inflated view
 * by bind, which finds the image by id and throws if it is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.selnevex.fortolling.kvoteapp.R;

public final class IconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView drawerHamburgerMenu;

  public IconBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView drawerHamburgerMenu) {
    this.rootLayout = rootLayout;
    this.drawerHamburgerMenu = drawerHamburgerMenu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  @NonNull
  public static IconBinding bind(@NonNull View rootView) {
    int id = R.id.drawer_hamburger_menu;
    ImageView drawerHamburgerMenu = rootView.findViewById(id);
    if (drawerHamburgerMenu == null) {
      // Converts the missing id to its resource name so the NullPointerException message
      // identifies which view was not found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast only after the lookup has succeeded.
    return new IconBinding((ConstraintLayout) rootView, drawerHamburgerMenu);
  }
}
