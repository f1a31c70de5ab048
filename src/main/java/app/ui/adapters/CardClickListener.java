/*
 * Asks the owning CardListAdapter to confirm deleting the Card captured at construction. The click
 * only reaches confirmDeleteCard and removes nothing here, and a null owner or card throws first.
 */
package app.ui.adapters;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.model.entities.Card;

public final
class CardClickListener
implements View.OnClickListener {

    public CardClickListener(CardListAdapter owner, Card card) {
        this.owner = owner;
        this.card = card;
    }

    public final CardListAdapter owner;
    public final Card card;

    @Override public final void onClick(View view) {
        CardListAdapter owner = this.owner;
        Card card = this.card;

        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(card, "$card");
        owner.confirmDeleteCard.invoke(card);
    }
}
