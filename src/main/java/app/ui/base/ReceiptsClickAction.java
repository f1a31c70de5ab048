/*
 * Runs when the start page receipts button is clicked. It records a RECEIPTS_CLICKED analytics
 * event named after the fragment's screen name, then navigates from the start fragment to the
 * receipt list.
 */
package app.ui.base;

import android.view.View;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.ui.StartFragment;

import app.util.AppUtils;

/**
 * LAMBDA: A method used for clicking on 'receipts' button
 *
 * @param fragment - reference to current fragment
 */
public final class ReceiptsClickAction extends Lambda implements Function1 {
    public final StartFragment fragment;

    public ReceiptsClickAction(final StartFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object view) {
        // The clicked view is only checked for null and is otherwise unused.
        Intrinsics.checkNotNullParameter((View)view, "it");
        String screenName = fragment.screenName;
        HashMap<String, String> params = AppUtils.buildEventProperties(screenName, "screen", "RECEIPTS_CLICKED", "action", "Action", "RECEIPTS_CLICKED");
        Analytics.trackEvent(Intrinsics.stringPlus("Screen : ", screenName), (Map<String, String>) params);
        // The event is sent before navigating, so it is recorded even if the navigation call
        // throws.
        fragment.navigateToAction(R.id.action_startFragment_to_receiptListFragment);
        return Unit.INSTANCE;
    }
}
