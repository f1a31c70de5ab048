/*
 * Click listener that pops the top destination off the fragment's navigation back stack, returning
 * to the previous destination.
 */
package app.lorvefen.alcohol;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import no.selnevex.fortolling.kvoteapp.ui.lorvefen.AlcoholTobaccoFragment;

public final class BackClickListener implements View.OnClickListener {
    public final AlcoholTobaccoFragment fragment;

    @Override
    public final void onClick(View view) {
        FragmentKt.findNavController(this.fragment).popBackStack();
    }

    public BackClickListener(AlcoholTobaccoFragment fragment) {
        this.fragment = fragment;
    }
}
