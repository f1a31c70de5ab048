/*
 * Click handler for a SummaryFragment, where kind chooses which of two buttons it serves. Kind 0
 * navigates to the alcohol and tobacco destination and then logs an App Center event. Kind 1 logs
 * first, then returns to the travel goods graph or navigates to it. Both events are named "Screen
 * : " plus the fragment's screenName and carry one Action property.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import com.microsoft.appcenter.analytics.Analytics;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.ui.SummaryFragment;

public final class SummaryClickListener extends Lambda<Unit> implements kotlin.jvm.functions.Function1<View, Unit> {
    /**
     * Selects the branch in invoke; only 0 and 1 are handled.
     */
    public final int kind;
    /**
     * Both branches cast this to SummaryFragment, so any other type fails with ClassCastException
     * on click.
     */
    public final Object target;

    @Override
    public final Unit invoke(View obj) {
        switch (this.kind) {
            case 0:
                Object fragment = this.target;
                View view = (View) obj;
                Intrinsics.checkNotNullParameter(view, "it");
                ((SummaryFragment) fragment).navigateToAction(R.id.action_summaryFragment_to_alcoholTobaccoFragment);
                String screen = ((SummaryFragment) this.target).screenName;
                Intrinsics.checkNotNullParameter(screen, "screen");
                Intrinsics.checkNotNullParameter("ALCOHOL_TOBACCO_CLICKED", "action");
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("Action", "ALCOHOL_TOBACCO_CLICKED");
                // With screenName "Summary", the event is "Screen : Summary" with properties
                // {Action=ALCOHOL_TOBACCO_CLICKED}.
                Analytics.trackEvent(Intrinsics.stringPlus("Screen : ", screen), hashMap);
                return Unit.INSTANCE;
            case 1:
                View view2 = (View) obj;
                Intrinsics.checkNotNullParameter(view2, "it");
                String screen2 = ((SummaryFragment) this.target).screenName;
                Intrinsics.checkNotNullParameter(screen2, "screen");
                Intrinsics.checkNotNullParameter("TRAVEL_GOODS_CLICKED", "action");
                HashMap<String, String> hashMap2 = new HashMap<>();
                hashMap2.put("Action", "TRAVEL_GOODS_CLICKED");
                Analytics.trackEvent(Intrinsics.stringPlus("Screen : ", screen2), hashMap2);
                // Go back to the travel goods graph if it is on the back stack, otherwise navigate to it
                try {
                    SummaryFragment summaryFragment = (SummaryFragment) this.target;
                    NavController navController = FragmentKt.findNavController(summaryFragment);
                    // getBackStackEntry throws IllegalArgumentException when the graph is not on
                    // the back stack, and the catch turns that into forward navigation;
                    // popBackStack runs only when the entry exists.
                    navController.getBackStackEntry(R.id.travel_goods_nav_graph);
                    navController.popBackStack();
                } catch (IllegalArgumentException ignored) {
                    ((SummaryFragment) this.target).navigateToAction(R.id.action_summaryFragment_to_beldaZoFragment);
                }
                return Unit.INSTANCE;
            default:
                // throw null throws a NullPointerException for any kind other than 0 or 1.
                throw null;
        }
    }

    /**
     * super(1) gives the Lambda an arity of one, matching the single View argument.
     */
    public SummaryClickListener(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }
}
