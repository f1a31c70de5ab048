/*
 * Gathers the views of a screen under a ConstraintLayout root: two Groups, three RecyclerViews,
 * three TextViews and three nested bindings. It is filled only through its fifteen-argument
 * constructor, and getRoot returns the outer root, not the roots of the nested bindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * contentGroup and emptyGroup are both Groups, passed second and fourth; swapping them compiles.
   */
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ChoiceButtonsBinding header;

  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final TextView batterysListEmptyTvsz;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final DetailBinding item;

  /**
   * TotalFeeBinding.bind requires a total_fee_number TextView inside the root it is given.
   */
  @NonNull
  public final TotalFeeBinding total;

  @NonNull
  public final RecyclerView footerList;

  /**
   * footerText takes the twelfth argument, named textView. The three RecyclerViews and three
   * TextViews share types, so swapping two of them compiles but binds a field to the wrong view.
   */
  public ListScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group contentGroup,
      @NonNull ChoiceButtonsBinding header,
      @NonNull Group emptyGroup, @NonNull ImageView imageView,
      @NonNull TextView batterysListEmptyTvsz, @NonNull View firstView,
      @NonNull View secondView, @NonNull RecyclerView list,
      @NonNull RecyclerView secondList, @NonNull TextView title,
      @NonNull TextView textView, @NonNull DetailBinding item,
      @NonNull TotalFeeBinding total, @NonNull RecyclerView footerList) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.header = header;
    this.emptyGroup = emptyGroup;
    this.batterysListEmptyTvsz = batterysListEmptyTvsz;
    this.list = list;
    this.secondList = secondList;
    this.title = title;
    this.footerText = textView;
    this.item = item;
    this.total = total;
    this.footerList = footerList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
