/*
 * Observer that reloads the web view fragment's content each time the observed list changes. It
 * passes the informationType from the fragment's navigation arguments to loadInformation, so the
 * observed value serves only as a trigger.
 */
package app.ui.drawermenu;

import androidx.lifecycle.Observer;

import java.util.List;

import no.selnevex.fortolling.kvoteapp.ui.drawermenu.WebViewFragment;

// region Publics
public final class WebViewObserver implements Observer {

    public final WebViewFragment fragment;

    @Override
    public final void onChanged(final Object obj) {
        WebViewFragment webViewFragment = this.fragment;
        
        List list = (List) obj;
        
        int code = WebViewFragment.defaultCode;
        
        // Every emission, including an empty list, causes a fresh load.
        webViewFragment.loadInformation(webViewFragment.getArgs().informationType);
    }

    public WebViewObserver(WebViewFragment webViewFragment) {
        this.fragment = webViewFragment;
    }
}
// endregion
