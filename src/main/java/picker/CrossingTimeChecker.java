/*
 * Supplies the upper bound for a picked crossing time, 48 hours from now in Oslo time, and a
 * same-day test that DatePickedHandler uses to clamp a picked time.
 */
package picker;

import kotlin.jvm.internal.Intrinsics;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class CrossingTimeChecker {
    public static final CrossingTimeChecker INSTANCE = new CrossingTimeChecker();

    /**
     * Computed from the clock on each call, so two calls return slightly different values.
     */
    public final DateTime maxSelectableTime() {
        DateTime now = DateTime.now();
        DateTimeZone zone = DateTimeZone.forID("Europe/Oslo");
        Intrinsics.checkNotNullExpressionValue(zone, "forID(\"Europe/Oslo\")");
        now = now.withZone(zone);
        Intrinsics.checkNotNullExpressionValue(now, "now().withZone(dateTimeZone)");
        DateTime maxSelectableDate = now.plusHours(48);
        Intrinsics.checkNotNullExpressionValue(maxSelectableDate, "DateTimeHelper.currentDateTime.plusHours(MAX_HOURS)");
        return maxSelectableDate;
    }

    /**
     * Compares only month and day, not year, so the same day a year apart counts as a match.
     * Neither argument is converted to the other's zone.
     */
    public final boolean isSameDay(DateTime dateTime, DateTime other) {
        if (dateTime.getMonthOfYear() == other.getMonthOfYear()) {
            if (dateTime.getDayOfMonth() == other.getDayOfMonth()) {
                return true;
            }
        }

        return false;
    }
}
