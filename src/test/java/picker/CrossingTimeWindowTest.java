/*
 * Drives the time step of the crossing-time pickers directly, with Joda's clock fixed and both
 * default time zones set to Oslo, so window edges and warning texts are the same on every machine.
 */
package picker;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.TimeZone;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The crossing time picked on the time picker is kept between now (plus the delay) and 48 hours ahead. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrossingTimeWindowTest {
    private static final DateTimeZone OSLO = DateTimeZone.forID("Europe/Oslo");
    private DateTimeZone zone;
    private TimeZone timeZone;
    private DateTime picked;

    @Before
    public void setUp() {
        // Saves both defaults so tearDown can put them back, leaving later tests with the
        // machine's zones and clock.
        zone = DateTimeZone.getDefault();
        timeZone = TimeZone.getDefault();
        DateTimeZone.setDefault(OSLO);
        // Joda and java.util keep separate default zones, so both are set.
        TimeZone.setDefault(OSLO.toTimeZone());
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2024, 6, 10, 12, 0, OSLO).getMillis());
    }

    @After
    public void tearDown() {
        DateTimeUtils.setCurrentMillisSystem();
        DateTimeZone.setDefault(zone);
        TimeZone.setDefault(timeZone);
    }

    private DateTime pick(int day, int hour, int minute) {
        // the date picker reports months from 0
        new DatePickedHandler.TimePickedHandler(RuntimeEnvironment.getApplication(), 2024, 5, day, time -> {
            picked = time;
            return Unit.INSTANCE;
        }).onTimeSelected(hour, minute);
        return picked;
    }

    @Test
    public void aTimeOutsideTheWindowIsMovedToItsEdgeWithAWarning() {
        // Half an hour before the fixed noon lands on the lower edge, one minute after it: the
        // delayed now.
        assertEquals(new DateTime(2024, 6, 10, 12, 1, OSLO).getMillis(), pick(10, 11, 30).getMillis());
        assertEquals("Tidspunktet kan ikke være før 10.06.24 12:01", ShadowToast.getTextOfLatestToast());

        // One o'clock two days on is past the edge exactly 48 hours ahead, so it lands on noon.
        assertEquals(new DateTime(2024, 6, 12, 12, 0, OSLO).getMillis(), pick(12, 13, 0).getMillis());
        assertEquals("Tidspunktet kan ikke være etter 12.06.24 12:00", ShadowToast.getTextOfLatestToast());

        // Clearing the shown toasts lets the count prove that the in-window picks, next morning
        // and five past noon, stay as they are with no warning.
        ShadowToast.reset();
        assertEquals(new DateTime(2024, 6, 11, 8, 0, OSLO).getMillis(), pick(11, 8, 0).getMillis());
        assertEquals(new DateTime(2024, 6, 10, 12, 5, OSLO).getMillis(), pick(10, 12, 5).getMillis());
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
