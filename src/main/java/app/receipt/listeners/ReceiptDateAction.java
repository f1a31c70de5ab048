/*
 * Wraps a call to ReceiptFragment.showActiveState as a Kotlin function with no arguments. The
 * fragment, the latest allowed time and a day value are captured at construction and passed on
 * each time it is invoked.
 */
package app.receipt.listeners;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import no.selnevex.fortolling.kvoteapp.ui.receipt.ReceiptFragment;

import org.joda.time.DateTime;

public final class ReceiptDateAction extends Lambda implements Function0 {
    public final int $newDay;
    public final DateTime $todayLatestAllowed;
    public final ReceiptFragment this$0;

    public ReceiptDateAction(ReceiptFragment receiptFragment, DateTime dateTime, int i) {
        // The 0 passed to Lambda is the function's arity, matching Function0.
        super(0);
        this.this$0 = receiptFragment;
        this.$todayLatestAllowed = dateTime;
        this.$newDay = i;
    }

    @Override
    public Object invoke() {
        this.this$0.showActiveState(this.$todayLatestAllowed, this.$newDay);
        // Returns Unit.INSTANCE, which stands for no value to Kotlin callers.
        return Unit.INSTANCE;
    }
}
