/*
 * Observer shared through one static instance that ignores every Resource it receives; a value
 * that is not a Resource throws ClassCastException on the cast.
 */
package app.receipt.listeners;

import androidx.lifecycle.Observer;

import no.selnevex.fortolling.kvoteapp.model.Resource;

public final class NoOpResourceObserver implements Observer {

    public static final NoOpResourceObserver instance = new NoOpResourceObserver();

    @Override
    public final void onChanged(Object value) {
        Resource resource = (Resource) value;
    }
}
