/*
 * Holds a suspended call's state between resumptions. The L$ slots and result carry values across
 * a suspension, and label records where to continue. Resuming marks label and re-enters the view
 * model's suspend method with this object.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel;

@DebugMetadata(f = "MainViewModel.kt", l = 307, m = "checkOrderStatusByMode", c = "no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel")
public final class CheckOrderStatusContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object result;
    public int label;
    public final MainViewModel viewModel;

    public CheckOrderStatusContinuation(MainViewModel viewModel, Continuation<? super CheckOrderStatusContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells the suspend method that this continuation is being resumed,
        // not freshly passed in by a caller.
        label |= Integer.MIN_VALUE;
        return viewModel.processVippsPayment(null, this);
    }
}
