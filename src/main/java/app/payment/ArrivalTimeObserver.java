/*
 * Shows the arrival time on the payment screen by formatting each DateTime it is given and writing
 * it into the summary's date text view.
 */
package app.payment;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment;
import app.ui.binding.ContentBinding;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public final class ArrivalTimeObserver implements Observer {
    public final PaymentFragment fragment;

    public ArrivalTimeObserver(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PaymentFragment this$0 = this.fragment;
        DateTime dateTime = (DateTime) obj;
        ContentBinding binding = this$0.binding;
        TextView textView = binding.summary.dateText;
        // Each field has two digits, the year has two digits, hours use the 24-hour clock, and
        // seconds are dropped.
        String print = DateTimeFormat.forPattern("dd.MM.yy HH:mm").print(dateTime);
        textView.setText(print);
    }
}
