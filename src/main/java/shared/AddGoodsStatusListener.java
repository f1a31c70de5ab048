/*
 * Turns a Kotlin one-argument lambda into a view click handler: the fragment builds one instance
 * per button with its kind, and each click asks the fragment to follow one navigation action.
 */
package shared;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.ui.lorvefen.AlcoholTobaccoFragment;

/**
 * Click handler for the alcohol and tobacco status bar, where kind picks the branch: 0 (status
 * button) opens the summary, 1 (info button) opens the quota goods limit dialog.
 */
public final class AddGoodsStatusListener extends Lambda<Unit> implements kotlin.jvm.functions.Function1<View, Unit> {
    public final int kind;
    public final AlcoholTobaccoFragment fragment;

    public AddGoodsStatusListener(int kind, AlcoholTobaccoFragment fragment) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(View view) {
        // Any kind other than 0 takes the limit dialog action, not only 1.
        fragment.navigateToAction(kind == 0 ? R.id.action_alcoholTobaccoFragment_to_summaryFragment
                : R.id.action_alcoholTobaccoFragment_to_lorveFenLimitDialog);
        return Unit.INSTANCE;
    }
}
