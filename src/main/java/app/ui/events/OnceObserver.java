/*
 * Forwards a value only while the owner's pending flag is set and clears the flag in the same
 * atomic step, so each pending value reaches at most one wrapped observer, once.
 */
package app.ui.events;

import androidx.lifecycle.Observer;

public final class OnceObserver<T> implements Observer<T> {
    public final PendingLiveData<T> owner;
    public final Observer<T> observer;

    @Override
    public final void onChanged(T t) {
        if (owner.pending.compareAndSet(true, false)) {
            observer.onChanged(t);
        }
    }

    public OnceObserver(PendingLiveData<T> owner, Observer<T> observer) {
        this.owner = owner;
        this.observer = observer;
    }
}
