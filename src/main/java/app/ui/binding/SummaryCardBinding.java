/*
 * Binds a CardView that shows a goods category header, an item Group, an empty-state TextView, a
 * summary RecyclerView and two nested sub-bindings for a header row and a total fee. bind resolves
 * each child by id in order, building the nested bindings from their found sub-views as it goes.
 * It throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import no.selnevex.fortolling.kvoteapp.R;

public final class SummaryCardBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Set from the same cast root as rootView, so both fields refer to one CardView object.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView goodsTypeText;

  @NonNull
  public final Group itemGroup;

  @NonNull
  public final TextView noItemText;

  @NonNull
  public final RecyclerView summaryList;

  @NonNull
  public final OrderRowBinding summaryHeaderBinding;

  @NonNull
  public final TotalFeeBinding totalFeeBinding;

  public SummaryCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull LinearLayout categoryHeader, @NonNull ImageView categoryImage,
      @NonNull TextView goodsTypeText, @NonNull Group itemGroup, @NonNull TextView noItemText,
      @NonNull RecyclerView summaryList, @NonNull OrderRowBinding summaryHeaderBinding,
      @NonNull TotalFeeBinding totalFeeBinding) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.categoryImage = categoryImage;
    this.goodsTypeText = goodsTypeText;
    this.itemGroup = itemGroup;
    this.noItemText = noItemText;
    this.summaryList = summaryList;
    this.summaryHeaderBinding = summaryHeaderBinding;
    this.totalFeeBinding = totalFeeBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException before any missing id is checked.
      CardView cardView = (CardView) rootView;

      id = R.id.category_header;
      LinearLayout categoryHeader = rootView.findViewById(id);
      if (categoryHeader == null) {
        break missingId;
      }

      id = R.id.category_image;
      ImageView categoryImage = rootView.findViewById(id);
      if (categoryImage == null) {
        break missingId;
      }

      id = R.id.goods_type_text;
      TextView goodsTypeText = rootView.findViewById(id);
      if (goodsTypeText == null) {
        break missingId;
      }

      id = R.id.item_group;
      Group itemGroup = rootView.findViewById(id);
      if (itemGroup == null) {
        break missingId;
      }

      id = R.id.no_item_text;
      TextView noItemText = rootView.findViewById(id);
      if (noItemText == null) {
        break missingId;
      }

      id = R.id.summary_list;
      RecyclerView summaryList = rootView.findViewById(id);
      if (summaryList == null) {
        break missingId;
      }

      // The header is found as a plain View and handed to OrderRowBinding.bind, so the included
      // layout gets its own binding object.
      id = R.id.summary_list_header;
      View summaryListHeader = rootView.findViewById(id);
      if (summaryListHeader == null) {
        break missingId;
      }
      OrderRowBinding summaryHeaderBinding = OrderRowBinding.bind(summaryListHeader);

      // The total fee block follows the same pattern. A missing total_fee id ends the chain here
      // even when all earlier views were found.
      id = R.id.total_fee;
      View totalFee = rootView.findViewById(id);
      if (totalFee == null) {
        break missingId;
      }
      TotalFeeBinding totalFeeBinding = TotalFeeBinding.bind(totalFee);

      // Reaching this return means all eight ids were found. rootView is passed twice, once as the
      // root and once as the card.
      return new SummaryCardBinding((CardView) rootView, cardView, categoryHeader, categoryImage,
          goodsTypeText, itemGroup, noItemText, summaryList, summaryHeaderBinding,
          totalFeeBinding);
    }
    // id holds whichever lookup failed. For example, a missing no_item_text leaves id at
    // R.id.no_item_text, so the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
