/*
 * Updates ReceiptFragment each time its complete receipt changes. It may first start a certificate
 * fetch, then binds the receipt. It then picks the pending, active or expired display from the
 * status and from the current time measured against the receipt's start and expiry. A pending
 * receipt gets a countdown to its start, with ReceiptDateAction given the expiry and traveller
 * count.
 */
package app.receipt.listeners;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import app.ui.binding.DetailBinding;

import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus;
import no.selnevex.fortolling.kvoteapp.model.receipt.CompleteReceipt;
import no.selnevex.fortolling.kvoteapp.ui.receipt.ReceiptFragment;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class ReceiptStatusObserver implements Observer {

    public final ReceiptFragment fragment;

    public ReceiptStatusObserver(ReceiptFragment receiptFragment) {
        fragment = receiptFragment;
    }

    @Override
    public final void onChanged(Object value) {
        ReceiptFragment fragment = this.fragment;
        CompleteReceipt receipt = (CompleteReceipt) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(receipt, "it");
        // The certificate is fetched only for a completed receipt that has an external id but no
        // control image yet; its result goes to the no-op observer, so this screen ignores the
        // outcome.
        if (receipt.getStatus() == CustomsClearanceStatus.COMPLETED && receipt.getControlImage() == null && receipt.getExternalId() != null) {
            fragment.getViewModel().fetchAndSaveCertificate(receipt.getExternalId()).observe(fragment.getViewLifecycleOwner(), NoOpResourceObserver.instance);
         }
            // Binding runs for every status, before the state-specific changes below.
            fragment.bindReceipt(receipt);
            // Only mapping value 1 has its own branch; every other status falls to the expired
            // display.
            switch (ReceiptFragment.WhenMappings.$SwitchMap$no$toll$fortolling$kvoteapp$model$entities$CustomsClearanceStatus[receipt.getStatus().ordinal()]) {
                case 1:
                    DateTimeZone zone = DateTimeZone.forID("Europe/Oslo");
                    Intrinsics.checkNotNullExpressionValue(zone, "forID(\"Europe/Oslo\")");
                    // Example: with start 10:00 and expiry 12:00, the receipt is pending at 09:30,
                    // active at 11:00 and expired at 12:01; exactly 12:00 is not after expiry, so
                    // it is still active.
                    if ((DateTime.now().withZone(zone))
                        .isBefore(receipt.getStart())) {
                        DateTime start = receipt.getStart();
                        DateTime expiry = receipt.getExpiry();
                        int numberOfTraveller = receipt.getNumberOfTravellers();
                        DetailBinding detailBinding = fragment.binding.item;
                        detailBinding.rootLayout.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.white_yellow));
                        detailBinding.valueText.setText(R.string.receipt_status_will_be_active);
                        detailBinding.actionButton.setEnabled(false);
                        detailBinding.totalText.setVisibility(View.GONE);
                        detailBinding.contentGroup.setVisibility(View.VISIBLE);
                        // More than one traveller picks the two-persons string; one or zero picks
                        // the one-person string.
                        fragment.binding.title.setText(numberOfTraveller > 1
                            ? fragment.getResources().getString(R.string.cross_border_pending_receipt_two_persons)
                            : fragment.getResources().getString(R.string.cross_border_pending_receipt_one_person));
                        // The countdown runs to start; ReceiptDateAction is given the expiry and
                        // the traveller count.
                        fragment.startCountdown(start, new ReceiptDateAction(fragment, expiry, numberOfTraveller));
                        return;
                    }
                    zone = DateTimeZone.forID("Europe/Oslo");
                    Intrinsics.checkNotNullExpressionValue(zone, "forID(\"Europe/Oslo\")");
                    if ((DateTime.now().withZone(zone))
                        .isAfter(receipt.getExpiry())) {
                        fragment.getShowExpiredState().invoke();
                        return;
                    }

                    // Between start and expiry, inclusive, the active state is shown.
                    fragment.showActiveState(receipt.getExpiry(), receipt.getNumberOfTravellers());
                    return;
                default:
                    fragment.getShowExpiredState().invoke();
            }
    }
}
