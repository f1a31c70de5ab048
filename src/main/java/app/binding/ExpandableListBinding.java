/*
 * Holds ready references to a layout's views and nested bindings so callers reach them without
 * lookups; getRoot returns the ConstraintLayout that contains them.
 */
package app.binding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.AddGoodsStatusBinding;
import app.ui.binding.ChoiceButtonsBinding;

/**
 * Combines the nested choice-buttons and add-goods-status bindings with an ExpandableListView.
 * Each nested binding keeps its own root, reached through its getRoot.
 */
public final class ExpandableListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChoiceButtonsBinding header;

  @NonNull
  public final ChoiceButtonsBinding bottomNav;

  @NonNull
  public final AddGoodsStatusBinding statusBar;

  @NonNull
  public final ExpandableListView list;

  /**
   * Takes parts that are already inflated; nothing here creates, finds or checks views.
   */
  public ExpandableListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChoiceButtonsBinding header, @NonNull AddGoodsStatusBinding statusBar,
      @NonNull ExpandableListView list) {
    this.rootView = rootView;
    this.header = header;
    // bottomNav is given the same ChoiceButtonsBinding as header, so both fields point at one
    // object and a change made through either shows in the other.
    this.bottomNav = header;
    this.statusBar = statusBar;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
