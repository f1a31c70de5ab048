/*
 * Each test calls start, or launch for a bare start, and finish afterwards; launch records every
 * activity controller so finish can tear them down newest first. The backend's address reaches the
 * app only through a system property, so it is set before any activity is built. waitFor is the
 * one way to wait: it alternates draining the main looper with short real sleeps until a condition
 * holds.
 */
package app

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.di.module.NetworkModule
import backend.BackendStandIn
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.ui.MainActivity
import no.selnevex.fortolling.kvoteapp.ui.StartFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Shared test support: the backend stand-in (started once, on 127.0.0.1, before any app code builds its
 * Retrofit), the app started as Android starts it (KvoteApplication from the manifest, then MainActivity),
 * and waiting for work that runs on real threads (coroutines on Dispatchers.IO, Room's executors).
 */
object AppRun {
    @JvmStatic
    val backend: BackendStandIn by lazy {
        // Port 0 lets the system pick a free port; the actual address is read back from the
        // started server.
        BackendStandIn.start(0).also { System.setProperty(NetworkModule.BASE_URL_PROPERTY, it.baseUrl()) }
    }

    /** Starts MainActivity (as a new start of the app: the application and its data stay) and waits until the start-up data load has finished and the overlay is gone. */
    @JvmStatic
    fun start(): MainActivity {
        // Set on every start, not only when the lazy backend is first created.
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, backend.baseUrl())
        // A device has been up for a while: taps in the first second after the clock's start are not debounced away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val activity = launch()
        waitFor { activity.viewModel.dataLoaded && !activity.binding.progressView.isVisible }
        // The start screen's tiles take their click handlers once the clearance counts have loaded (the calculation's
        // first, then the declaration's, which leaves the start screen on the declaration in progress).
        waitFor { startScreen(activity)?.binding?.let { it.calculator.hasOnClickListeners() && it.customsClearance.hasOnClickListeners() } != false }
        return activity
    }

    /** POSTs to the stand-in's page at [path] (e.g. "payment/7/pay"), as the provider's page or the phone app does; returns the HTTP status. */
    @JvmStatic
    fun post(path: String): Int = (URL(backend.baseUrl().replace("/api/", "/$path")).openConnection() as HttpURLConnection)
        .run { requestMethod = "POST"; doOutput = true; outputStream.close(); responseCode }

    /** Hands [web]'s client the page's redirect to [url] (e.g. the card provider's return address), as the web view would. */
    @JvmStatic
    fun leave(web: WebView, url: String) = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
        // The request is described as a main-frame GET redirect without a user gesture.
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })

    /**
     * Controllers in start order; finish empties it.
     */
    private val launched = mutableListOf<ActivityController<MainActivity>>()

    /** Starts MainActivity as Android starts it, without waiting; [finish] ends it. */
    @JvmStatic
    fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).also { launched += it }.setup().get()

    /** Ends the test's activities (run after each test), so that no late answer to their work reaches a later test. */
    @JvmStatic
    fun finish() {
        // Newest first, pausing before stopping before destroying, the order Android follows.
        launched.asReversed().forEach { it.pause().stop().destroy() }
        launched.clear()
        // Runs what the teardown posted to the main looper before the next test begins.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the main looper until [condition] holds; fails after [timeoutMs]. */
    @JvmStatic
    @JvmOverloads
    fun waitFor(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        // Wall-clock time, since idle() runs only tasks already due and does not move the looper's
        // clock; the sleep lets real threads progress.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
            Thread.sleep(10)
        }
    }

    /**
     * Null when the navigation host shows no StartFragment; the host itself must exist.
     */
    private fun startScreen(activity: MainActivity): StartFragment? = activity.supportFragmentManager
        .findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.filterIsInstance<StartFragment>().firstOrNull()

    @JvmStatic
    fun nav(activity: MainActivity): NavController = Navigation.findNavController(activity, R.id.nav_host_fragment)

    /** The fragment (or dialog) the navigation host shows now. */
    @JvmStatic
    fun current(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments.last()
}
