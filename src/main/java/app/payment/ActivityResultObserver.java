/*
 * Receives the result of an activity launched for PaymentFragment and turns it into the fragment's
 * next step. Only Activity.RESULT_OK completes the payment, passing true to completePayment. The
 * observer keeps its fragment for its whole lifetime and acts on it directly.
 */
package app.payment;

import android.app.Activity;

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
        // Any other result code, cancel included, cancels the payment.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            this$0.completePayment(true);
        } else {
            this$0.cancelPayment();
        }
    }
}
