/*
 * Pins down number formatting and parsing shared by the screens, and the one-shot LiveData
 * observer helper, under Robolectric so Android's lifecycle classes run.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SharedHelpersTest {

    @Test
    public void feesOnSummaryAndReceiptAreGroupedWithCommaAndAtMostTwoDecimals() {
        // summary: SharedHelpers.formatToString(fee, false, 1); receipt: paid.formatToString()
        assertEquals("1\u00a0234,57", SharedHelpers.formatToString(new BigDecimal("1234.565"), false, 1));
        // Grouping uses a no-break space and a decimal comma, and the exact decimal 1234.565
        // rounds its half up to ,57; the double 2.675 lies just under 2.675 in binary yet gives
        // 2,68, so the exact binary value is not what gets rounded.
        assertEquals("2,68", SharedHelpers.formatToString(2.675, false, 1));
        // A whole amount comes out with no decimals.
        assertEquals("150", NumberFormattingKt.formatToString(150.0, true));
    }

    @Test
    public void amountsForTextFieldsAreUngroupedAndParseBack() {
        String text = SharedHelpers.formatToString(1234.5, false);
        assertEquals("1234,5", text);
        assertEquals(1234.5, SharedHelpers.parseDecimal(text), 0.0);
        // Comma and dot are both accepted; empty text and text with two separators give null
        // rather than throwing.
        assertEquals(0.75, SharedHelpers.parseDecimal("0.75"), 0.0);
        assertNull(SharedHelpers.parseDecimal(""));
        assertNull(SharedHelpers.parseDecimal("1,2,3"));
    }

    @Test
    public void observeOnceHandsOnOnlyTheFirstValue() {
        // The field initializer runs before the instance initializer, so the registry exists when
        // it is moved to RESUMED; an active owner lets each setValue reach the observer at once.
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);
            { registry.setCurrentState(Lifecycle.State.RESUMED); }

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        MutableLiveData<String> data = new MutableLiveData<>();
        List<String> seen = new ArrayList<>();
        SharedHelpers.observeOnce(data, owner, value -> { seen.add(value); return Unit.INSTANCE; });

        data.setValue("first");
        data.setValue("second");
        assertEquals(List.of("first"), seen);
        assertFalse(data.hasObservers());
    }
}
