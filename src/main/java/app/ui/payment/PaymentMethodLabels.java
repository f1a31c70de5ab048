/*
 * Builds the display label for a payment method from its type ordinal. A card type shows either
 * the new-card string or the card type plus the last four digits of the number. The other
 * supported type shows its own string resource.
 */
package app.ui.payment;

import android.content.Context;

import kotlin.NoWhenBranchMatchedException;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.entities.Card;
import no.selnevex.fortolling.kvoteapp.model.payment.PaymentMethod;

public final class PaymentMethodLabels {
    public static final String getLabel(Context context, PaymentMethod paymentMethod) {
        // Ordinal 0 is the card payment type, ordinal 1 is Vipps
        int ordinal = paymentMethod.getPaymentType().ordinal();
        String label;
        if (ordinal != 0) {
            if (ordinal != 1) {
                // Any ordinal above 1 has no label and fails here.
                throw new NoWhenBranchMatchedException();
            }
            label = context.getString(R.string.payment_method_vipps);
        } else {
            if (paymentMethod.getCard() == null) {
                label = context.getString(R.string.payment_method_new_card);
            } else {
                Card card = paymentMethod.getCard();
                StringBuilder builder = new StringBuilder().append((Object) card.getCardType()).append(' ');
                String cardNumber = card.getCardNumber();
                String lastDigits;
                if (cardNumber == null) {
                    lastDigits = null;
                } else {
                    // Starting at the length minus four keeps the last four characters, so a card
                    // type printing as T with a number ending in 4242 yields T 4242.
                    lastDigits = cardNumber.substring(card.getCardNumber().length() - 4);
                }
                label = builder.append((Object) lastDigits).toString();
            }
        }
        return label;
    }
}
