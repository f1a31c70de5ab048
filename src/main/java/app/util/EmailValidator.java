package app.util;

import kotlin.Lazy;
import d.y.c.j;

import java.util.regex.Pattern;

import l.a.a.b.g.h;

public final class EmailValidator {
    public static final EmailValidator INSTANCE = null;
    public static final Lazy emailPattern = h.Z2(EmailPatternFactory.INSTANCE);

    public static final boolean isValidEmail(String email) {
        j.e(email, "email");
        // Empty input is rejected without consulting the pattern.
        return email.length() > 0 && ((Pattern) EmailValidator.emailPattern.getValue()).matcher(email).matches();
    }

}
