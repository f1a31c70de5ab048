/*
 * Turns the saved card list into the payment methods on offer: one SWEDBANKPAY method per card in
 * card order, then a VIPPS method, then a card-less SWEDBANKPAY method. For example, two cards
 * yield four methods. The single shared INSTANCE serves as the mapping function.
 */
package app.flow;

import androidx.arch.core.util.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import no.selnevex.fortolling.kvoteapp.model.entities.Card;
import no.selnevex.fortolling.kvoteapp.model.payment.PaymentMethod;
import no.selnevex.fortolling.kvoteapp.model.payment.PaymentType;

public final class PaymentMethodsBuilder implements Function<List<Card>, List<PaymentMethod>> {
    public static final PaymentMethodsBuilder INSTANCE = new PaymentMethodsBuilder();

    @Override
    public final List<PaymentMethod> apply(List<Card> value) {
        List<Card> cards = (List<Card>)value;
        Intrinsics.checkNotNullExpressionValue(cards, "cards");
        // Presizes the list to the card count; collectionSizeOrDefault falls back to 10 only for
        // an Iterable that is not a Collection.
        ArrayList<PaymentMethod> cardMethods = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cards, 10));

        for (Card card : cards) {
            cardMethods.add(new PaymentMethod(PaymentType.SWEDBANKPAY, card));
        }

        List methods = CollectionsKt.toMutableList((Collection) cardMethods);
        PaymentMethod vipps = new PaymentMethod(PaymentType.VIPPS, null);
        methods.add(vipps);
        methods.add(new PaymentMethod(PaymentType.SWEDBANKPAY, null));
        return methods;
    }
}
