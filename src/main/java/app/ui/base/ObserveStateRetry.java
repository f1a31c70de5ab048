/*
 * Holds one MainActivity and calls its observeState on each invoke, so repeated cancellations or
 * errors run observeState repeatedly.
 */
package app.ui.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import no.selnevex.fortolling.kvoteapp.ui.MainActivity;

/**
 * Retry callback for ActivityStateObserver errors and a cancelled dialog (DialogCancelListener);
 * each call reruns observeState and returns Unit.
 */
public final class ObserveStateRetry extends Lambda implements Function0 {
    public final MainActivity activity;

    public ObserveStateRetry(final MainActivity activity) {
        // Arity 0 matches Function0, and the Kotlin runtime reports it as the lambda's parameter
        // count.
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        activity.observeState();
        return Unit.INSTANCE;
    }
}
