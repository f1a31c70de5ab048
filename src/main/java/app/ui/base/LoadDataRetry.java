/*
 * Bound to the single MainActivity given at construction, so every invoke targets that same
 * instance.
 */
package app.ui.base;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import no.selnevex.fortolling.kvoteapp.ui.MainActivity;

/**
 * Zero-argument callback used as a retry action; each call reruns loadData and returns Unit.
 */
public final class LoadDataRetry extends Lambda implements Function0 {
    public final MainActivity activity;

    public LoadDataRetry(final MainActivity activity) {
        // Arity 0 tells the Kotlin runtime that this lambda takes no arguments.
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        activity.loadData();
        return Unit.INSTANCE;
    }
}
