/*
 * Groups references to a NestedScrollView root, four TextViews and three RecyclerViews, all
 * supplied through the constructor. getRoot returns the scroll view rather than any list inside
 * it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class NestedListBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final RecyclerView items;

  /**
   * In the argument order, TextViews and RecyclerViews alternate: label, items, heading, details.
   * Then come first, second and extras, so keep that sequence when adding or moving a parameter.
   */
  @NonNull
  public final TextView heading;

  @NonNull
  public final RecyclerView details;

  @NonNull
  public final TextView first;

  @NonNull
  public final TextView second;

  @NonNull
  public final RecyclerView extras;

  /**
   * Three RecyclerViews (items, details, extras) and four TextViews are
   * passed positionally. Swapping two of the same type still compiles but binds a field to the
   * wrong list.
   */
  public NestedListBinding(@NonNull NestedScrollView rootView,
      @NonNull Barrier barrier, @NonNull TextView label,
      @NonNull RecyclerView items, @NonNull TextView heading,
      @NonNull RecyclerView details, @NonNull TextView first,
      @NonNull TextView second, @NonNull RecyclerView extras) {
    this.rootView = rootView;
    this.label = label;
    this.items = items;
    this.heading = heading;
    this.details = details;
    this.first = first;
    this.second = second;
    this.extras = extras;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
