/*
 * Bound to the MainActivity passed in, so every retry subscribes that same activity's loading
 * observation again through observeLoading.
 */
package app.ui.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import no.selnevex.fortolling.kvoteapp.ui.MainActivity;

/**
 * Retry callback for ActivityBalanceObserver errors; each call reruns observeLoading and returns
 * Unit.
 */
public final class ObserveLoadingRetry extends Lambda implements Function0 {
    public final MainActivity activity;

    public ObserveLoadingRetry(final MainActivity activity) {
        // Arity 0 marks a lambda that takes no arguments, matching Function0.
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        activity.observeLoading();
        return Unit.INSTANCE;
    }
}
