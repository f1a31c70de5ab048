/*
 * A one-argument Kotlin function that tells whether a view is a TextView and returns the answer as
 * a boxed Boolean.
 */
package app.ui.base;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless predicate; the single instance can be reused.
 */
public final class IsTextViewPredicate extends Lambda implements Function1 {
    public static final IsTextViewPredicate instance = new IsTextViewPredicate();

    public IsTextViewPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast to View runs first, so an argument that is not a View throws
        // ClassCastException.
        Intrinsics.checkNotNullParameter((View)obj, "it");
        // True for TextView and its subclasses. A null argument throws before this check.
        return Boolean.valueOf(obj instanceof TextView);
    }
}
