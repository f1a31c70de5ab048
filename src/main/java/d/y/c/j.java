package d.y.c;

import kotlin.jvm.internal.Intrinsics;

/** Shortened name of {@link Intrinsics}: each member hands on to the stdlib member it stands for. */
public final class j {
    private j() {
    }

    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void e(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    public static void f(Object value, String paramName) {
        Intrinsics.checkParameterIsNotNull(value, paramName);
    }

    public static String k(String prefix, Object value) {
        return Intrinsics.stringPlus(prefix, value);
    }
}
