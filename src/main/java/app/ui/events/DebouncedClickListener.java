/*
 * Drops any click that comes within intervalMillis of the last accepted click and passes the rest
 * to onSafeCLick.
 */
package app.ui.events;

import android.os.SystemClock;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Use in order to prevent double taps
 */
public final class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime;
    public int intervalMillis;
    public final Function1<View, Unit> onSafeCLick;

    // Bit 0 of defaultsMask selects the default interval of 1000 ms
    public DebouncedClickListener(int intervalMillis, Function1<View, Unit> onSafeCLick, int defaultsMask) {
        this.intervalMillis = (defaultsMask & 1) != 0 ? 1000 : intervalMillis;
        this.onSafeCLick = onSafeCLick;
    }

    @Override
    public void onClick(View v) {
        // Time is measured on the monotonic clock since boot. With 1000 ms, clicks at 5000 and
        // 5600 ms keep only the first, and a click at 6100 ms passes because rejected clicks do
        // not move lastClickTime.
        if (SystemClock.elapsedRealtime() - lastClickTime < intervalMillis) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        onSafeCLick.invoke(v);
    }
}
