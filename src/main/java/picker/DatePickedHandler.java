/*
 * Chains a date pick into a time pick and then clamps the result. onDateSelected installs a
 * TimePickedHandler for the chosen date on the shared TimePickerHelper, presets the dialog to the
 * hour and minute of selectedTime and shows it. When the time is set, the handler builds a
 * DateTime and clamps it between one minute and 48 hours from now, but only when it falls on the
 * same day as the bound it passes. It shows a toast for either change and then passes the result
 * to callback.
 */
package picker;

import android.content.Context;
import android.widget.Toast;

import datetime.DateTimeHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import no.selnevex.fortolling.kvoteapp.R;

import org.joda.time.DateTime;

public final class DatePickedHandler implements DatePickerHelper.DateSelectionCallback {
    public final TimePickerHelper picker;
    public final DateTime selectedTime;
    public final Context context;
    public final Function1<DateTime, Unit> callback;

    public DatePickedHandler(TimePickerHelper picker, DateTime selectedTime, Context context, Function1<? super DateTime, Unit> callback) {
        this.picker = picker;
        this.selectedTime = selectedTime;
        this.context = context;
        this.callback = (Function1<DateTime, Unit>) callback;
    }

    @Override
    public void onDateSelected(int day, int month, int year) {
        // Replaced before show so the time dialog reports to a handler that holds this date.
        this.picker.listener = new TimePickedHandler(this.context, year, month, day, this.callback);
        TimePickerHelper timePicker = this.picker;
        int hourOfDay = this.selectedTime.getHourOfDay();
        int minuteOfHour = this.selectedTime.getMinuteOfHour();
        timePicker.dialog.updateTime(hourOfDay, minuteOfHour);
        timePicker.dialog.show();
    }

    public static final class TimePickedHandler implements TimePickerHelper.TimeSelectionCallback {
        public final Context context;
        public final int year;
        public final int month;
        public final int day;
        public final Function1<DateTime, Unit> callback;

        public TimePickedHandler(Context context, int year, int month, int day, Function1<? super DateTime, Unit> callback) {
            this.context = context;
            this.year = year;
            this.month = month;
            this.day = day;
            this.callback = (Function1<DateTime, Unit>) callback;
        }

        @Override
        public void onTimeSelected(int hourOfDay, int minute) {
            CrossingTimeChecker checker = CrossingTimeChecker.INSTANCE;
            // The date dialog's month is zero-based, hence +1. This DateTime uses the device's
            // default zone, while both bounds are in Oslo time.
            DateTime dateTime = new DateTime(this.year, this.month + 1, this.day, hourOfDay, minute);
            // At 10:00 Oslo time the earliest allowed time is 10:01, so a pick of 09:30 that day
            // becomes 10:01 and a toast shows it.
            DateTime earliest = DateTimeHelper.currentTimeDelayed();
            // A time earlier than the earliest allowed one on the same day is replaced by it
            if (checker.isSameDay(dateTime, earliest) && (earliest.getHourOfDay() > dateTime.getHourOfDay()
                    || earliest.getHourOfDay() == dateTime.getHourOfDay() && earliest.getMinuteOfHour() > dateTime.getMinuteOfHour())) {
                // Read from the clock again instead of reusing earliest, so it can be a moment
                // later than the value compared.
                dateTime = DateTimeHelper.currentTimeDelayed();
                String message = this.context.getString(R.string.crossing_time_before_warning, DateTimeHelper.formatDateTime(dateTime));
                Toast.makeText(this.context, message, Toast.LENGTH_LONG).show();
            } else {
                // Checked only when the early bound did not apply. A pick on a day other than a
                // bound's day passes unchanged, since only same-day hours and minutes are
                // compared.
                DateTime latest = checker.maxSelectableTime();
                // A time later than the latest allowed one on the same day is replaced by it
                if (checker.isSameDay(dateTime, latest) && (latest.getHourOfDay() < dateTime.getHourOfDay()
                        || latest.getHourOfDay() == dateTime.getHourOfDay() && latest.getMinuteOfHour() < dateTime.getMinuteOfHour())) {
                    dateTime = checker.maxSelectableTime();
                    String message = this.context.getString(R.string.crossing_time_after_warning, DateTimeHelper.formatDateTime(dateTime));
                    Toast.makeText(this.context, message, Toast.LENGTH_LONG).show();
                }
            }
            // Invoked once per time pick, with either the picked time or the bound it was moved
            // to.
            this.callback.invoke(dateTime);
        }
    }
}
