package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

/**
 * Holds the views of the drawer screen. The first constructor argument is the root DrawerLayout,
 * stored as drawerLayout and returned by getRoot.
 */
public final class MainDrawerBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final DrawerLayout secondaryDrawer;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  public MainDrawerBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout secondaryDrawer,
      @NonNull FragmentContainerView navHostFragment, @NonNull NavigationView navigationView,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout contentFrame,
      @NonNull ToolbarBinding toolbarBinding) {
    // The rootView argument becomes drawerLayout, so getRoot hands back the same DrawerLayout that
    // was passed in first.
    this.drawerLayout = rootView;
    this.secondaryDrawer = secondaryDrawer;
    this.navigationView = navigationView;
    this.progressBar = progressBar;
    this.contentFrame = contentFrame;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return drawerLayout;
  }

}
