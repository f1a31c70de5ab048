package no.selnevex.fortolling.kvoteapp.ui.drawermenu

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.AppRun
import app.ui.dialog.AlertDialogFragment
import com.google.android.material.navigation.NavigationView
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.ui.MainActivity
import no.selnevex.fortolling.kvoteapp.ui.SwedbankPayFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Each drawer job as a user runs it: from the app's start, through the drawer, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DrawerJobsTest {
    @After
    fun finish() = AppRun.finish()

    private val standIn = AppRun.backend
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        activity = AppRun.start()
    }

    private fun waitFor(condition: () -> Boolean) = AppRun.waitFor(condition = condition)

    private fun open(item: Int): Fragment {
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(item, 0)
        shadowOf(Looper.getMainLooper()).idle()
        return screen()
    }

    private fun screen(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    private fun <T : View> view(id: Int): T = screen().requireView().findViewById(id)

    private fun cardRows(): RecyclerView = view(R.id.cards_view)

    private class Redirect(private val url: String) : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    /** The provider page's redirect, as the web view would hand it to the app. */
    private fun pageLeads(to: String) {
        val web = view<WebView>(R.id.swedbank_web_view)
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, Redirect(to))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun yourCardsSaysThereAreNoneAtFirst() { // J10
        assertTrue(open(R.id.your_cards) is CardFragment)
        waitFor { cardRows().visibility == View.GONE }
        assertEquals(View.VISIBLE, view<TextView>(R.id.empty_card_text).visibility)
    }

    @Test
    fun cardIsAddedThroughTheProviderPageListedAndDeleted() { // J11, J12 (J10 list with art)
        open(R.id.your_cards)
        view<Button>(R.id.add_card_button).performClick()
        waitFor { screen() is SwedbankPayFragment }
        val page = shadowOf(view<WebView>(R.id.swedbank_web_view)).lastLoadedUrl
        val id = page.substringAfterLast("/")
        assertEquals(standIn.baseUrl().replace("/api/", "/card/$id"), page)

        // leaving the page with cancel adds nothing
        pageLeads("https://payments.example/api/card/$id/cancel")
        assertTrue(screen() is CardFragment)
        waitFor { cardRows().visibility == View.GONE } // the list shows once the stored cards have loaded

        // the test completes the provider's page; the page then sends the app to its return address
        view<Button>(R.id.add_card_button).performClick()
        waitFor { screen() is SwedbankPayFragment }
        val id2 = shadowOf(view<WebView>(R.id.swedbank_web_view)).lastLoadedUrl.substringAfterLast("/")
        val leave = OkHttpClient().newCall(Request.Builder().url(standIn.baseUrl().replace("/api/", "/card/$id2/register"))
            .post(ByteArray(0).toRequestBody()).build()).execute().use { it.body!!.string() }
        pageLeads(Regex("https://payments\\.example/api/[^']+").find(leave)!!.value)
        waitFor { screen() is CardFragment && cardRows().visibility == View.VISIBLE && cardRows().childCount == 1 }
        val row = cardRows().getChildAt(0)
        assertTrue(row.findViewById<TextView>(R.id.card_number).text.startsWith("****"))
        assertEquals(R.drawable.visa, shadowOf(row.findViewById<android.widget.ImageView>(R.id.card_type_image).drawable).createdFromResId)

        // delete asks first; "yes" removes the card
        row.findViewById<Button>(R.id.delete_card_button).performClick()
        val dialog = (screen() as CardFragment).alertDialog!!
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { cardRows().visibility == View.GONE }
        assertEquals(View.VISIBLE, view<TextView>(R.id.empty_card_text).visibility)
    }

    @Test
    fun quotaAndPaymentInformationShowTheirPages() { // J13, J14
        assertTrue(open(R.id.show_quota) is WebViewFragment)
        assertEquals("QUOTA_INFO", (screen() as WebViewFragment).args.informationType.name)
        assertTrue(shadowOf(view<WebView>(R.id.webview_content)).lastLoadDataWithBaseURL.data.isNotBlank())
        assertEquals(activity.getString(R.string.toolbar_quota_information), activity.findViewById<TextView>(R.id.toolbar_text).text)

        open(R.id.payment_information)
        assertEquals("PAYMENT", (screen() as WebViewFragment).args.informationType.name)
        assertTrue(shadowOf(view<WebView>(R.id.webview_content)).lastLoadDataWithBaseURL.data.isNotBlank())
    }

    @Test
    fun termsButtonJumpsToTheMenu() { // J15
        assertTrue(open(R.id.terms_and_conditions) is TermsAndConditionsFragment)
        val web = view<WebView>(R.id.webview_content)
        assertTrue(web.settings.javaScriptEnabled)
        val fab = view<View>(R.id.webview_fab)
        assertEquals(View.GONE, fab.visibility)
        web.scrollTo(0, android.content.res.Resources.getSystem().displayMetrics.heightPixels)
        org.robolectric.util.ReflectionHelpers.callInstanceMethod<Unit>(web.viewTreeObserver, "dispatchOnScrollChanged")
        assertEquals(View.VISIBLE, fab.visibility)
        fab.performClick()
        assertTrue(shadowOf(web).lastLoadedUrl.contains("#anchor-menu"))
    }

    @Test
    fun contactShowsTheStoredDetailsAndEachOpensItsApp() { // J16
        assertTrue(open(R.id.contact) is ContactFragment)
        waitFor { view<TextView>(R.id.phone_textView).text.isNotEmpty() }
        assertEquals("22 00 00 00", view<TextView>(R.id.phone_textView).text.toString())
        view<View>(R.id.phone_textView).performClick()
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).nextStartedActivity.action)
        view<View>(R.id.web_textView).performClick()
        assertEquals("https://example.org", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun feedbackIsSentAndABadAddressIsRefused() { // J17
        open(R.id.contact)
        val sent = standIn.outbox.size // the stand-in is shared by the tests in this run
        view<EditText>(R.id.email_editText).setText("ola@")
        view<EditText>(R.id.message_editText).setText("Hei")
        view<Button>(R.id.send_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("alert dialog") is AlertDialogFragment)
        assertEquals(sent, standIn.outbox.size)

        view<EditText>(R.id.email_editText).setText("ola@example.no")
        view<Button>(R.id.send_button).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.email_thanks) }
        assertEquals(sent + 1, standIn.outbox.size)
        assertTrue(standIn.outbox.last().contains("ola@example.no"))
        assertEquals("", view<EditText>(R.id.message_editText).text.toString())
    }
}
