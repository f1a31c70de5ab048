/*
 * Handles clicks on the summary screen's payment button. It navigates into the payment navigation
 * graph, then records a PAYMENT_CLICKED action event in App Center Analytics under the fragment's
 * screen name.
 */
package app.ui.base;

import app.util.AppUtils;

import android.view.View;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.HashMap;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.ui.SummaryFragment;

public final class SummaryPaymentClickListener implements View.OnClickListener {


    public final SummaryFragment fragment;

    public SummaryPaymentClickListener(SummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SummaryFragment fragment = this.fragment;
        fragment.navigateToAction(R.id.action_summaryFragment_to_pay_nav_graph);
        String title = fragment.screenName;
        HashMap screenHashmap = AppUtils.buildEventProperties(title, "screen", "PAYMENT_CLICKED", "action", "Action",
                "PAYMENT_CLICKED");
        // The event name is "Screen : " followed by the screen name, so a screen named Summary
        // logs "Screen : Summary".
        Analytics.trackEvent("Screen : " + title, screenHashmap);
    }
}
