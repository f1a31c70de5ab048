/*
 * Holds the suspended state of the view model's payForDeclaration coroutine between resumptions:
 * first, second and third keep values across suspension points, and labelBits records where to
 * resume.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import no.selnevex.fortolling.kvoteapp.viewmodel.PaymentViewModel;

@DebugMetadata(c = "no.selnevex.fortolling.kvoteapp.viewmodel.PaymentViewModel", f = "PaymentViewModel.kt", l = {185, 187}, m = "payForDeclaration")
public final class PayForDeclarationContinuation extends ContinuationImpl {
    public Object first;
    public Object second;
    public Object third;
    public int labelBits;

    public final PaymentViewModel viewModel;

   public PayForDeclarationContinuation(PaymentViewModel viewModel, Continuation<? super PayForDeclarationContinuation> completion) {
      super((Continuation) completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.third = result;
      // Setting the sign bit of labelBits flags this call as a resumption, with the awaited result
      // stored in third just before.
      this.labelBits |= Integer.MIN_VALUE;
      return PaymentViewModel.checkAndSettlePayment(this.viewModel, null, 0, this);
   }
}
