/*
 * Shows a payment or card-registration page in a WebView, loading the start URL given in the
 * navigation arguments with JavaScript on and a SwedbankPayWebViewClient that receives this
 * fragment. The same registerCard flag decides two things: which navigation graph owns the shared
 * SwedbankPayViewModel, and how the toolbar looks. The view is built in onCreateView, the toolbar
 * is set up in onViewCreated, and onDestroyView drops the binding.
 */
package no.selnevex.fortolling.kvoteapp.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.binding.WebViewBinding
import app.ui.base.SwedbankPayFragmentArgs
import app.ui.base.SwedbankPayFragmentBase
import app.ui.base.SwedbankPayWebViewClient
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.viewmodel.SwedbankPayViewModel

class SwedbankPayFragment : SwedbankPayFragmentBase() {

    val args: SwedbankPayFragmentArgs by navArgs()
    /**
     * Holds a value only between onCreateView and onDestroyView, and the non-null assertions below
     * depend on that window.
     */
    private var binding: WebViewBinding? = null

    lateinit var swedbankPayViewModel: SwedbankPayViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_swedbank_pay, container, false)
        val webView: WebView? = view.findViewById(R.id.swedbank_web_view)
        // The layout is inflated by hand, so a missing web view fails at once with the resource
        // name rather than later with a bare null.
        if (webView == null) {
            val resourceName = view.resources.getResourceName(R.id.swedbank_web_view)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = WebViewBinding(view as ConstraintLayout, webView)

        // The view model is shared by the card registration or the payment navigation graph
        val navController = findNavController()
        // Whichever graph is picked must be on the back stack, or getViewModelStoreOwner throws.
        val navGraph = if (args.registerCard) {
            R.id.card_nav_graph
        } else {
            R.id.pay_nav_graph
        }
        val navGraphEntry = navController.getViewModelStoreOwner(navGraph)

        // Because the view model is stored in the graph's back-stack entry, it lives on after this
        // fragment while that graph stays on the back stack.
        swedbankPayViewModel = ViewModelProvider(navGraphEntry).get(SwedbankPayViewModel::class.java)

        val startUrl = args.startUrl
        binding!!.webView.let {
            // The client is attached before loadUrl, so the first page load already goes through
            // it.
            it.webViewClient = SwedbankPayWebViewClient(this)
            it.settings.javaScriptEnabled = true
            it.loadUrl(startUrl)
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding on to a view hierarchy that has
        // been destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registration shows the hamburger menu instead of the up arrow.
        setToolbarState(
            isBackButtonAvailable = !args.registerCard,
            isLogoVisible = false,
            isHamburgerMenuVisible = args.registerCard,
            title = if (args.registerCard) {
                getString(R.string.toolbar_add_card)
            } else {
                getString(R.string.toolbar_pay)
            }
        )
    }
}
