/*
 * Validates an email address against the pattern from EmailPatternFactory, compiled once on first
 * use by the lazy holder; an empty string fails before the pattern is consulted.
 */
package app.util;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

public final class EmailValidator {
    public static final EmailValidator INSTANCE = null;
    public static final Lazy<Pattern> emailPattern = LazyKt.lazy(EmailPatternFactory.INSTANCE);

    public static final boolean isValidEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "email");
        return email.length() > 0 && EmailValidator.emailPattern.getValue().matcher(email).matches();
    }

}
