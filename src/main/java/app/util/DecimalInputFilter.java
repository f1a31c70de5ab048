package app.util;

import android.text.InputFilter;
import android.text.Spanned;

import d.y.c.j;

import java.util.regex.Pattern;

public final class DecimalInputFilter implements InputFilter {

    public final Pattern pattern;

    public DecimalInputFilter(int digitsBeforeZero, int digitsAfterZero) {
        super();
        // With (3, 2), "123,45" and "1.5" match but "1234" does not. Dot or comma is the
        // separator, and empty text also matches.
        this.pattern = Pattern.compile("^\\d{0," + digitsBeforeZero + "}(?:[\\.,]\\d{0," + digitsAfterZero + "})?$");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        j.e(source, "source");
        j.e(dest, "dest");
        // The insertion is appended to the end of the current text before testing. Null keeps the
        // input and "" drops it.
        return pattern.matcher(dest + source.toString()).matches() ? null : "";
    }
}
