/*
 * Lists receipts in a RecyclerView, one row per SimpleReceipt, with crossing time, reference and
 * bong numbers and total fee. onCreateViewHolder looks up six text views by id and builds a
 * ReceiptSummaryBinding. onBindViewHolder fills them and, when the receipt has an id, makes a tap
 * on the row's summary layout call navigateToReceipt with that id. Crossing times are read as
 * epoch milliseconds.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.SharedHelpers;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.receipt.SimpleReceipt;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

import app.ui.binding.ReceiptSummaryBinding;

public final class ReceiptSummaryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<SimpleReceipt> receipts;
    public final Function1<Long, Unit> navigateToReceipt;

    public ReceiptSummaryAdapter(Context context, List<SimpleReceipt> receipts,
                          Function1<? super Long, Unit> navigateToReceipt) {
        this.context = context;
        this.receipts = receipts;
        this.navigateToReceipt = (Function1<Long, Unit>) navigateToReceipt;
    }

    @Override
    public int getItemCount() {
        return receipts.size();
    }

    public final class ReceiptSummaryViewHolder extends RecyclerView.ViewHolder {
        public final ReceiptSummaryBinding binding;

        public ReceiptSummaryViewHolder(ReceiptSummaryBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReceiptSummaryViewHolder h = (ReceiptSummaryViewHolder) holder;
        SimpleReceipt receipt = receipts.get(position);

        // The header depends on whether the crossing time lies strictly before the current moment:
        // a past time selects receipt_started, a present or future one receipt_starts.
        h.binding.startedHeader.setText(
            new DateTime(receipt.getTimeForCrossing()).isBeforeNow()
                ? context .getString(R.string.receipt_started)
                : context.getString(R.string.receipt_starts));
        TextView textView = h.binding.started;
        Number sTimeForCrossing = receipt.getTimeForCrossing();
        String startedText;
        if (sTimeForCrossing == null) {
            startedText = null;
        } else {
            // Crossing time is shown in Norwegian local time
            DateTimeZone zone = DateTimeZone.forID("Europe/Oslo");
            DateTime dateTime = new DateTime(sTimeForCrossing.longValue()).withZone(zone);
            // The pattern gives two-digit day, month and year with 24-hour hours and minutes in
            // that zone; a null time leaves startedText null, which clears the view.
            startedText = DateTimeFormat.forPattern("dd.MM.yy HH:mm").print(dateTime);
        }
        textView.setText(startedText);
        // Both numbers are joined with " / ", for example reference 123 and bong 45 give "123 /
        // 45".
        String refNumber =
            receipt.getReferenceNumber() + " / " + receipt.getBongNumber();

        h.binding.reference.setText(refNumber);
        TextView textView2 = h.binding.paid;
        Context context = this.context;
        Double d_v = receipt.getTotalFee();
        // The fee is formatted only when present; the resulting text, or null, is placed into the
        // receipts_fee string resource.
        String str = d_v != null ? SharedHelpers.formatToString(d_v.doubleValue(), false, 1) : null;
        textView2.setText(context.getString(R.string.receipts_fee, str));
        Number receiptIdOrNull02 = receipt.getId();
        if (receiptIdOrNull02 != null) {
            // Copied to a final local so the lambda can capture it; the id is read once per bind.
            final long l = receiptIdOrNull02.longValue();
            h.binding.summaryLayout.setOnClickListener(view ->
                    ReceiptSummaryAdapter.this.navigateToReceipt.invoke(l));
        } else {
            // Clearing the listener matters because holders are reused: without it a row for a
            // receipt with no id would keep navigating to the receipt it showed before.
            h.binding.summaryLayout.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_receipt_summary, parent, false);

        // Bind the views by hand; the first missing one is reported by its resource name
        int missingId = R.id.paid;
        TextView paid = view.findViewById(R.id.paid);
        if (paid != null) {
            missingId = R.id.paid_header;
            TextView paidHeader = view.findViewById(R.id.paid_header);
            if (paidHeader != null) {
                // The root is cast to ConstraintLayout and passed twice to the binding; a layout
                // with another root type throws ClassCastException.
                ConstraintLayout root = (ConstraintLayout) view;
                missingId = R.id.reference;
                TextView reference = view.findViewById(R.id.reference);
                if (reference != null) {
                    missingId = R.id.reference_header;
                    TextView referenceHeader = view.findViewById(R.id.reference_header);
                    if (referenceHeader != null) {
                        missingId = R.id.started;
                        TextView started = view.findViewById(R.id.started);
                        if (started != null) {
                            missingId = R.id.started_header;
                            TextView startedHeader = view.findViewById(R.id.started_header);
                            if (startedHeader != null) {
                                ReceiptSummaryBinding binding = new ReceiptSummaryBinding(
                                    root, paid, paidHeader, root, reference, referenceHeader, started, startedHeader);

                                return new ReceiptSummaryViewHolder(binding);
                            }
                        }
                    }
                }
            }
        }
        // missingId is advanced before each lookup, so the message names the first of the six
        // views, in lookup order, that the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
