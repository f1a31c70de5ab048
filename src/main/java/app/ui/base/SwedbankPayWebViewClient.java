/*
 * Watches every navigation request on the payment page. URLs under the payments API prefix that
 * contain "cancel" or "complete" navigate back to the payment or card screen, chosen by
 * registerCard. For "complete", the payment is first marked completed in the view model. Other
 * URLs are loaded into the same web view.
 */
package app.ui.base;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import no.selnevex.fortolling.kvoteapp.R;
import no.selnevex.fortolling.kvoteapp.ui.SwedbankPayFragment;

public final class SwedbankPayWebViewClient extends WebViewClient {

    public final SwedbankPayFragment fragment;

    public SwedbankPayWebViewClient(SwedbankPayFragment swedbankPayFragment) {
        this.fragment = swedbankPayFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest url) {
        Uri requestUri;
        String uri;
        // A null request or URL becomes an empty string, which matches no prefix and is handed to
        // loadUrl.
        if (url == null || (requestUri = url.getUrl()) == null || (uri = requestUri.toString()) == null) {
            uri = "";
        }

        // Redirects back to the backend end the payment flow and leave the web view
        if(kotlin.text.StringsKt.startsWith(uri, "https://payments.example/api/", false)){

            // "cancel" is tested first and case-sensitively, so a URL containing both words counts
            // as cancelled.
            if (kotlin.text.StringsKt.contains(uri, "cancel", false)) {
                fragment.navigateToAction(!fragment.getArgs().registerCard ?
                        R.id.action_swedbankPayFragment_to_paymentFragment
                        : R.id.action_swedbankPayFragment_to_cardFragment);
                // Returning false lets the WebView continue loading the URL itself after
                // navigation starts.
                return false;
            }

            if (kotlin.text.StringsKt.contains(uri, "complete", false)) {
                fragment.swedbankPayViewModel.paymentCompleted.setValue(true);
                fragment.navigateToAction(!fragment.getArgs().registerCard ?
                        R.id.action_swedbankPayFragment_to_paymentFragment
                        : R.id.action_swedbankPayFragment_to_cardFragment);
                return false;
            }
        }

        if (view != null) {
            view.loadUrl(uri);
        }
        // Returning true marks the request as handled, since loadUrl was already called
        // explicitly.
        return true;
    }
}
