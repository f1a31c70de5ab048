/*
 * Observer that, on each new item list, builds a fresh BeldaZoAdapter for the fragment and
 * attaches it to the fragment's expandable list. The adapter is stored on the fragment's own
 * field, so other observers that read fragment.adapter use this instance after it runs.
 */
package app.beldazo.nav;

import android.content.Context;
import android.widget.ExpandableListView;

import androidx.lifecycle.Observer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import no.selnevex.fortolling.kvoteapp.ui.beldazo.BeldaZoFragment;

import app.binding.ExpandableListBinding;
import app.ui.adapters.BeldaZoAdapter;

public final class AdapterSetupObserver implements Observer {

    public final BeldaZoFragment fragment;

    public AdapterSetupObserver(BeldaZoFragment beldaZoFragment) {
        this.fragment = beldaZoFragment;
    }

    @Override
    public final void onChanged(Object o) {
        BeldaZoFragment beldaZoFragment = this.fragment;
        List list = (List) o;
        // Intrinsics.stringPlus appends " - Andre varer" to the main view model's title; a null
        // title becomes the text "null".
        String title = Intrinsics.stringPlus(beldaZoFragment.getMainViewModel().getTitle(), " - Andre varer");
        Context context = beldaZoFragment.requireContext();
        // A new adapter replaces any earlier one each time the list changes, so state set on the
        // old adapter is not carried over.
        beldaZoFragment.adapter = new BeldaZoAdapter(title, context, list, kotlin.collections.CollectionsKt.emptyList(), false, new AddTravelItemHandler(beldaZoFragment), new DeleteBeldaZoLambda(beldaZoFragment));
        ExpandableListBinding expandableListBinding = beldaZoFragment.binding;
        ExpandableListView expandableListView = expandableListBinding.list;
        BeldaZoAdapter beldaZoAdapter = beldaZoFragment.adapter;
        expandableListView.setAdapter(beldaZoAdapter);
    }
}
