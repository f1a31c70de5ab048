/*
 * Groups a root ConstraintLayout, an ExpandableListView and two nested bindings, one for the
 * choice-button header and one for the status footer. Child views of those included layouts are
 * reached through the nested objects.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ExpandableListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ExpandableListView expandableList;

  /**
   * Nested binding whose own fields give the left and right buttons with their texts and arrow.
   */
  @NonNull
  public final ChoiceButtonsBinding headerBinding;

  @NonNull
  public final AddGoodsStatusBinding footerBinding;

  public ExpandableListBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ExpandableListView expandableList, @NonNull ChoiceButtonsBinding headerBinding,
      @NonNull AddGoodsStatusBinding footerBinding) {
    this.rootLayout = rootLayout;
    this.expandableList = expandableList;
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

}
