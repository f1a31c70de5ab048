/*
 * Shows a list of BeldaZoSummaryLine entries in a RecyclerView, one row per entry with its name
 * and its fee formatted into the summary_fee_number string. onCreateViewHolder inflates each row
 * and wraps its label and value views in a SummaryBinding held by SummaryLineViewHolder.
 * onBindViewHolder fills that binding for one position. Each row's content layout gets a click
 * listener that calls onItemClick with no arguments, so every row triggers the same action.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.util.SharedHelpers;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoSummaryLine;

import app.ui.binding.SummaryBinding;

public final
class BeldaZoSummaryAdapter
extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Stored as given, so getItemCount reflects the list's current size.
     */
    public final List<BeldaZoSummaryLine> lines;
    public final Function0<Unit> onItemClick;

    public BeldaZoSummaryAdapter(Context context, List<BeldaZoSummaryLine> lines,
                                     Function0<Unit> onClick) {
        super();
        this.context = context;
        this.lines = lines;
        this.onItemClick = onClick;
    }

    @Override
    public int getItemCount() {
        return this.lines.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast throws ClassCastException for any holder not made by onCreateViewHolder below.
        SummaryLineViewHolder viewHolder = (SummaryLineViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");

        Intrinsics.checkNotNullParameter(this.lines.get(position), "line");

        SummaryBinding binding = viewHolder.binding;
        BeldaZoSummaryAdapter adapter = BeldaZoSummaryAdapter.this;

        // A new listener is set on each bind and replaces the one left from the row's previous
        // position.
        binding.contentLayout.setOnClickListener(new BeldaZoSummaryClickListener(adapter));

        binding.labelView.setText(this.lines.get(position).getName());

        binding.valueView.setText(this.context.getString(R.string.summary_fee_number,
                SharedHelpers.formatToString(this.lines.get(position).getFee(), false, 1)));
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_travel_goods_summary_line, parent,
                        false);

        // i tracks the id being looked up, so the exception below names the first missing view; if
        // goods is found but price is absent, i is R.id.price.
        int i = R.id.goods;
        TextView labelView = view.findViewById(R.id.goods);
        if (labelView != null) {
            i = R.id.price;
            TextView valueView = view.findViewById(R.id.price);
            if (valueView != null) {

                // The inflated root must be a ConstraintLayout, or this cast throws.
                ConstraintLayout root = (ConstraintLayout) view;
                SummaryBinding binding = new SummaryBinding(root, labelView, valueView, root);

                Intrinsics.checkNotNullExpressionValue(binding,
                        "inflate(\n                LayoutInflater.from(parent.context),\n                parent,\n                false\n            )");
                return new BeldaZoSummaryAdapter.SummaryLineViewHolder(binding);

            }
        }
        String resName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }


    /**
     * Inner class, so each holder keeps a reference to the adapter that created it.
     */
    public final
    class SummaryLineViewHolder
    extends RecyclerView.ViewHolder {

        public final SummaryBinding binding;

        public SummaryLineViewHolder(SummaryBinding lineBinding) {

            // The binding's root becomes the holder's item view.
            super(lineBinding.getRoot());
            Intrinsics.checkNotNullParameter(BeldaZoSummaryAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(lineBinding, "lineBinding");
            this.binding = lineBinding;
        }
    }
}
