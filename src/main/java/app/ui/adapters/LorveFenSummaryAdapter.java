/*
 * Lists summary lines of goods in a RecyclerView, each row showing the goods name, its amount with
 * unit and its fee. onCreateViewHolder inflates the row and wraps it with OrderRowBinding.bind,
 * and onBindViewHolder fills it from lines at the position. Any row tap calls the single onClick
 * callback, which takes no argument, so the caller cannot tell which row was tapped.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.SharedHelpers;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenSummaryLine;

import app.ui.binding.OrderRowBinding;

public final class LorveFenSummaryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<LorveFenSummaryLine> lines;
    public final Function0<Unit> onClick;

    public LorveFenSummaryAdapter(Context context, List<LorveFenSummaryLine> lines, Function0<Unit> onClick) {
        this.context = context;
        this.lines = lines;
        this.onClick = onClick;
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    public final class LorveFenSummaryViewHolder extends RecyclerView.ViewHolder {
        public final OrderRowBinding binding;

        public LorveFenSummaryViewHolder(OrderRowBinding lineBinding) {
            super(lineBinding.getRoot());

            this.binding = lineBinding;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LorveFenSummaryViewHolder h = (LorveFenSummaryViewHolder) holder;
        LorveFenSummaryLine line = lines.get(position);

        OrderRowBinding binding = h.binding;

        binding.row.setOnClickListener(view -> LorveFenSummaryAdapter.this.onClick.invoke());
        binding.goods.setText(line.getName());
        double amount = line.getAmount();
        // The amount is turned into text first and then placed with the line's unit into the
        // summary_amount_number string resource; the fee goes through the same formatter with the
        // same arguments into summary_fee_number.
        String formattedAmount = SharedHelpers.formatToString(amount, false, 1);
        binding.amount.setText(
            this.context .getString(
                R.string.summary_amount_number,
                formattedAmount,
                line.getUnit()));
        binding.price.setText(
            this.context.getString(R.string.summary_fee_number, SharedHelpers.formatToString(line.getFee(), false, 1)));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches rows itself; the parent
        // only supplies layout parameters.
        OrderRowBinding binding =
            OrderRowBinding.bind(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_quota_goods_summary_line, parent, false));

        return new LorveFenSummaryViewHolder(binding);
    }
}
