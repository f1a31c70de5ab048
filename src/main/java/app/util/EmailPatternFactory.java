/*
 * Builds the email pattern: a quoted or dot-joined local part, '@', then host labels up to 63
 * characters ending in a two-to-six-letter suffix, or four one-to-three-digit groups.
 */
package app.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.regex.Pattern;

public final class EmailPatternFactory extends Lambda<Pattern> implements Function0<Pattern> {
	public static final EmailPatternFactory INSTANCE = new EmailPatternFactory();

	public EmailPatternFactory() {
		super(0);
	}

	@Override
	public final Pattern invoke() {
		String address = "((\"[^\"]+\")|(" +
			"([a-zA-Z0-9!#$%&'*+\\-=?^_`{|}~])" +
			"+(\\.([a-zA-Z0-9!#$%&'*+\\-=?^_`{|}~])+)*" +
			"))";
		String domain = "(" +
			"((" +
			"([a-zA-Z0-9]\\.)|([a-zA-Z0-9]([a-zA-Z0-9\\-]{0,61})[a-zA-Z0-9]\\.)" +
			")*([a-zA-Z0-9]([a-zA-Z0-9\\-]{0,61})[a-zA-Z0-9]\\.)([a-zA-Z]{2,6}))|((\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3}))" +
			")";
		// The pattern has no anchors; EmailValidator tests it with matches(), which requires the
		// whole string to fit.
		return Pattern.compile(address + "@" + domain);
	}
}
