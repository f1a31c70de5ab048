/*
 * Splits ReceiptListFragment's receipts into upcoming and past by comparing each receipt's
 * crossing time with the current time. The upcoming group goes in extras under second, and the
 * past group goes in items under label, each with its own ReceiptSummaryAdapter. first is shown
 * when there are no receipts at all or none in the past.
 */
package app.receipt.listeners;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.callbacks.ReceiptListItemClickListener;
import app.ui.adapters.ReceiptSummaryAdapter;

import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.model.receipt.SimpleReceipt;
import no.selnevex.fortolling.kvoteapp.ui.receipt.ReceiptListFragment;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class ReceiptListSplitObserver implements Observer {

    public final ReceiptListFragment fragment;

    public ReceiptListSplitObserver(ReceiptListFragment receiptListFragment) {
         fragment = receiptListFragment;
    }

    @Override
    public final void onChanged(Object value) {
        ReceiptListFragment fragment = this.fragment;
        List receipts = (List) value;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
            // With no receipts at all only first stays visible; label is not touched.
            if (receipts.isEmpty()) {
                fragment.binding.first.setVisibility(View.VISIBLE);
                fragment.binding.items.setVisibility(View.GONE);
                fragment.binding.second.setVisibility(View.GONE);
                fragment.binding.extras.setVisibility(View.GONE);
            } else {
                Intrinsics.checkNotNullExpressionValue(receipts, "it");
                // Both groups keep the input order, since elements are appended as they are read.
                Iterable source = (Iterable) receipts;
                Collection upcoming = new ArrayList();
                Collection past = new ArrayList();
                Iterator iterator = source.iterator();

               // Receipts whose crossing time is still ahead (Oslo time) are upcoming, the rest are past
               while (iterator.hasNext()) {
                  Object element = iterator.next();
                  SimpleReceipt receipt = (SimpleReceipt) element;
                  boolean answer = false;
                  DateTimeZone zone = DateTimeZone.forID("Europe/Oslo");
                  Intrinsics.checkNotNullExpressionValue(zone, "forID(\"Europe/Oslo\")");
                  // Example: with crossing at 14:00 and now at 13:59, isBefore is true and the
                  // receipt is upcoming; at exactly 14:00 or later it counts as past.
                  if (!(DateTime.now().withZone(zone))
                      .isBefore((new DateTime(receipt.getTimeForCrossing()))
                          .withZone(DateTimeZone.forID("Europe/Oslo")))) {
                     answer = true;
                  }
                   if (answer) {
                     (past).add(element);
                  } else {
                         (upcoming).add(element);
                  }
                     }

                     // With no upcoming receipts, second and extras are hidden.
                     if (((List) upcoming).isEmpty()) {
                        // first is not changed here; the past block below decides it.
                        fragment.binding.second.setVisibility(View.GONE);
                        fragment.binding.extras.setVisibility(View.GONE);
                        } else {
                            fragment.binding.second.setVisibility(View.VISIBLE);
                            fragment.binding.first.setVisibility(View.GONE);
                            fragment.binding.extras.setVisibility(View.VISIBLE);
                            RecyclerView extras = fragment.binding.extras;
                            Context upcomingContext = fragment.requireContext();
                            Intrinsics.checkNotNullExpressionValue(upcomingContext, "requireContext()");
                            // The listener is built with 0 here and with 1 for the past list.
                            extras.setAdapter(new ReceiptSummaryAdapter(upcomingContext, (List) upcoming, new ReceiptListItemClickListener(0, fragment)));
                 }

                  if (((List) past).isEmpty()) {
                     // This runs after the upcoming block, so first is shown again whenever there
                     // is no past receipt, even when upcoming ones are shown.
                     fragment.binding.first.setVisibility(View.VISIBLE);
                     fragment.binding.items.setVisibility(View.GONE);
                  } else {
                     // label is only ever made visible by this observer, never hidden.
                     fragment.binding.label.setVisibility(View.VISIBLE);
                     fragment.binding.first.setVisibility(View.GONE);
                     fragment.binding.items.setVisibility(View.VISIBLE);
                     RecyclerView items = fragment.binding.items;
                     Context pastContext = fragment.requireContext();
                     Intrinsics.checkNotNullExpressionValue(pastContext, "requireContext()");
                     items.setAdapter(new ReceiptSummaryAdapter(pastContext, (List) past, new ReceiptListItemClickListener(1, fragment)));
                  }
               }


    }
}
