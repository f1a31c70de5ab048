package app.ui.base;

import no.selnevex.fortolling.kvoteapp.ui.SummaryFragment;

/**
 * An interface used for implementing some actions in classes
 */
public interface SummaryActionInterface {
    /**
     * Runs one action against the SummaryFragment the caller passes in.
     */
    public void runOnSummary(final SummaryFragment summary);
}
