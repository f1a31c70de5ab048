/*
 * Scroll listener for the terms WebView that shows the floating action button once the page has
 * scrolled far enough and hides it otherwise. The check is repeated on every scroll change.
 */
package app.ui.drawermenu;

import android.view.ViewTreeObserver;

import app.ui.binding.WebPageBinding;

import no.selnevex.fortolling.kvoteapp.ui.drawermenu.TermsAndConditionsFragment;
import no.selnevex.fortolling.kvoteapp.ui.drawermenu.WebViewFragment;

// region Publics
public final class TermsScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final TermsAndConditionsFragment fragment;

    /**
     * Compared against getScrollY, which is in pixels; only 40% of this value is needed to reveal
     * the button.
     */
    public final int scrollThreshold;

    @Override
    public final void onScrollChanged() {
        WebViewFragment webViewFragment = this.fragment;
        
        int scrollThreshold = this.scrollThreshold;
        
        WebPageBinding binding = webViewFragment.binding;
        
        // Show the button once scrolled past 40% of the threshold
        if (binding.webView.getScrollY() >= scrollThreshold * 0.4) {
           
            binding = webViewFragment.binding;
            
            binding.fab.show();
        } else {
            
            binding = webViewFragment.binding;
            
            binding.fab.hide();
        }
    }

    public TermsScrollListener(TermsAndConditionsFragment termsAndConditionsFragment, int scrollThreshold) {
        this.fragment = termsAndConditionsFragment;
        this.scrollThreshold = scrollThreshold;
    }

}
// endregion
