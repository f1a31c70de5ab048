package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Gathers the nested bindings of included layouts (buttons, cards, toggle, rows and a title) plus
 * one TextView. Each nested binding returns its own root from getRoot.
 */
public final class ContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChoiceButtonsBinding buttons;

  @NonNull
  public final RelativeRowBinding card1;

  @NonNull
  public final RelativeCardBinding card3;

  @NonNull
  public final ToggleBinding toggle;

  @NonNull
  public final RelativeRowBinding2 yearAlreadyTextTv;

  @NonNull
  public final TextView yearAlreadyValueTv;

  @NonNull
  public final TitleTextBinding yearListTextTv;

  /**
   * Arguments are positional. Three TextViews and two different row bindings are interleaved, so
   * the call must match this order exactly.
   */
  public ContentBinding(@NonNull ConstraintLayout rootView, @NonNull ChoiceButtonsBinding buttons,
      @NonNull RelativeRowBinding card1, @NonNull RelativeCardBinding card3,
      @NonNull TextView legalGoodsTitle, @NonNull TextView infoOrders,
      @NonNull ToggleBinding toggle, @NonNull RelativeRowBinding2 yearAlreadyTextTv,
      @NonNull TextView yearAlreadyValueTv, @NonNull TitleTextBinding yearListTextTv) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.card1 = card1;
    this.card3 = card3;
    this.toggle = toggle;
    this.yearAlreadyTextTv = yearAlreadyTextTv;
    this.yearAlreadyValueTv = yearAlreadyValueTv;
    this.yearListTextTv = yearListTextTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
