/*
 * Opens the e-mail receipt screen from ReceiptFragment by following the receipt-to-email
 * navigation action when clicked.
 */
package app.receipt.listeners;

import android.view.View;

import app.ui.base.BaseFragment;

import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.ui.receipt.ReceiptFragment;

public final class ReceiptToEmailClickListener implements View.OnClickListener {

    public final ReceiptFragment fragment;

    public ReceiptToEmailClickListener(ReceiptFragment receiptFragment) {
            fragment = receiptFragment;
        }

    @Override
    public final void onClick(View view) {
        // The fragment is held as a BaseFragment, which supplies navigateToAction; a null fragment
        // fails the check below on the first click.
        BaseFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
            fragment.navigateToAction(R.id.action_receiptFragment_to_emailReceiptFragment);
        }
    }
