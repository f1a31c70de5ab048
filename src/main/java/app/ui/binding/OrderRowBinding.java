/*
 * Binds a row layout with three TextViews under a ConstraintLayout root, through the constructor
 * or through bind. bind looks up amount, goods and price by id and uses the root itself as row. A
 * missing TextView ends in a NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.selnevex.fortolling.kvoteapp.R;

public final class OrderRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView goods;

  @NonNull
  public final TextView price;

  @NonNull
  public final ConstraintLayout row;

  /**
   * amount, goods, price and row take the arguments in that order.
   */
  public OrderRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull TextView addGoodsTextHeader, @NonNull TextView batteryUnits,
      @NonNull ConstraintLayout infoProductionValue) {
    this.rootView = rootView;
    this.amount = amount;
    this.goods = addGoodsTextHeader;
    this.price = batteryUnits;
    this.row = infoProductionValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderRowBinding bind(@NonNull View rootView) {
    // id stays set to the last id tried, so after a break it names the view not found. For
    // example, with amount present and goods absent, the message uses the name of R.id.goods and
    // price is never looked up.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.goods;
      TextView addGoodsTextHeader = rootView.findViewById(id);
      if (addGoodsTextHeader == null) {
        break missingId;
      }

      id = R.id.price;
      TextView batteryUnits = rootView.findViewById(id);
      if (batteryUnits == null) {
        break missingId;
      }

      // row is the root cast, so row and rootView are the same object; a non-ConstraintLayout root
      // throws ClassCastException only after all three lookups succeed.
      ConstraintLayout infoProductionValue = (ConstraintLayout) rootView;

      return new OrderRowBinding((ConstraintLayout) rootView, amount, addGoodsTextHeader, batteryUnits,
          infoProductionValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
