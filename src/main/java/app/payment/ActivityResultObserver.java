package app.payment;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import no.selnevex.fortolling.kvoteapp.ui.payment.PaymentFragment;

public final class ActivityResultObserver implements ActivityResultCallback<ActivityResult> {
    public final PaymentFragment fragment;

    public ActivityResultObserver(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        PaymentFragment this$0 = this.fragment;
        ActivityResult activityResult = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK. Any other code, cancel included, cancels the payment.
        if (activityResult.getResultCode() == -1) {
            this$0.completePayment(true);
        } else {
            this$0.cancelPayment();
        }
    }
}
