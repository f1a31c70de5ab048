/*
 * Observer for a Resource that carries an Agreement, mapping its status onto the card fragment.
 * Loading shows the progress indicator. An error hides the indicator and passes the resource to
 * AppUtils.handleError together with ErrorMessageMapper. Success hides the indicator and, when the
 * agreement has a verification URL, navigates with SwedbankPayNavDirections, using registerCard
 * true and that URL as the start address.
 */
package app.ui.drawermenu;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.util.AppUtils;

import errors.ErrorMessageMapper;

import no.selnevex.fortolling.kvoteapp.model.Resource;
import no.selnevex.fortolling.kvoteapp.model.payment.Agreement;
import no.selnevex.fortolling.kvoteapp.ui.drawermenu.CardFragment;

// region Publics
public final class CardResourceObserver implements Observer {
    
    public final CardFragment fragment;
    
    @Override
    public final void onChanged(final Object obj) {
        CardFragment cardFragment = this.fragment;
        
        Resource resource = (Resource) obj;
        
        // Status ordinals: 0 success, 1 error, 2 loading
        int ordinal = resource.getStatus().ordinal();
        
        // An ordinal outside 0 to 2 falls through every branch and changes nothing.
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    cardFragment.showProgress();
                }
            } else {
                cardFragment.hideProgress();
                
                ErrorMessageMapper instance = ErrorMessageMapper.INSTANCE;
                
                FragmentActivity requireActivity = cardFragment.requireActivity();
                
                AppUtils.handleError(requireActivity, "requireActivity()", resource, instance, requireActivity);
            }
        } else {
            cardFragment.hideProgress();
            
            Agreement invoke = (Agreement) resource.getData();
            // A success with no data, or an agreement without a verification URL, only hides the
            // progress indicator and stays on this screen.
            if (invoke != null) {
                String verificationUrl = invoke.getVerificationUrl();
                
                if (verificationUrl != null) {
                    cardFragment.navigateTo(new SwedbankPayNavDirections(true, verificationUrl));
                }
            }
        }
    }
    
    public CardResourceObserver(CardFragment cardFragment) {
        this.fragment = cardFragment;
    }
}

// endregion
