package app.ui.base;

import no.selnevex.fortolling.kvoteapp.ui.StartFragment;

/**
 * An interface used for implementing some actions in classes
 */
public interface FragmentActionInterface {
    /**
     * Runs one action against the StartFragment the caller passes in.
     */
    public void runOnFragment(final StartFragment fragment);
}
