/*
 * On tap, logs an App Center analytics event for the fragment's screen, then reads the receipt
 * from the fragment's view model through SharedHelpers.observeOnce and hands it to
 * ReceiptResultHandler.
 */
package app.receipt.listeners;

import app.util.AppUtils;

import android.view.View;

import app.util.SharedHelpers;
import com.microsoft.appcenter.analytics.Analytics;

import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.ui.receipt.ReceiptFragment;

public final class ReceiptShowControlImageClickListener implements View.OnClickListener {

    public final ReceiptFragment fragment;

    public ReceiptShowControlImageClickListener(ReceiptFragment receiptFragment) {
        fragment = receiptFragment;
    }

    @Override
    public final void onClick(View view) {
        ReceiptFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The event name is "Screen : " followed by screenName, with properties built from
        // screenName and the action DISPLAY_CONTROL_IMAGE_TAPPED.
        Analytics.trackEvent(Intrinsics.stringPlus("Screen : ", fragment.screenName), AppUtils.buildEventProperties(fragment.screenName, "screen", "DISPLAY_CONTROL_IMAGE_TAPPED", "action", "Action", "DISPLAY_CONTROL_IMAGE_TAPPED"));
        // The observer is bound to the view's lifecycle owner, not the fragment's own.
        SharedHelpers.observeOnce(fragment.getViewModel().getReceipt(), fragment.getViewLifecycleOwner(), new ReceiptResultHandler(fragment));
    }
}
