/*
 * Kotlin Function1 that receives a Card and starts its removal. It records a REMOVE_CARD analytics
 * event for the fragment's screen. It then builds and shows a confirmation AlertDialog whose
 * positive button passes the card to DeleteCardClickListener and whose negative button only
 * dismisses. The shown dialog is stored in the fragment's alertDialog field.
 */
package app.ui.drawermenu;

import android.app.AlertDialog;

import com.microsoft.appcenter.analytics.Analytics;

import java.util.HashMap;

import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.model.entities.Card;
import no.selnevex.fortolling.kvoteapp.ui.drawermenu.CardFragment;

// region Publics
public final class RemoveCardLambda extends Lambda implements Function1 {
    
    public final CardFragment fragment;
    
    @Override
    public Object invoke(Object obj) {
        // The argument must be a Card; any other type throws ClassCastException.
        Card card = (Card) obj;
        
        CardFragment cardFragment = this.fragment;
        
        String str = cardFragment.screenName;
        
        HashMap properties = AppUtils.buildEventProperties(str, "screen", "REMOVE_CARD", "action", "Action", "REMOVE_CARD");
        
        // The event name joins the prefix with the screen name; for example, screenName "Cards"
        // gives "Screen : Cards".
        Analytics.trackEvent("Screen : " + str, properties);
        
        // Built on the fragment's Hilt context wrapper, which is null until the fragment has
        // attached.
        AlertDialog dialog = new AlertDialog.Builder(cardFragment.contextWrapper)
            .setTitle(cardFragment.getString(R.string.dialog_delete_title))
            .setMessage(cardFragment.getString(R.string.dialog_delete_text))
            .setPositiveButton(cardFragment.getString(R.string.dialog_delete_positive), new DeleteCardClickListener(cardFragment, card))
            .setNegativeButton(cardFragment.getString(R.string.dialog_delete_negative), DismissDialogClickListener.INSTANCE)
            .create();
        
        dialog.show();
        
        cardFragment.alertDialog = dialog;
        
        // Function1 has to return an object, so Unit is returned and callers receive no result.
        return Unit.INSTANCE;
    }
    
    public RemoveCardLambda(CardFragment cardFragment) {
        // Arity 1 matches the single Card argument.
        super(1);
        this.fragment = cardFragment;
    }
    
}
// endregion
