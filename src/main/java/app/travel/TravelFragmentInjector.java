/*
 * Injection entry point that HiltTravelFragment casts its fragment component to, passing in the
 * TravelFragment.
 */
package app.travel;

import no.selnevex.fortolling.kvoteapp.ui.travel.TravelFragment;

public interface TravelFragmentInjector {
    void inject(TravelFragment travelFragment);
}
