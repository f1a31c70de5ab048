package app.ui.base;

import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shared stateless predicate with the same test as TextViewPredicateA.
 */
public final class TextViewPredicateB extends Lambda implements Function1 {
    public static final TextViewPredicateB instance = new TextViewPredicateB();

    public TextViewPredicateB() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View)obj, "it");
        // True for TextView and its subclasses. A null argument throws before this check.
        return Boolean.valueOf(obj instanceof TextView);
    }
}
