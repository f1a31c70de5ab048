/*
 * Checks the click debounce that every button gets from SharedHelpers, moving time only through
 * Robolectric's paused main looper clock.
 */
package app.ui.events;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import app.util.SharedHelpers;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebouncedClickListenerTest {

    @Test
    public void tapsInsideTheIntervalAreDroppedAndTheWindowCountsFromTheAcceptedTap() {
        AtomicInteger clicks = new AtomicInteger();
        View view = new View(RuntimeEnvironment.getApplication());
        // as every button gets it: SharedHelpers.setOnSafeClickListener(view, onSafeClick)
        SharedHelpers.setOnSafeClickListener(view, v -> { clicks.incrementAndGet(); return Unit.INSTANCE; });

        // Puts the clock at 5000 ms before the first tap, far from the clock's start.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        view.performClick();
        view.performClick();
        assertEquals(1, clicks.get());

        // Trace: accepted tap at 5000 ms, dropped tap at 5600, accepted at 6100; had the dropped
        // tap restarted the window, 6100 would be only 500 ms after it and be dropped too.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        view.performClick();
        assertEquals("1100 ms after the accepted tap", 2, clicks.get());
    }
}
