/*
 * Click handler on the terms screen that runs a short script in its WebView to move the page to
 * the anchor-menu fragment anchor and then resets the hash.
 */
package app.ui.drawermenu;

import android.view.View;

import app.ui.binding.WebPageBinding;

import no.selnevex.fortolling.kvoteapp.ui.drawermenu.TermsAndConditionsFragment;
import no.selnevex.fortolling.kvoteapp.ui.drawermenu.WebViewFragment;

// region Publics
public final class TermsAnchorClickListener implements View.OnClickListener {

    public final TermsAndConditionsFragment fragment;

    @Override
    public final void onClick(final View view) {
        // The fragment is read through its WebViewFragment supertype to reach the shared binding.
        WebViewFragment webViewFragment = this.fragment;
        
        WebPageBinding binding = webViewFragment.binding;
        
        // Jump to the menu anchor, then reset the hash
        binding.webView.loadUrl("javascript:location.hash=\"#anchor-menu\";void(0);location.hash=\"\";void(0);");
    }

    public TermsAnchorClickListener(TermsAndConditionsFragment termsAndConditionsFragment) {
        this.fragment = termsAndConditionsFragment;
    }

}
// endregion
