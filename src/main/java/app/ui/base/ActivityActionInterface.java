package app.ui.base;

import no.selnevex.fortolling.kvoteapp.ui.MainActivity;

/**
 * An interface used for implementing some actions in classes
 */
public interface ActivityActionInterface {
    /**
     * Runs one action against the MainActivity the caller passes in.
     */
    public void runOnActivity(final MainActivity activity);
}
