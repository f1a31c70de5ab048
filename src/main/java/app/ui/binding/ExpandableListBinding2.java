package app.ui.binding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Combines the nested choice-buttons and add-goods-status bindings with an ExpandableListView.
 * Each nested binding keeps its own root, reached through its getRoot.
 */
public final class ExpandableListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChoiceButtonsBinding card1;

  @NonNull
  public final AddGoodsStatusBinding container;

  @NonNull
  public final ExpandableListView expandableList;

  public ExpandableListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ChoiceButtonsBinding card1, @NonNull AddGoodsStatusBinding container,
      @NonNull ExpandableListView expandableList) {
    this.rootView = rootView;
    this.card1 = card1;
    this.container = container;
    this.expandableList = expandableList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
