/*
 * Shows a stored information page in a WebView next to a floating button. onCreateView checks that
 * both views exist, wraps them in a binding and observes lorveFenList from the activity's
 * MainViewModel; onViewCreated sets the toolbar from the navigation arguments and logs a screen
 * event. loadInformation needs binding, so it works only between onCreateView and onDestroyView.
 */
package no.selnevex.fortolling.kvoteapp.ui.drawermenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import app.ui.binding.WebPageBinding
import app.ui.drawermenu.HiltWebViewFragment
import app.ui.drawermenu.WebViewFragmentArgs
import app.ui.drawermenu.WebViewObserver
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.microsoft.appcenter.analytics.Analytics
import java.io.DataInputStream
import java.util.HashMap
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.model.information.InformationType
import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel

open class WebViewFragment : HiltWebViewFragment() {
    /**
     * Shared with the activity, so lorveFenList here is the same instance other fragments observe.
     */
    private val mainViewModel: MainViewModel by activityViewModels()
    val args: WebViewFragmentArgs by navArgs()

    @JvmField var binding: WebPageBinding? = null

    open fun loadInformation(informationType: InformationType){
        // Reads the whole file named after the type, e.g. a type named X opens X.html in the app's
        // private files; the stream is closed by use, and a missing file throws.
        val inputAsString = DataInputStream(requireContext().openFileInput(informationType.name + ".html")).bufferedReader().use { it.readText() }
        // The WebView gets the stored HTML as it is. Relative references resolve against the app's
        // assets folder. Throws if called while no view exists.
        binding!!.webView.loadDataWithBaseURL("file:///android_asset/", inputAsString, "text/html", "utf-8", null);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_webview, container, false)

        // Id of the required view reported when it is missing from the layout
        var missingId = R.id.webview_content
        val webView = rootView.findViewById<WebView>(R.id.webview_content)
        if (webView != null) {
            // Advanced before each lookup, so a layout without the button reports webview_fab
            // rather than the WebView.
            missingId = R.id.webview_fab
            val fab = rootView.findViewById<FloatingActionButton>(R.id.webview_fab)
            if (fab != null) {
                // Throws ClassCastException if the layout root is not a ConstraintLayout.
                binding = WebPageBinding(rootView as ConstraintLayout, webView, fab)

                // Bound to the view lifecycle, so updates stop once the view is destroyed.
                mainViewModel.lorveFenList.observe(viewLifecycleOwner, WebViewObserver(this))

                return binding!!.root
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title is a string resource id taken from the navigation arguments.
        setToolbarState(false, false, true, getString(args.title))

        val screen = "Information - " + args.informationType.name
        val properties = HashMap<String, String>()
        properties["Action"] = "LOAD_SCREEN"
        Analytics.trackEvent("Screen : " + screen, properties)
    }

    companion object {
        const val defaultCode = 0 
    }
}
