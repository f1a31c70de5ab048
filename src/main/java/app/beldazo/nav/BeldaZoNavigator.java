/*
 * Contract for one navigation action performed on a given fragment.
 */
package app.beldazo.nav;

import no.selnevex.fortolling.kvoteapp.ui.beldazo.BeldaZoFragment;

public interface BeldaZoNavigator {
    void navigate(BeldaZoFragment fragment);
}
