/*
 * Handles clicks that leave the summary screen by popping the fragment's navigation back stack.
 * The result of popBackStack is not checked.
 */
package app.ui.base;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import no.selnevex.fortolling.kvoteapp.ui.SummaryFragment;

public final class SummaryBackClickListener implements View.OnClickListener {
    public final SummaryFragment fragment;

    public SummaryBackClickListener(SummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SummaryFragment fragment = this.fragment;
        FragmentKt.findNavController(fragment).popBackStack();
    }
}
