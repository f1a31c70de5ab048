/*
 * Opens each drawer item from a freshly started app and checks the screen it shows: the card list
 * and adding cards through the provider page, the quota, payment and terms pages, the contact
 * details and the feedback form. open() fires the drawer item, drains the main looper and returns
 * the nav host's primary fragment. view() looks ids up inside that fragment, so it always reads
 * the screen now shown. Card pages are finished by posting to AppRun.backend and then handing the
 * web view its redirect through pageLeads. standIn is that same backend, shared across tests, so
 * counts are compared with a baseline taken inside each test.
 */
package no.selnevex.fortolling.kvoteapp.ui.drawermenu

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.AppRun
import app.data.dao.CardDaoImpl
import app.ui.dialog.AlertDialogFragment
import com.google.android.material.navigation.NavigationView
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.ui.MainActivity
import no.selnevex.fortolling.kvoteapp.ui.SwedbankPayFragment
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

    /**
     * Each test gets its own started activity, which finish() ends after the test.
     */
    @Before
    fun start() {
        activity = AppRun.start()
    }

    /**
     * Passes only the condition, by name, so AppRun.waitFor's default timeout applies.
     */
    private fun waitFor(condition: () -> Boolean) = AppRun.waitFor(condition = condition)

    private fun open(item: Int): Fragment {
        // performIdentifierAction runs the item's handler as a tap would, without opening the
        // drawer first.
        activity.findViewById<NavigationView>(R.id.navigation_view).menu.performIdentifierAction(item, 0)
        shadowOf(Looper.getMainLooper()).idle()
        return screen()
    }

    /**
     * primaryNavigationFragment is the destination on top of the nav host; the !! fails fast if no
     * destination is shown.
     */
    private fun screen(): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * The id is looked up only in the current screen's view, so views of a screen left behind are
     * not returned.
     */
    private fun <T : View> view(id: Int): T = screen().requireView().findViewById(id)

    private fun cardRows(): RecyclerView = view(R.id.cards_view)

    /** The provider page's redirect, as the web view would hand it to the app. */
    private fun pageLeads(to: String) {
        AppRun.leave(view(R.id.swedbank_web_view), to)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun yourCardsSaysThereAreNoneAtFirst() { // J10
        assertTrue(open(R.id.your_cards) is CardFragment)
        // The list is hidden once the empty card list has loaded.
        waitFor { cardRows().visibility == View.GONE }
        assertEquals(View.VISIBLE, view<TextView>(R.id.empty_card_text).visibility)
    }

    /** Adds a card on the provider's page: the test completes the page, or leaves it with cancel. */
    private fun addCard(complete: Boolean) {
        // The add button opens the provider's page in the app's own web view.
        view<Button>(R.id.add_card_button).performClick()
        waitFor { screen() is SwedbankPayFragment }
        val page = shadowOf(view<WebView>(R.id.swedbank_web_view)).lastLoadedUrl
        // The card id is the last path segment of the loaded page.
        val id = page.substringAfterLast("/")
        // A base URL ending in /api/ and a card id of 7 give a page ending in /card/7, and this
        // must be exactly what the web view loaded.
        assertEquals(standIn.baseUrl().replace("/api/", "/card/$id"), page)
        // To complete, the backend registers the card first; only then does the page redirect with
        // complete.
        if (complete) assertEquals(200, AppRun.post("card/$id/register"))
        pageLeads("https://payments.example/api/card/$id/" + if (complete) "complete" else "cancel")
        // Whether the page was completed or cancelled, the app must be back on the card list.
        assertTrue(screen() is CardFragment)
    }

    @Test
    fun cardIsAddedOnceThroughTheProviderPageListedAndDeleted() { // J11, J12 (J10 list with art)
        open(R.id.your_cards)
        addCard(complete = true)
        addCard(complete = true)
        // Two completed pages must give exactly two rows.
        waitFor { cardRows().childCount == 2 }

        // coming back to the list through the drawer, and cancelling a third card, add nothing and confirm nothing
        val toasts = ShadowToast.shownToastCount()
        // The toast count taken just above is the baseline. Going to the quota page and back must
        // not add the card again.
        open(R.id.show_quota)
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor { screen() is CardFragment }
        addCard(complete = false)
        // Waits until rows are bound before the count is read.
        waitFor { cardRows().childCount > 0 }
        assertEquals(2, cardRows().childCount)
        // Reads the card table straight from the Room database behind the DAO, so the stored count
        // is checked apart from what the list shows.
        val db = ((screen() as CardFragment).cardViewModel.cardRepository.cardDao as CardDaoImpl).__db.openHelper.readableDatabase
        assertEquals(2, db.query("SELECT * FROM CARD").use { it.count })
        assertEquals(toasts, ShadowToast.shownToastCount())
        val row = cardRows().getChildAt(0)
        // The number is masked and starts with four asterisks.
        assertTrue(row.findViewById<TextView>(R.id.card_number).text.startsWith("****"))
        // createdFromResId tells which drawable resource the card type image came from.
        assertEquals(R.drawable.visa, shadowOf(row.findViewById<android.widget.ImageView>(R.id.card_type_image).drawable).createdFromResId)

        // delete asks first; "yes" removes the card
        row.findViewById<Button>(R.id.delete_card_button).performClick()
        // The fragment keeps its confirmation in alertDialog, and the positive button confirms the
        // delete.
        val dialog = (screen() as CardFragment).alertDialog!!
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { cardRows().childCount == 1 }
        // Repeated list updates must not stack dividers: exactly one decoration remains.
        assertEquals(1, cardRows().itemDecorationCount) // one divider, however often the list changed
    }

    @Test
    fun quotaAndPaymentInformationShowTheirPages() { // J13, J14
        assertTrue(open(R.id.show_quota) is WebViewFragment)
        // The fragment's nav args carry the information type that the drawer item asked for.
        assertEquals("QUOTA_INFO", (screen() as WebViewFragment).args.informationType.name)
        // The page HTML is loaded with loadDataWithBaseURL, and its data must equal what the
        // backend serves for this type.
        assertEquals("<p>The allowance is per traveller.</p>", shadowOf(view<WebView>(R.id.webview_content)).lastLoadDataWithBaseURL.data)
        assertEquals(activity.getString(R.string.toolbar_quota_information), activity.findViewById<TextView>(R.id.toolbar_text).text)

        open(R.id.payment_information)
        assertEquals("PAYMENT", (screen() as WebViewFragment).args.informationType.name)
        assertEquals("<p>Pay by card or phone.</p>", shadowOf(view<WebView>(R.id.webview_content)).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun termsButtonJumpsToTheMenu() { // J15
        assertTrue(open(R.id.terms_and_conditions) is TermsAndConditionsFragment)
        val web = view<WebView>(R.id.webview_content)
        // The terms HTML begins with the menu anchor that the jump button goes to.
        assertTrue(shadowOf(web).lastLoadDataWithBaseURL.data.startsWith("<h2 id=\"anchor-menu\">"))
        // JavaScript must be on for this web view.
        assertTrue(web.settings.javaScriptEnabled)
        val fab = view<View>(R.id.webview_fab)
        assertEquals(View.GONE, fab.visibility)
        // Scrolls one screen height down and then fires the tree observer's scroll-changed
        // dispatch by hand, so the fragment's scroll listener sees the move and shows the button.
        web.scrollTo(0, android.content.res.Resources.getSystem().displayMetrics.heightPixels)
        org.robolectric.util.ReflectionHelpers.callInstanceMethod<Unit>(web.viewTreeObserver, "dispatchOnScrollChanged")
        assertEquals(View.VISIBLE, fab.visibility)
        fab.performClick()
        // The jump loads the page's anchor, so the last loaded URL contains it.
        assertTrue(shadowOf(web).lastLoadedUrl.contains("#anchor-menu"))
    }

    @Test
    fun contactShowsTheStoredDetailsAndEachOpensItsApp() { // J16
        assertTrue(open(R.id.contact) is ContactFragment)
        waitFor { view<TextView>(R.id.phone_textView).text.isNotEmpty() }
        assertEquals("22 00 00 00", view<TextView>(R.id.phone_textView).text.toString())
        view<View>(R.id.phone_textView).performClick()
        // Tapping the number starts a dial intent, which the shadow activity records.
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).nextStartedActivity.action)
        view<View>(R.id.web_textView).performClick()
        assertEquals("https://example.org", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun feedbackIsSentAndABadAddressIsRefused() { // J17
        open(R.id.contact)
        // Counted first because earlier tests in the run may already have added to the shared
        // outbox.
        val sent = standIn.outbox.size // the stand-in is shared by the tests in this run
        view<EditText>(R.id.email_editText).setText("ola@")
        view<EditText>(R.id.message_editText).setText("Hei")
        view<Button>(R.id.send_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A malformed address gets an alert dialog, and nothing is sent.
        assertTrue(activity.supportFragmentManager.findFragmentByTag("alert dialog") is AlertDialogFragment)
        assertEquals(sent, standIn.outbox.size)

        view<EditText>(R.id.email_editText).setText("ola@example.no")
        view<Button>(R.id.send_button).performClick()
        // The thanks toast marks the send as done.
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.email_thanks) }
        assertEquals(sent + 1, standIn.outbox.size)
        // The sent message must contain the sender's address.
        assertTrue(standIn.outbox.last().contains("ola@example.no"))
        // A successful send clears the message field.
        assertEquals("", view<EditText>(R.id.message_editText).text.toString())
    }
}
