/*
 * Entry point that the dialog's generated component is cast to when injecting
 * AddTravelItemFragment.
 */
package app.beldazo.nav;

import no.selnevex.fortolling.kvoteapp.ui.beldazo.AddTravelItemFragment;

public interface AddTravelItemFragmentInjector {

	void inject(AddTravelItemFragment addTravelItemFragment);
}
