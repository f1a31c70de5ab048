/*
 * Pairs a root RecyclerView with a second one passed through the constructor; getRoot returns the
 * root list.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is itself a RecyclerView. primaryList, a second RecyclerView, is passed after it.
 */
public final class RecyclerPairBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final RecyclerView secondaryList;

  /**
   * Both parameters are RecyclerViews, so swapping them compiles but makes getRoot return the
   * inner list.
   */
  public RecyclerPairBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView primaryList) {
    this.rootView = rootView;
    this.primaryList = primaryList;
    this.secondaryList = primaryList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
