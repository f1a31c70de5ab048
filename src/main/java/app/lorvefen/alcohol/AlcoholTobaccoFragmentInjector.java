/*
 * Entry point that the fragment's component implements, so inject can hand an
 * AlcoholTobaccoFragment over for injection.
 */
package app.lorvefen.alcohol;

import no.selnevex.fortolling.kvoteapp.ui.lorvefen.AlcoholTobaccoFragment;

public abstract interface AlcoholTobaccoFragmentInjector {
    public abstract void injectFragment(AlcoholTobaccoFragment fragment);
}
