/*
 * Handles a loaded CompleteReceipt in ReceiptFragment. A non-empty control image sends the user to
 * the control-image screen. Otherwise the view model fetches and saves a certificate by the
 * receipt's external id, and the result is observed with a ReceiptResourceObserver.
 */
package app.receipt.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.receipt.CompleteReceipt;
import no.selnevex.fortolling.kvoteapp.ui.receipt.ReceiptFragment;

public final class ReceiptResultHandler extends Lambda implements Function1 {
    public final ReceiptFragment fragment;

    public ReceiptResultHandler(ReceiptFragment receiptFragment) {
        super(1);
        this.fragment = receiptFragment;
    }

    @Override
    public Object invoke(Object value) {
        CompleteReceipt completeReceipt = (CompleteReceipt) value;
        // Without a control image, the receipt is loaded by its external id instead.
        if (completeReceipt.getControlImage() == null || (!(!(completeReceipt.getControlImage().length == 0)))) {
            Number externalId = completeReceipt.getExternalId();
            // With no image and no external id, nothing happens, and Unit is still returned.
            if (externalId != null) {
                ReceiptFragment receiptFragment = this.fragment;
                // Observing with the view lifecycle owner ends delivery once the fragment's view
                // is destroyed.
                receiptFragment.getViewModel().fetchAndSaveCertificate(externalId.intValue()).observe(receiptFragment.getViewLifecycleOwner(), new ReceiptResourceObserver(receiptFragment));
            }
        } else {
            this.fragment.navigateToAction(R.id.action_receiptFragment_to_controlImageFragment);
        }
        return Unit.INSTANCE;
    }
}
