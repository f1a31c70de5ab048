/*
 * Handles clicks on the payment screen's back control: it pops the navigation back stack only when
 * the fragment's canProceed check returns true, and otherwise ignores the click.
 */
package app.payment;

import android.view.View;

import androidx.navigation.fragment.FragmentKt;

import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment;

public final class BackClickListener implements View.OnClickListener {
    public final PaymentFragment fragment;

    public BackClickListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        PaymentFragment this$0 = this.fragment;
        if (this$0.canProceed()) {
            FragmentKt.findNavController(this$0).popBackStack();
        }
    }
}
