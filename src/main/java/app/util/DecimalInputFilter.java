package app.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The text as it would be after the edit, with the replaced range left out, is tested. Null
        // keeps the input and "" drops it.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        return pattern.matcher(result).matches() ? null : "";
    }
}
