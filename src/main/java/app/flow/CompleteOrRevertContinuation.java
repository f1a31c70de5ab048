/*
 * Keeps the suspended state of completeOrRevertProcessing. Five object slots, one int slot and the
 * last result survive each suspension, and label picks the resume point, one for each suspension
 * listed in the metadata. invokeSuspend stores the result and calls back into the same method.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel;

@DebugMetadata(f = "MainViewModel.kt", l = {244, 249, 256, 258, 261, 265}, m = "completeOrRevertProcessing", c = "no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel")
public final class CompleteOrRevertContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public int I$0;
    public Object result;
    public int label;
    public final MainViewModel viewModel;

    public CompleteOrRevertContinuation(MainViewModel viewModel, Continuation<? super CompleteOrRevertContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // Returning the method's value lets the coroutine machinery see whether it suspended again
        // or finished.
        return viewModel.completeOrRevertProcessing(null, this);
    }
}
