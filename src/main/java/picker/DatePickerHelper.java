/*
 * Wraps a DatePickerDialog that opens on today's date, and routes the chosen date through
 * DatePickerListener to whatever DateSelectionCallback is in listener.
 */
package picker;

import android.app.DatePickerDialog;
import android.content.Context;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;
import no.selnevex.fortolling.kvoteapp.R;

public final class DatePickerHelper {
    public final DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Left null until a caller sets it; a date picked while it is null is ignored.
     */
    public DateSelectionCallback listener;
    public DatePickerDialog dialog;

    public DatePickerHelper(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.dateSetListener = new DatePickerListener(this);
        Calendar calendar = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, the zero-based MONTH and DAY_OF_MONTH.
        DatePickerDialog pickerDialog = new DatePickerDialog(context, R.style.AppCompatDialogStyle, this.dateSetListener, calendar.get(1), calendar.get(2), calendar.get(5));
        this.dialog = pickerDialog;
    }

    public static interface DateSelectionCallback {
        /**
         * The day comes first, unlike the dialog's own order, and the month stays zero-based.
         */
        void onDateSelected(int day, int month, int year);
    }
}
