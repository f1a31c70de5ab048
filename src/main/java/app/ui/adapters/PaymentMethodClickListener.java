/*
 * On click, hands the PaymentMethod captured at construction to the owning PaymentMethodAdapter's
 * choosePaymentMethod callback. Each listener is tied to one method, so rebinding a row to another
 * method needs a new listener. A null owner or method throws first.
 */
package app.ui.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.model.payment.PaymentMethod;

public final
class PaymentMethodClickListener
implements View.OnClickListener {

    public PaymentMethodClickListener(PaymentMethodAdapter owner, PaymentMethod paymentMethod) {
        this.owner = owner;
        this.paymentMethod = paymentMethod;
    }

    public final PaymentMethodAdapter owner;
    public final PaymentMethod paymentMethod;

    @Override public final void onClick(View view) {
        PaymentMethodAdapter owner = this.owner;
        PaymentMethod paymentMethod = this.paymentMethod;

        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(paymentMethod, "$paymentMethod");
        owner.choosePaymentMethod.invoke(paymentMethod);
    }
}
