/*
 * Forwards the time dialog's hour and minute to the helper's current listener.
 */
package picker;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

public final class TimePickerListener implements TimePickerDialog.OnTimeSetListener {
    public final TimePickerHelper helper;

    public TimePickerListener(TimePickerHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        TimePickerHelper pickerHelper = this.helper;
        // Looked up on each call, so the most recently set listener receives the time; nothing
        // happens when it is null.
        TimePickerHelper.TimeSelectionCallback localListener = pickerHelper.listener;
        if (localListener != null) {
            localListener.onTimeSelected(hourOfDay, minute);
        }

    }
}
