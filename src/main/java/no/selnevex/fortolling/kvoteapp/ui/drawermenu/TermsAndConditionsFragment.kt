/*
 * Shows the terms page in the base web view with JavaScript turned on. A scroll listener, given
 * the display height, is added to the web view's tree observer and removed when the web view
 * leaves its window. The floating button is wired to an anchor click listener once the view
 * exists.
 */
package no.selnevex.fortolling.kvoteapp.ui.drawermenu

import android.annotation.SuppressLint
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import app.ui.drawermenu.TermsAnchorClickListener
import app.ui.drawermenu.TermsScrollListener
import no.selnevex.fortolling.kvoteapp.model.information.InformationType

class TermsAndConditionsFragment : WebViewFragment() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun loadInformation(informationType: InformationType) {

        // Base loading runs first; the settings and listener below are applied afterwards.
        super.loadInformation(informationType)

		// THE SCROLL LISTENER IS REMOVED WHEN THE WEBVIEW IS DETACHED SO THE VIEWS CAN GET GARBAGE COLLECTED
        val displayHeight = Resources.getSystem().displayMetrics.heightPixels
        // Height comes from the system display metrics, i.e. the full screen in pixels rather than
        // this fragment's area.
        val scrollListener = TermsScrollListener(this, displayHeight)

        val webView = binding!!.webView
        webView.settings.apply {
            javaScriptEnabled = true
        }
        webView.viewTreeObserver.addOnScrollChangedListener(scrollListener)

        // The attach callback is empty, so the listener is not added back if the web view attaches
        // to a window again.
        webView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewDetachedFromWindow(v: View) {
                webView.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
            }

            override fun onViewAttachedToWindow(v: View) {}
        })
    }

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// ADDING THE BUTTON
		binding!!.fab.setOnClickListener(TermsAnchorClickListener(this))
	}

    companion object {
        const val INITIAL_STATE : Int = 0
    }
}
