/*
 * LiveData observer for the card screen that switches between an empty-state text and the card
 * list. An empty list shows titleText and hides the RecyclerView, and a non-empty list does the
 * reverse. A non-empty list is handed to a new CardListAdapter, together with the typeface and a
 * RemoveCardLambda bound to the fragment as the remove callback.
 */
package app.ui.drawermenu;

import android.graphics.Typeface;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ui.adapters.CardListAdapter;

import app.ui.binding.ListButtonBinding;

import no.selnevex.fortolling.kvoteapp.ui.drawermenu.CardFragment;

// region Publics
public final class CardListObserver implements Observer {

    public final CardFragment fragment;

    public final Typeface typeface;

    @Override
    public final void onChanged(final Object obj) {
        CardFragment cardFragment = this.fragment;
        
        Typeface typeface = this.typeface;
        
        // The observed value must be a List; a null value would fail at isEmpty.
        List list = (List) obj;
        
        if (list.isEmpty()) {
            ListButtonBinding binding = cardFragment.binding;
            
            binding.titleText.setVisibility(View.VISIBLE);
            
            binding = cardFragment.binding;
            
            binding.recyclerView.setVisibility(View.GONE);
        } else {
            ListButtonBinding binding2 = cardFragment.binding;
            
            binding2.titleText.setVisibility(View.GONE);
            
            binding2 = cardFragment.binding;
            
            RecyclerView recyclerView = binding2.recyclerView;
            recyclerView.setVisibility(View.VISIBLE);
            
            // On each non-empty update a new layout manager and adapter are set on the same
            // RecyclerView; the divider is added once.
            recyclerView.setLayoutManager(new LinearLayoutManager(cardFragment.getActivity()));
            // Without this count check, three non-empty updates would leave three dividers between
            // rows.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new DividerItemDecoration(cardFragment.getActivity(), DividerItemDecoration.VERTICAL));
            }
            
            // A new removal callback is created on each update, and each one holds the same
            // fragment.
            RemoveCardLambda removeCardLambda = new RemoveCardLambda(cardFragment);
            
            recyclerView.setAdapter(new CardListAdapter(typeface, list, removeCardLambda));
        }
    }

    /**
     * The typeface is passed unchanged to every adapter this observer creates.
     */
    public CardListObserver(CardFragment cardFragment, Typeface typeface) {
        this.fragment = cardFragment;
        this.typeface = typeface;
    }
}
// endregion
