/*
 * Binds the summary screen: two summary cards, the bottom choice buttons, a status card and a
 * note. inflate looks up every piece by id in the inflated layout and builds the nested card and
 * button bindings through their own bind methods. The constructor just stores them, and getRoot
 * returns the root ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import no.selnevex.fortolling.kvoteapp.R;

public final class FragmentSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChoiceButtonsBinding bottomNav;

  @NonNull
  public final SimpleCardBinding statusBar;

  @NonNull
  public final TextView note;

  @NonNull
  public final SummaryCardBinding alcTobCard;

  @NonNull
  public final SummaryCardBinding beldaZoCard;

  /**
   * The two SummaryCardBinding arguments are second and fifth, with bottomNav and statusBar between
   * them. Swapping them compiles but exchanges alcTobCard and
   * beldaZoCard.
   */
  public FragmentSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull SummaryCardBinding alcTobCard, @NonNull ChoiceButtonsBinding bottomNav,
      @NonNull SimpleCardBinding statusBar,
      @NonNull SummaryCardBinding beldaZoCard, @NonNull TextView note) {
    this.rootView = rootView;
    this.bottomNav = bottomNav;
    this.statusBar = statusBar;
    this.note = note;
    this.alcTobCard = alcTobCard;
    this.beldaZoCard = beldaZoCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_summary. The status card's label and colour are both on its inner card, so that one
   * view serves as the status binding's root and inner layout.
   */
  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_summary, parent, attachToParent);
    // The status card is built here from card_wrapper and title instead of through a bind method,
    // so its views come straight from the summary layout.
    ConstraintLayout status = root.findViewById(R.id.card_wrapper);
    // Arguments follow the constructor's order, with the alc_tob_card lookup second and
    // belda_zo_card fifth; the inflated root must be a ConstraintLayout for the cast to hold.
    return new FragmentSummaryBinding((ConstraintLayout) root, SummaryCardBinding.bind(root.findViewById(R.id.alc_tob_card)),
        ChoiceButtonsBinding.bind(root.findViewById(R.id.bottom_nav)),
        new SimpleCardBinding(status, status, root.findViewById(R.id.title)),
        SummaryCardBinding.bind(root.findViewById(R.id.belda_zo_card)), root.findViewById(R.id.note));
  }
}
