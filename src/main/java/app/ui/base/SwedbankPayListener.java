/*
 * A callback contract for handing a SwedbankPayFragment to an implementation.
 */
package app.ui.base;

import no.selnevex.fortolling.kvoteapp.ui.SwedbankPayFragment;

public interface SwedbankPayListener {
    void bindFragment(SwedbankPayFragment fragment);
}
