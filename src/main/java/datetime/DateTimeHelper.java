/*
 * Joda-Time helpers pinned to the Oslo zone: one formats a time for display, one gives the current
 * Oslo time one minute ahead, and one looks up the zone itself.
 */
package datetime;

import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

public final class DateTimeHelper {
    public static final String formatDateTime(DateTime dateTime) {
        Intrinsics.checkNotNullParameter(dateTime, "dateTime");
        // Prints two digits each for day, month and year, then a 24-hour time, as in 05.03.xx
        // 14:07.
        String dtStr = DateTimeFormat.forPattern("dd.MM.yy HH:mm").print(dateTime);
        Intrinsics.checkNotNullExpressionValue(dtStr, "forPattern(PATTERN).print(dateTime)");
        return dtStr;
    }

    public static final DateTime currentTimeDelayed() {
        // At 14:30 Oslo time this gives 14:31 in the Oslo zone.
        DateTime dt = new DateTime(osloZone()).plusMinutes(1).withZone(osloZone());
        Intrinsics.checkNotNullExpressionValue(dt, "DateTime(dateTimeZone)\n            .plusMinutes(DELAY)\n            .withZone(dateTimeZone)");
        return dt;
    }

    public static final DateTimeZone osloZone() {
        // The zone is looked up by ID on each call, not cached.
        DateTimeZone zone = DateTimeZone.forID("Europe/Oslo");
        Intrinsics.checkNotNullExpressionValue(zone, "forID(\"Europe/Oslo\")");
        return zone;
    }
}
