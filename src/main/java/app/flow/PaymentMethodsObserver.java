/*
 * Picks the payment method to preselect from the first emitted list of payment methods and writes
 * it into a MediatorLiveData. It then detaches from the view model's paymentMethods source, so
 * later changes to the list do not override the choice. VIPPS wins when the VIPPS repository
 * reports it as the last used payment. Otherwise, if any method carries a card, a SWEDBANKPAY
 * method with the active card is chosen, and if none does, null is emitted.
 */
package app.flow;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import no.selnevex.fortolling.kvoteapp.model.entities.Card;
import no.selnevex.fortolling.kvoteapp.model.payment.PaymentMethod;
import no.selnevex.fortolling.kvoteapp.model.payment.PaymentType;
import no.selnevex.fortolling.kvoteapp.viewmodel.PaymentViewModel;

public final class PaymentMethodsObserver implements Observer {
    public final MediatorLiveData output;
    public final PaymentViewModel viewModel;

    @Override
    public final void onChanged(Object value) {
      MediatorLiveData output = this.output;
      PaymentViewModel viewModel = this.viewModel;
      List list = (List) value;
      Intrinsics.checkNotNullParameter(output, "$this_apply");
      Intrinsics.checkNotNullParameter(viewModel, "this$0");
      PaymentMethod method = null;
      // This is checked before the list is read, so when it is true the list's contents do not
      // matter.
      boolean vippsAvailable = viewModel.vippsRepository.isLastUsedPayment();
      if (vippsAvailable) {
         method = new PaymentMethod(PaymentType.VIPPS, null);
      } else {
         Intrinsics.checkNotNullExpressionValue(list, "list");
         // stays true unless some payment method in the list holds a card
         boolean noCard = true;
         if (!list.isEmpty()) {
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
               PaymentMethod it = (PaymentMethod) iterator.next();
               if (it.getCard() != null) {
                  noCard = false;
                  break;
               }
            }
         }

         if (!noCard) {
            PaymentType type = PaymentType.SWEDBANKPAY;
            // Card-less methods contribute null entries here, and the search below skips them.
            ArrayList cards = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (Iterator iterator = list.iterator(); iterator.hasNext(); ) {
               cards.add(((PaymentMethod) iterator.next()).getCard());
            }

            // When cards exist but none has active equal to TRUE, activeCard stays null and a
            // card-less SWEDBANKPAY method is emitted.
            Card activeCard = null;
            for (Object item : cards) {
               Card card = (Card) item;
               if (card != null && Intrinsics.areEqual(card.getActive(), Boolean.TRUE)) {
                  activeCard = card;
                  break;
               }
            }
            method = new PaymentMethod(type, activeCard);
         }
      }

      output.setValue(method);
      output.removeSource(viewModel.paymentMethods);
   }

   public PaymentMethodsObserver(MediatorLiveData output, PaymentViewModel viewModel) {
      this.output = output;
      this.viewModel = viewModel;
   }
}
