/*
 * Handles taps on the payment screen's choice rows; the crossing-time branch chains a date dialog
 * to a time dialog through DatePickedHandler, and the chosen time reaches the fragment through
 * CrossingTimeListener.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.payment.CrossingTimeListener;

import datetime.DateTimeHelper;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment;

import org.joda.time.DateTime;

import picker.CrossingTimeChecker;
import picker.DatePickedHandler;
import picker.DatePickerHelper;
import picker.TimePickerHelper;

/**
 * Click handler for the choice rows of PaymentFragment: 0 opens the payment method sheet, 1 picks the
 * crossing time, a date within the allowed window and then a time, which goes to the payment view model.
 */
public final class ChoiceClickListener extends Lambda<Unit> implements kotlin.jvm.functions.Function1<View, Unit> {
    public final int kind;
    public final PaymentFragment fragment;

    public ChoiceClickListener(int kind, PaymentFragment fragment) {
        super(1);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(View view) {
        // Every kind other than 0 opens the crossing-time pickers.
        if (this.kind == 0) {
            this.fragment.navigateToAction(R.id.action_paymentFragment_to_paymentMethodFragment);
            return Unit.INSTANCE;
        }
        Context context = this.fragment.requireContext();
        // A time chosen earlier seeds the pickers; with none, they start at the delayed current
        // time.
        DateTime selected = this.fragment.getPaymentViewModel().selectedDate.getValue();
        DatePickerHelper datePicker = new DatePickerHelper(context);
        datePicker.listener = new DatePickedHandler(new TimePickerHelper(context, true),
                selected != null ? selected : DateTimeHelper.currentTimeDelayed(), context, new CrossingTimeListener(this.fragment));
        // DatePicker bounds are epoch milliseconds running from the delayed current time to the
        // latest selectable time; they limit which days can be chosen, not the hour within a day.
        datePicker.dialog.getDatePicker().setMinDate(DateTimeHelper.currentTimeDelayed().getMillis());
        datePicker.dialog.getDatePicker().setMaxDate(CrossingTimeChecker.INSTANCE.maxSelectableTime().getMillis());
        datePicker.dialog.show();
        return Unit.INSTANCE;
    }
}
