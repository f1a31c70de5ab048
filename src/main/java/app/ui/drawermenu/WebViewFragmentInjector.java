/*
 * Declares the single inject call that HiltWebViewFragment makes on its generated component to
 * supply a WebViewFragment's dependencies.
 */
package app.ui.drawermenu;

import no.selnevex.fortolling.kvoteapp.ui.drawermenu.WebViewFragment;

public interface WebViewFragmentInjector {
    void inject(WebViewFragment webViewFragment);
}
