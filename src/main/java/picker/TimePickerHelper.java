/*
 * Wraps a TimePickerDialog preset to the current hour and minute, and routes the chosen time
 * through TimePickerListener to listener.
 */
package picker;

import android.app.TimePickerDialog;
import android.content.Context;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;
import no.selnevex.fortolling.kvoteapp.R;

public final class TimePickerHelper {
    public final TimePickerDialog.OnTimeSetListener timeSetListener;
    /**
     * Mutable, so DatePickedHandler can swap in a new callback before each show.
     */
    public TimeSelectionCallback listener;
    public TimePickerDialog dialog;

    public TimePickerHelper(Context context, boolean is24HourView) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.timeSetListener = new TimePickerListener(this);
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE; is24HourView chooses the clock
        // style.
        TimePickerDialog pickerDialog = new TimePickerDialog(context, R.style.AppCompatDialogStyle, this.timeSetListener, calendar.get(11), calendar.get(12), is24HourView);
        this.dialog = pickerDialog;
    }

    public static interface TimeSelectionCallback {
        void onTimeSelected(int hourOfDay, int minute);
    }
}
