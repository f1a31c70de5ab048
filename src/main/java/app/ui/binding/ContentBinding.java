/*
 * Wraps a ConstraintLayout root with bindings for its sub-layouts and one TextView. bind builds
 * the header and toggle bindings through their own bind methods. It constructs the row, card,
 * validity and fee bindings directly from views it finds under the root, then hands all of them to
 * the constructor. getRoot returns only the outer root, not any nested root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.selnevex.fortolling.kvoteapp.R;

/**
 * Gathers the nested bindings of included layouts (header, cards, toggle, rows and a title) plus
 * one TextView. Each nested binding returns its own root from getRoot.
 */
public final class ContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChoiceButtonsBinding header;

  @NonNull
  public final RelativeRowBinding choosePaymentMethod;

  @NonNull
  public final RelativeRowBinding footer;

  @NonNull
  public final RelativeCardBinding chooseCrossingTime;

  @NonNull
  public final RelativeCardBinding summary;

  @NonNull
  public final ToggleBinding toggle;

  @NonNull
  public final ValidityInfoBinding detail;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TitleTextBinding info;

  public ContentBinding(@NonNull ConstraintLayout rootView, @NonNull ChoiceButtonsBinding header,
      @NonNull RelativeRowBinding choosePaymentMethod, @NonNull RelativeCardBinding chooseCrossingTime,
      @NonNull TextView legalGoodsTitle, @NonNull TextView infoOrders,
      @NonNull ToggleBinding toggle, @NonNull ValidityInfoBinding detail,
      @NonNull TextView caption, @NonNull TitleTextBinding info) {
    this.rootView = rootView;
    this.header = header;
    this.choosePaymentMethod = choosePaymentMethod;
    this.footer = choosePaymentMethod;
    this.chooseCrossingTime = chooseCrossingTime;
    this.summary = chooseCrossingTime;
    this.toggle = toggle;
    this.detail = detail;
    this.caption = caption;
    this.info = info;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Binds fragment_payment. Its rows have only the views the payment screen reads, so a row's unused
   * slots are given a view of the same row.
   */
  @NonNull
  public static ContentBinding bind(@NonNull View rootView) {
    // The row and its arrow are kept in locals because each is passed into two constructor slots
    // below.
    RelativeLayout methodRow = rootView.findViewById(R.id.choose_payment_method);
    ImageView methodArrow = rootView.findViewById(R.id.method_arrow);
    RelativeLayout crossingRow = rootView.findViewById(R.id.choose_crossing_time);
    ImageView crossingArrow = rootView.findViewById(R.id.crossing_time_arrow);
    // One lookup serves three constructor positions, so all three refer to the same TextView.
    TextView caption = rootView.findViewById(R.id.caption);
    // Views found here are passed on as returned. ToggleBinding.bind calls findViewById on its
    // argument, so a missing toggle view ends in a NullPointerException there. A toggle lacking
    // toggle_switch or toggle_text fails with that id's name. A root that is not a
    // ConstraintLayout throws ClassCastException.
    return new ContentBinding((ConstraintLayout) rootView,
        ChoiceButtonsBinding.bind(rootView.findViewById(R.id.bottom_nav)),
        new RelativeRowBinding(methodRow, rootView.findViewById(R.id.change_button), methodRow,
            rootView.findViewById(R.id.method_text), methodArrow, methodArrow),
        new RelativeCardBinding(crossingRow, crossingArrow, rootView.findViewById(R.id.crossing_time_label),
            crossingRow, rootView.findViewById(R.id.date_text), crossingArrow),
        caption, caption, ToggleBinding.bind(rootView.findViewById(R.id.toggle)),
        new ValidityInfoBinding(rootView.findViewById(R.id.validity_info), rootView.findViewById(R.id.validity_text)),
        caption, new TitleTextBinding(rootView.findViewById(R.id.fee_row), rootView.findViewById(R.id.fee_text)));
  }
}
