/*
 * Shows a list of strings in a RecyclerView, one row each. onCreateViewHolder looks up the row's
 * marker and value views and builds a LabelPairBinding held by a TextViewHolder, and
 * onBindViewHolder writes the string at the position into the value view.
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

import no.selnevex.fortolling.kvoteapp.R;

import app.ui.binding.LabelPairBinding;

public final class TextListAdapter extends RecyclerView.Adapter {
    public final List<String> texts;

    public TextListAdapter(List<String> texts) {
        this.texts = texts;
    }

    @Override
    public int getItemCount() {
        return texts.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TextViewHolder h = (TextViewHolder) holder;
        // A null element is passed to setText as it is, which a TextView shows as empty text.
        String textValue = texts.get(position);

        h.binding.value.setText(textValue);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_listed_text, parent, false);

        // Bind the views by hand; the first missing one is reported by its resource name
        int missingId = R.id.marker;
        TextView marker = view.findViewById(R.id.marker);
        if (marker != null) {
            missingId = R.id.value;
            TextView value = view.findViewById(R.id.value);
            if (value != null) {
                // The layout root must be a ConstraintLayout, or the cast throws
                // ClassCastException before the holder is made.
                ConstraintLayout root = (ConstraintLayout) view;
                LabelPairBinding binding = new LabelPairBinding(root, marker, value);

                return new TextViewHolder(binding);
            }
        }
        // For example, a layout with marker but no value reports the value resource name, since
        // missingId moves forward before each lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public final class TextViewHolder extends RecyclerView.ViewHolder {
        public final LabelPairBinding binding;

        public TextViewHolder(LabelPairBinding lineBinding) {
            super(lineBinding.getRoot());

            this.binding = lineBinding;
        }
    }
}
