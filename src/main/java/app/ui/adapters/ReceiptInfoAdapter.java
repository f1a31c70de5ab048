/*
 * Shows receipt details as rows of two texts in a RecyclerView. Each entry of lines is a Pair
 * whose first value becomes the row's title and second its subtitle. onCreateViewHolder looks up
 * the description and value views and builds a TitleSubtitleBinding held by a
 * ReceiptInfoViewHolder.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Pair;

import no.selnevex.fortolling.kvoteapp.R;

import app.ui.binding.TitleSubtitleBinding;

public final class ReceiptInfoAdapter extends RecyclerView.Adapter {
    public final List<Pair<String, String>> lines;

    public ReceiptInfoAdapter(List<Pair<String, String>> lines) {
        this.lines = lines;
    }

    @Override
    public int getItemCount() {
        return lines.size();
    }

    public final class ReceiptInfoViewHolder extends RecyclerView.ViewHolder {
        public final TitleSubtitleBinding binding;

        public ReceiptInfoViewHolder(TitleSubtitleBinding lineBinding) {
            super(lineBinding.getRoot());

            this.binding = lineBinding;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ReceiptInfoViewHolder h = (ReceiptInfoViewHolder) holder;
        // The list is read live at the position, so if it shrinks without RecyclerView being
        // notified, get throws IndexOutOfBoundsException.
        Pair<String, String> line = lines.get(position);

        TitleSubtitleBinding binding = h.binding;

        binding.title.setText(line.getFirst());
        binding.subtitle.setText(line.getSecond());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_receipt_info, parent, false);

        // Bind the views by hand; the first missing one is reported by its resource name
        int missingId = R.id.description;
        TextView description = view.findViewById(R.id.description);
        if (description != null) {
            missingId = R.id.value;
            TextView value = view.findViewById(R.id.value);
            if (value != null) {
                // The layout root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                ConstraintLayout root = (ConstraintLayout) view;
                TitleSubtitleBinding binding = new TitleSubtitleBinding(root, description, value);

                return new ReceiptInfoViewHolder(binding);
            }
        }
        // For example, a layout with description but no value reports the value resource name,
        // because missingId was advanced before that lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

}
