/*
 * Reacts to each selected PaymentMethod by updating the payment screen's save-card toggle, footer
 * and header, and logs every non-null selection as an analytics event. A null method means nothing
 * is chosen: the header's right button is disabled, the footer shows the not-chosen text, and the
 * change button is hidden.
 */
package app.payment;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.payment.PaymentMethod;
import no.selnevex.fortolling.kvoteapp.model.payment.PaymentType;
import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment;
import app.ui.binding.ContentBinding;
import app.ui.payment.PaymentMethodLabels;

public final class PaymentMethodBindingObserver implements Observer {
    public final PaymentFragment fragment;
    public final ContentBinding binding;

    public PaymentMethodBindingObserver(PaymentFragment fragment, ContentBinding binding) {
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onChanged(Object obj) {
        PaymentFragment this$0 = this.fragment;
        ContentBinding this_with = this.binding;
        PaymentMethod paymentMethod = (PaymentMethod) obj;
        TextView textView = null;
        if (paymentMethod != null) {
            PaymentType paymentType = paymentMethod.getPaymentType();
            String typeName = paymentType == null ? null : paymentType.name();
            String screen = this$0.screenName;
            // The event is named "Screen : " plus the fragment's screenName, with an Action
            // property of SELECTED_PAYMENT_TYPE_ plus the type name. A missing type gives the
            // suffix "null", because stringPlus writes null as that text.
            String action = Intrinsics.stringPlus("SELECTED_PAYMENT_TYPE_", typeName);
            HashMap<String, String> properties = new HashMap<>();
            properties.put("Action", action);
            Analytics.trackEvent(Intrinsics.stringPlus("Screen : ", screen), properties);
        }
        // The toggle appears only when the method equals a SWEDBANKPAY method whose second field
        // is null, as judged by PaymentMethod.equals. A null method never matches.
        if (Intrinsics.areEqual(paymentMethod, new PaymentMethod(PaymentType.SWEDBANKPAY, null))) {
            this_with.toggle.toggleText.setText(this$0.getString(R.string.save_card_information));
            this_with.toggle.toggleBar.setVisibility(View.VISIBLE);
            this_with.toggle.toggleBar.requestFocus();
        } else {
            this_with.toggle.toggleBar.setVisibility(View.GONE);
            // Unticking on every other method keeps an earlier save-card choice from carrying over
            // after the user switches away.
            this_with.toggle.checkBox.setChecked(false);
        }
        // The change button is made visible first and hidden again below when no method is set, so
        // each emission leaves it in the right state.
        this_with.footer.changeButton.setVisibility(View.VISIBLE);
        this_with.header.rightButton.setEnabled(paymentMethod != null);
        if (paymentMethod != null) {
            this_with.footer.changeButton.setText(this$0.getString(R.string.change));
            this_with.footer.methodText.setText(this$0.getString(R.string.payment_method));
            TextView methodTextView = this_with.footer.methodText;
            Context requireContext = this$0.requireContext();
            methodTextView.setText(PaymentMethodLabels.getLabel(requireContext, paymentMethod));
            // The VIPPS type is coloured with R.color.vipps; every other type uses
            // R.color.dark_green.
            methodTextView.setTextColor(ContextCompat.getColor(methodTextView.getContext(), paymentMethod.getPaymentType() == PaymentType.VIPPS ? R.color.vipps : R.color.dark_green));
            textView = methodTextView;
        }
        // textView stays null exactly when paymentMethod is null, so this block is the path for an
        // empty selection.
        if (textView == null) {
            this_with.footer.methodText.setText(this$0.getString(R.string.payment_method_not_chosen));
            this_with.footer.changeButton.setVisibility(View.GONE);
        }
    }
}
