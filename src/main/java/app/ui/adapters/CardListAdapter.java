/*
 * Shows saved cards in a RecyclerView, one row per Card, with its number, expiry date, a type
 * image and a delete button. onCreateViewHolder inflates the row and wraps its looked-up views in
 * an ItemBinding held by a CardViewHolder. onBindViewHolder then fills that binding from cards at
 * the given position. A tap on the delete button passes that row's Card to confirmDeleteCard, so
 * the removal itself is left to the caller. The adapter keeps the caller's list itself, and
 * getItemCount and binding read its current contents.
 */
package app.ui.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.entities.Card;
import no.selnevex.fortolling.kvoteapp.model.entities.CardType;

import app.ui.binding.ItemBinding;

public final class CardListAdapter extends RecyclerView.Adapter {
    public final List<Card> cards;
    public final Function1<Card, Unit> confirmDeleteCard;

    public CardListAdapter(Typeface typeface, List<Card> cards, Function1<? super Card, Unit> confirmDeleteCard) {
        this.typeface = typeface;
        this.cards = cards;
        // The cast lets the callback be stored and invoked with a Card; a callback declared for
        // any supertype of Card still accepts one.
        this.confirmDeleteCard = (Function1<Card, Unit>) confirmDeleteCard;
    }

    public final class CardViewHolder extends RecyclerView.ViewHolder {
        public final ItemBinding binding;

        public CardViewHolder(ItemBinding cardBinding) {
            super(cardBinding.getRoot());

            this.binding = cardBinding;
        }
    }

    public final Typeface typeface;

    /**
     * Holds the Card given at bind time; since each bind installs a new listener, a recycled row
     * never reports the card it showed before.
     */
    class CardClickListener implements View.OnClickListener {

        private final Card card;

        CardClickListener(Card card) { this.card = card; }

        @Override
        public void onClick(View view) {
            confirmDeleteCard.invoke(card);
        }
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CardViewHolder h = (CardViewHolder) holder;
        Card card = cards.get(position);

        ItemBinding binding = h.binding;

        binding.subtitle.setText(card.getCardNumber());
        binding.title.setText(card.getExpireDate());

        binding.action.setTypeface(typeface);

        binding.action.setOnClickListener(new CardClickListener(card));


        // With no card type the row shows the layout's generic card image. The number, expiry and
        // delete button are bound above, so they still show.
        String cardType = card.getCardType();
        if (cardType == null) {
            binding.image.setImageResource(R.drawable.card);
            binding.image.setContentDescription(null);
            return;
        }

        // The raw type string, not the matched constant, becomes the accessibility description, so
        // it is set even when no constant matches.
        binding.image.setContentDescription(cardType);

        // The string is compared with each CardType name ignoring case, and the first match wins;
        // for example "visa" or "Visa" selects VISA, while a string matching no constant leaves
        // UNKNOWN.
        CardType matchingCardType = CardType.UNKNOWN;
        for (CardType type : CardType.values()) {
            if (StringsKt.equals(type.name(), cardType, true)) {
                matchingCardType = type;
                break;
            }
        }

        // UNKNOWN and any other unlisted constant fall to the generic card image, the same one
        // shown for a null type.
        int imgSrc;
        switch (matchingCardType) {
            case MAESTRO:
                imgSrc = R.drawable.maestro;
                break;
            case MASTERCARD:
                imgSrc = R.drawable.mastercard;
                break;
            case VISA:
                imgSrc = R.drawable.visa;
                break;
            default:
                imgSrc = R.drawable.card;
                break;
        }

        binding.image.setImageResource(imgSrc);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_card, parent, false);

        // Bind the views by hand; the first missing one is reported by its resource name
        int missingId = R.id.card_expire;
        TextView cardExpire = view.findViewById(R.id.card_expire);
        if (cardExpire != null) {
            missingId = R.id.card_item_guideline;
            Guideline guideline = view.findViewById(R.id.card_item_guideline);
            if (guideline != null) {
                missingId = R.id.card_number;
                TextView cardNumber = view.findViewById(R.id.card_number);
                if (cardNumber != null) {
                    missingId = R.id.card_type_image;
                    ImageView cardTypeImage = view.findViewById(R.id.card_type_image);
                    if (cardTypeImage != null) {
                        missingId = R.id.delete_card_button;
                        Button deleteCardButton = view.findViewById(R.id.delete_card_button);
                        if (deleteCardButton != null) {
                            // The root is cast to ConstraintLayout and passed twice to the
                            // binding; a layout with another root type throws ClassCastException
                            // here.
                            ConstraintLayout root = (ConstraintLayout) view;
                            ItemBinding binding =
                                new ItemBinding(root, cardExpire, guideline, cardNumber, cardTypeImage, deleteCardButton, root);

                            return new CardViewHolder(binding);
                        }
                    }
                }
            }
        }
        // missingId is moved forward before each lookup, so it names the view whose lookup
        // returned null; for example a layout lacking only card_number reports that name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

}
