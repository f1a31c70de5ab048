/*
 * Declares the one hook through which a BeldaZoFragment has its dependencies injected.
 */
package app.beldazo.nav;

import no.selnevex.fortolling.kvoteapp.ui.beldazo.BeldaZoFragment;

public interface BeldaZoFragmentInjector {
	void inject(BeldaZoFragment beldaZoFragment);
}
