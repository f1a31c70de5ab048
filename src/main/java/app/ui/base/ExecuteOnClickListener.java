package app.ui.base;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * A click listener that runs the given action
 *
 * @param action - lambda to be executed on click
 */
public final class ExecuteOnClickListener implements View.OnClickListener {
    public final Function0<Unit> action;
    /**
     * The action is checked for null only on click, not here.
     */
    public ExecuteOnClickListener(final Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // A null action throws a Kotlin null-parameter exception at click time.
        Intrinsics.checkNotNullParameter(action, "$executeOnClick");
        // The clicked view is not passed to the action.
        action.invoke();
    }
}
