/*
 * Observer that mirrors a Resource's status onto the card fragment's progress indicator and error
 * handling, without reading the resource's data. Loading shows progress, an error hides it and
 * reports through AppUtils.handleError, and success only hides it.
 */
package app.ui.drawermenu;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.util.AppUtils;

import errors.ErrorMessageMapper;

import no.selnevex.fortolling.kvoteapp.model.Resource;
import no.selnevex.fortolling.kvoteapp.ui.drawermenu.CardFragment;

// region Publics
public final class CardStateObserver implements Observer {

    public final CardFragment fragment;

    @Override
    public final void onChanged(final Object obj) {
        CardFragment cardFragment = this.fragment;
        
        Resource resource = (Resource) obj;
        
        // Status ordinals: 0 success, 1 error, 2 loading
        int ordinal = resource.getStatus().ordinal();
        
        // An ordinal outside 0 to 2 matches no branch, so the progress state is left as it was.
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
            // Unlike CardResourceObserver, success here reads no data and triggers no navigation.
            cardFragment.hideProgress();
        }
    }

    public CardStateObserver(CardFragment cardFragment) {
        this.fragment = cardFragment;
    }

}
// endregion
