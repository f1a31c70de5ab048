/*
 * Fills the receipt list in ReceiptListFragment from each new list of receipts. A non-empty list
 * shows the heading and gets a fresh ReceiptSummaryAdapter whose click listener is bound to the
 * fragment.
 */
package app.receipt.listeners;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.callbacks.ReceiptListItemClickListener;
import app.ui.adapters.ReceiptSummaryAdapter;

import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.ui.receipt.ReceiptListFragment;

public final class ReceiptListObserver implements Observer {

    public final ReceiptListFragment fragment;

    public ReceiptListObserver(ReceiptListFragment receiptListFragment) {
        fragment = receiptListFragment;
    }

    @Override
    public final void onChanged(Object value) {
        ReceiptListFragment fragment = this.fragment;
        // The observed source must emit a list; a null value fails on isEmpty below.
        List receipts = (List) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
            // An empty list hides the heading and takes away any adapter set earlier.
            if (receipts.isEmpty()) {
                fragment.binding.heading.setVisibility(View.GONE);
                fragment.binding.details.setAdapter(null);
            } else {
                fragment.binding.heading.setVisibility(View.VISIBLE);
                RecyclerView details = fragment.binding.details;
                Context context = fragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                // A new adapter and listener are built on every emission, replacing the previous
                // ones.
                details.setAdapter(new ReceiptSummaryAdapter(context, receipts, new ReceiptListItemClickListener(fragment)));
            }
    }
}
