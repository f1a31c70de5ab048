/*
 * Bridges the dialog's date callback to the helper's listener and reorders the arguments to day,
 * month, year.
 */
package picker;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    public final DatePickerHelper helper;

    public DatePickerListener(DatePickerHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        DatePickerHelper pickerHelper = this.helper;
        // Read on each call, so a listener set after construction is used; with none set, the pick
        // is dropped.
        DatePickerHelper.DateSelectionCallback localListener = pickerHelper.listener;
        if (localListener != null) {
            localListener.onDateSelected(dayOfMonth, month, year);
        }

    }
}
