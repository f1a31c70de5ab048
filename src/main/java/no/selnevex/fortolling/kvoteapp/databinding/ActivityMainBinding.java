/*
 * Binds the main activity's layout. inflate creates it without a parent, and bind looks up every
 * required child by id, throwing with the first missing one. The constructor stores the views
 * together with a nested toolbar binding.
 */
package no.selnevex.fortolling.kvoteapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;

import app.ui.binding.ToolbarBinding;
import no.selnevex.fortolling.kvoteapp.R;

/**
 * Holds the views of the drawer screen. The first constructor argument is the root DrawerLayout,
 * stored as drawerLayout and returned by getRoot.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final DrawerLayout secondaryDrawer;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * progressView and contentFrame are both FrameLayouts, so swapping them compiles but crosses the
   * two fields.
   */
  public ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout secondaryDrawer,
      @NonNull FragmentContainerView navHostFragment, @NonNull NavigationView navigationView,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout progressView, @NonNull FrameLayout contentFrame,
      @NonNull ToolbarBinding toolbarBinding) {
    // The rootView argument becomes drawerLayout, so getRoot hands back the same DrawerLayout that
    // was passed in first.
    this.drawerLayout = rootView;
    this.secondaryDrawer = secondaryDrawer;
    this.navigationView = navigationView;
    this.progressBar = progressBar;
    this.progressView = progressView;
    this.contentFrame = contentFrame;
    this.toolbar = toolbarBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return drawerLayout;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller places the root itself.
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  /**
   * rootView must be a DrawerLayout, or the casts at the end throw ClassCastException once all
   * children are found.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break id names the missing view; when
    // several are missing, the earliest in this order is reported.
    missingId: {
      id = R.id.nav_host_fragment;
      FragmentContainerView navHostFragment = rootView.findViewById(id);
      if (navHostFragment == null) {
        break missingId;
      }
      id = R.id.navigation_view;
      NavigationView navigationView = rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.progress_view;
      FrameLayout progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }
      id = R.id.content_frame;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }
      id = R.id.toolbar;
      // Found as a plain View and passed whole to ToolbarBinding.bind, which builds the nested
      // binding from it.
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // One DrawerLayout is both the root and the drawer the menu opens and closes.
      return new ActivityMainBinding((DrawerLayout) rootView, (DrawerLayout) rootView, navHostFragment,
          navigationView, progressBar, progressView, contentFrame, ToolbarBinding.bind(toolbar));
    }
    // getResourceName returns the package:id/name form, so a missing toolbar gives a message
    // ending in :id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
