/*
 * Re-evaluates an earlier DeclareResult: it takes that result's customsClearanceAboveQuota, asks
 * the repository's evaluateDeclaration for a new result and posts it to a MediatorLiveData. The
 * boolean passed along is true only when that clearance's status is IN_PROGRESS. invoke and create
 * each build a fresh instance from the same captured fields, and the body never suspends.
 */
package app.flow;

import androidx.lifecycle.MediatorLiveData;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import app.model.declaration.DeclareResult;
import app.repository.CustomsClearanceRepository;
import kotlin.ResultKt;
import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc;
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus;
import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel;

@DebugMetadata(c = "no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel$beldaZoResult$2$1$1", f = "MainViewModel.kt", l = {}, m = "invokeSuspend")
public final class TravelResultSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MediatorLiveData<DeclareResult> result;
    public final DeclareResult clearanceResult;
    public final MainViewModel viewModel;

    @Override
    public Object invoke(Object scopeObject, Object continuation) {
        Continuation completion = (Continuation) continuation;
        TravelResultSuspend next = new TravelResultSuspend(result, clearanceResult, viewModel, completion);
        Unit unit = Unit.INSTANCE;
        next.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object data) {
        // Throws if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(data);
        MediatorLiveData<DeclareResult> output = this.result;
        // Any status other than IN_PROGRESS, including null, takes the false branch.
        if (this.clearanceResult.customsClearanceAboveQuota.getStatus() == CustomsClearanceStatus.IN_PROGRESS) {
            CustomsClearanceRepository repository = this.viewModel.customsClearanceRepository;
            CustomsClearanceForCalc cc = this.clearanceResult.customsClearanceAboveQuota;
            // postValue delivers the result on the main thread, so the evaluation itself may run
            // on another thread.
            output.postValue(repository.evaluateDeclaration(cc, true));
        } else {
            CustomsClearanceRepository repository = this.viewModel.customsClearanceRepository;
            CustomsClearanceForCalc cc = this.clearanceResult.customsClearanceAboveQuota;
            output.postValue(repository.evaluateDeclaration(cc, false));
        }

        return Unit.INSTANCE;
    }

    public TravelResultSuspend(MediatorLiveData<DeclareResult> result, DeclareResult clearanceResult, MainViewModel viewModel,
            Continuation<? super TravelResultSuspend> completion) {
        // Arity 2 matches the scope and continuation passed to invoke.
        super(2, (Continuation) completion);
        this.result = result;
        this.clearanceResult = clearanceResult;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new TravelResultSuspend(result, clearanceResult, viewModel, (Continuation) completion);
    }
}
