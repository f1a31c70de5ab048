/*
 * Runs the start-up and start-screen jobs end to end under Robolectric. Each test starts the app
 * through AppRun, drives real views, navigation and repositories, and checks the destination,
 * views or stored rows that result. The private helpers share one pattern: act on a view, then
 * block in AppRun.waitFor until the NavController reaches the expected destination, because
 * counts, listeners and backend answers arrive later on the main looper. Tests that change
 * AppRun.backend flags restore them in finally, because that backend outlives a single test.
 * finish() ends the app after each test, so the next AppRun.start or launch begins fresh.
 */
package no.selnevex.fortolling.kvoteapp.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import app.AppRun
import app.information.PreferencesStore
import androidx.work.Configuration
import app.ui.dialog.AlertDialogFragment
import app.ui.dialog.ForceUpdateDialogFragment
import app.util.SharedHelpers
import kotlinx.coroutines.runBlocking
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import no.selnevex.fortolling.kvoteapp.model.enums.CalculationMode
import no.selnevex.fortolling.kvoteapp.ui.dialog.DeleteItemsDialog
import no.selnevex.fortolling.kvoteapp.ui.dialog.PopupMessageDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import android.content.DialogInterface
import java.time.Duration
import androidx.lifecycle.ViewModelProvider
import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc
import no.selnevex.fortolling.kvoteapp.model.payment.PaymentType
import no.selnevex.fortolling.kvoteapp.viewmodel.PaymentViewModel
import org.joda.time.DateTime
import java.math.BigDecimal

/**
 * The start-up and start-screen jobs, driven from the app as Android starts it (KvoteApplication, MainActivity, the
 * start screen) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    /**
     * Runs after every test, whether it passed or failed, so an activity or backend state left by
     * one test cannot leak into the next.
     */
    @After
    fun finish() = AppRun.finish()

    /**
     * Id of the NavController's current destination; the non-null assertion fails the test at once
     * if no destination is set yet.
     */
    private fun destination(a: MainActivity) = AppRun.nav(a).currentDestination!!.id
    private fun start(a: MainActivity) = AppRun.current(a) as StartFragment
    /**
     * Clicks view and waits until navigation lands on then, an R.id destination. It waits for a
     * click listener first, because a click before the listener exists does nothing and the
     * destination wait would then time out.
     */
    private fun click(a: MainActivity, view: View, then: Int) {
        AppRun.waitFor { view.hasOnClickListeners() } // the start screen's tiles get theirs when their counts arrive
        view.performClick()
        AppRun.waitFor { destination(a) == then }
    }

    /** Plays the drawer's slide: Robolectric draws no frames, and the drawer moves only when drawn (computeScroll). */
    private fun slide(a: MainActivity) = repeat(60) {
        // Sixty 16 ms steps advance about 960 ms of main-looper time, one frame's worth each,
        // which covers the drawer's open or close animation. The computeScroll after each step
        // moves the drawer by its scroller's progress.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        a.binding.secondaryDrawer.computeScroll()
    }

    /** Puts two cans in the quota calculation, then returns to the start page as a user does (drawer). */
    private fun quotaItemsLeft(a: MainActivity): Long = runBlocking {
        // The repository lookup below relies on this wait; if no CALCULATION clearance existed
        // yet, the !! would throw.
        AppRun.waitFor { start(a).binding!!.calculator.hasOnClickListeners() } // the first count is in
        val repository = a.viewModel.customsClearanceRepository
        val id = repository.findCustomsClearanceIdByStatus(CustomsClearanceStatus.CALCULATION)!!
        // Puts the first product of the first goods group in with amount 1.0 and count 2; the
        // start tile's count later reads 2 from this one line.
        repository.updateProductInCustomsClearance(id, a.viewModel.lorveFenList.value!![0].products[0], 1.0, 2, false)
        // The block's value, the clearance id, becomes the helper's result, and also runs only
        // after the block has returned, so the navigation happens outside runBlocking.
        id
    }.also {
        // Going back through the drawer's start-page item, as a user would, brings the start
        // screen back; the wait ends only when its calculator count shows the two cans.
        a.binding.navigationView.menu.performIdentifierAction(R.id.start_page, 0)
        AppRun.waitFor { start(a).binding?.calculatorCount?.text == "2" }
    }

    /** A declaration of this app's user posted to the stand-in through the app's own repository, then paid there by the test's own call on [page] (as the payment page or phone app would), if given. */
    private fun paidDeclaration(a: MainActivity, type: PaymentType, page: String?): Int {
        // Takes the declaration repository from the activity-scoped PaymentViewModel, so the
        // declaration goes through the app's own repository and network setup.
        val repository = ViewModelProvider(a)[PaymentViewModel::class.java].declarationRepository
        // A calculation in IN_PROGRESS with both lists empty; together with the zero amount below,
        // it gives a declaration with no goods that still gets a backend id.
        val empty = CustomsClearanceForCalc(0, 1, false, false, CustomsClearanceStatus.IN_PROGRESS, emptyList(), emptyList())
        val id = runBlocking { repository.createDeclaration(empty, BigDecimal.ZERO, DateTime.now(), type, "", null, false, true) }.id!!
        // Without a page the declaration stays unpaid, which the unpaid phone-payment test needs.
        if (page == null) return id
        // page is a format with one %d, so payment/%d/pay with id 17 posts to payment/17/pay; any
        // status of 300 or above fails the test before the id is returned.
        assertTrue(AppRun.post(page.format(id)) < 300)
        return id
    }

    @Test // J1, J2, J3, J6, J19
    fun startShowsTheStartScreenWithDataFromTheBackend() {
        val a = AppRun.start()
        // The application must supply WorkManager's configuration itself, with a worker factory
        // set.
        assertNotNull((a.application as Configuration.Provider).workManagerConfiguration.workerFactory)
        // A non-null user in the preferences shows that the start created one.
        assertNotNull(PreferencesStore(a).user)
        assertTrue(a.viewModel.lorveFenList.value!!.isNotEmpty() && a.viewModel.currencies.value!!.isNotEmpty())
        assertTrue(a.binding.toolbar.hamburgerMenu.isVisible)
        val binding = start(a).binding!!
        // With nothing entered yet, neither count badge may show.
        assertFalse(binding.calculatorCount.isVisible || binding.customsClearanceCount.isVisible)
        // For a freshly started user, the receipts button must carry the inactive label.
        assertEquals(a.getString(R.string.start_page_my_receipts_inactive), binding.buttonMyReceipts.text)
    }

    @Test // J9, J18
    fun drawerOpensAndClosesAndStartPageAndHomeLeadBack() {
        val a = AppRun.start()
        a.binding.toolbar.hamburgerMenu.performClick()
        slide(a)
        // isDrawerOpen is true only once the slide has fully finished, so this also checks that
        // sixty steps were enough.
        assertTrue(a.binding.secondaryDrawer.isDrawerOpen(GravityCompat.END))
        a.headerBinding.drawerHamburgerMenu.performClick()
        slide(a)
        // isDrawerVisible is false only when the drawer is fully off screen, which is stricter
        // than not being open.
        assertFalse(a.binding.secondaryDrawer.isDrawerVisible(GravityCompat.END))
        // The first round leaves the travel screen through the drawer's start-page item and the
        // second through the toolbar's home view; both must come back to startFragment.
        click(a, start(a).binding!!.calculator, R.id.travelFragment)
        a.binding.navigationView.menu.performIdentifierAction(R.id.start_page, 0)
        AppRun.waitFor { destination(a) == R.id.startFragment }
        click(a, start(a).binding!!.calculator, R.id.travelFragment)
        click(a, a.binding.toolbar.root.findViewById(R.id.home), R.id.startFragment)
    }

    @Test // J21
    fun declarationTileOpensTheTravelScreenInDeclarationMode() {
        val a = AppRun.start()
        // The declaration tile leads to the same travel screen as the calculator tile; only the
        // view model's calculation mode tells the two apart.
        click(a, start(a).binding!!.customsClearance, R.id.travelFragment)
        assertEquals(CalculationMode.DECLARATION, a.viewModel.calculationMode.value)
    }

    @Test // J22: keep the items
    fun itemsLeftAreKeptOnContinue() {
        val a = AppRun.start()
        val id = quotaItemsLeft(a)
        // With quota items left, the calculator tile opens deleteItemsDialog instead of going
        // straight to the travel screen.
        click(a, start(a).binding!!.calculator, R.id.deleteItemsDialog)
        click(a, (AppRun.current(a) as DeleteItemsDialog).requireView().findViewById(R.id.continueButton), R.id.travelFragment)
        assertEquals(CalculationMode.QUOTA, a.viewModel.calculationMode.value)
        // Continue keeps the same CALCULATION clearance: the id found now must equal the one that
        // holds the two cans.
        assertEquals(id, runBlocking { a.viewModel.customsClearanceRepository.findCustomsClearanceIdByStatus(CustomsClearanceStatus.CALCULATION) })
    }

    @Test // J22: start over
    fun itemsLeftAreDeletedOnStartOver() {
        val a = AppRun.start()
        val id = quotaItemsLeft(a)
        click(a, start(a).binding!!.calculator, R.id.deleteItemsDialog)
        click(a, (AppRun.current(a) as DeleteItemsDialog).requireView().findViewById(R.id.deleteButton), R.id.travelFragment)
        // Start over replaces the clearance. The wait ends only when a CALCULATION clearance
        // exists again and its id differs from the old one, so a moment with none does not end it.
        AppRun.waitFor { runBlocking { a.viewModel.customsClearanceRepository.findCustomsClearanceIdByStatus(CustomsClearanceStatus.CALCULATION) }.let { it != null && it != id } }
    }

    @Test // J23
    fun myReceiptsOpensTheReceiptList() {
        val a = AppRun.start()
        click(a, start(a).binding!!.buttonMyReceipts, R.id.receiptListFragment)
    }

    @Test // J20
    fun popupMessageShowsUntilTheUserAsksNotToSeeItAgain() {
        AppRun.start() // the first start makes the user; the message is fetched on the next start
        // The message shows only when it arrives before the start-up data has loaded (PopupMessageObserver): start again until it does.
        val a = generateSequence { AppRun.start().also { a -> AppRun.waitFor { a.loadingState.value == true } } }.take(10).first { AppRun.current(it) is PopupMessageDialog }
        val dialog = AppRun.current(a) as PopupMessageDialog
        // Ticking the switch before OK asks that this message not come back; the wait then reads
        // the stored last hidden popup id, which must become 1.
        dialog.requireView().findViewById<SwitchCompat>(R.id.toggle_switch).isChecked = true
        dialog.requireView().findViewById<View>(R.id.ok_button).performClick()
        AppRun.waitFor { runBlocking { dialog.startViewModel.popupMessageRepository.popupMessageDao.get() }?.lastHiddenPopupId == 1 }
        // A further start must leave the start screen on top, with no message dialog over it.
        val b = AppRun.start()
        assertTrue(AppRun.current(b) is StartFragment)
    }

    @Test // J8: HTTP 412
    fun outdatedAppGetsAnUpdateDialogThatCannotBeClosed() {
        // Saves the backend's minimum version so that finally can restore it for the later tests
        // in the run.
        val minVersion = AppRun.backend.minAppVersion
        // Raising the minimum to 41 makes the backend answer this app's start with HTTP 412.
        AppRun.backend.minAppVersion = 41
        try {
            // Set before launch, so the launched app's network module uses AppRun.backend's
            // address.
            System.setProperty(app.di.module.NetworkModule.BASE_URL_PROPERTY, AppRun.backend.baseUrl())
            val a = AppRun.launch()
            AppRun.waitFor { a.supportFragmentManager.findFragmentByTag("force update") != null }
            val dialog = a.supportFragmentManager.findFragmentByTag("force update") as ForceUpdateDialogFragment
            // Back is pressed and the looper is then drained; the dialog must still be attached
            // and not cancelable, so the user cannot get past it.
            a.onBackPressedDispatcher.onBackPressed()
            AppRun.waitFor { true }
            assertTrue(dialog.isAdded && !dialog.isCancelable)
            assertTrue(a.binding.progressView.isVisible && !a.binding.progressBar.isVisible) // retry overlay
            // The intent the update button is expected to start: a view of this package's store
            // page.
            val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + a.packageName))
            // Registers an activity for that intent in the shadow package manager, so that the
            // intent resolves.
            shadowOf(a.packageManager).addResolveInfoForIntent(store, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "store"; name = "Store" } })
            dialog.requireView().findViewById<View>(R.id.confirm_button).performClick()
            // Only the data URI is compared, so flags or extras the app adds do not matter.
            assertEquals(store.data, shadowOf(a).nextStartedActivity.data)
        } finally {
            AppRun.backend.minAppVersion = minVersion
        }
    }

    @Test // J5: the phone-payment order started before is unknown to the backend (HTTP 400)
    fun unknownPhonePaymentOrderAtStartShowsAnErrorAndClearsThePaymentState() {
        val a = AppRun.start()
        // A QUOTA clearance whose externalId the backend has no order for, so the start-up check
        // of its phone payment gets HTTP 400.
        runBlocking { a.viewModel.customsClearanceRepository.customsClearanceDao.insert(CustomsClearance(numberOfTravellers = 1, status = CustomsClearanceStatus.QUOTA, externalId = 4712)) }
        a.getSharedPreferences("pref_vipps_file_key", 0).edit().putBoolean("pref_quota_calculation_mode_used", true).commit() // as CreateDeclarationFlow writes it
        SharedHelpers.setVippsOrderPending(a, true) // as the app marks an order sent to the phone app
        // A second launch runs the start-up check of the pending order.
        val b = AppRun.launch()
        AppRun.waitFor { b.binding.progressView.isVisible && !b.binding.progressBar.isVisible } // retry overlay
        // The failed check must still clear the pending flag, so the next start does not ask
        // again.
        assertFalse(b.viewModel.vippsRepository.hasUncheckedOrderStatus())
    }

    @Test // J4 with J8's HTTP 503: the unfinished clearance cannot be checked
    fun unfinishedClearanceUncheckableShowsServiceUnavailable() {
        val a = AppRun.start()
        // PROCESSING with an externalId makes the start-up flow check this clearance at the
        // backend.
        val unfinished = CustomsClearance(numberOfTravellers = 1, status = CustomsClearanceStatus.PROCESSING, externalId = 4711)
        runBlocking { a.viewModel.customsClearanceRepository.customsClearanceDao.insert(unfinished) }
        // While this flag is set the backend answers 503; it is reset in finally so that later
        // tests get normal answers.
        AppRun.backend.serviceUnavailable = true
        try {
            val b = AppRun.launch()
            AppRun.waitFor { b.supportFragmentManager.findFragmentByTag("alert dialog") is AlertDialogFragment }
            // The alert's title argument must be the service-unavailable check title.
            assertEquals(R.string.service_unavailable_check_title, b.supportFragmentManager.findFragmentByTag("alert dialog")!!.requireArguments().getInt(AlertDialogFragment.TITLE))
            assertTrue(b.binding.progressView.isVisible)
            // With the check failed, the app must not route to payment.
            assertNotEquals(R.id.paymentFragment, destination(b))
        } finally {
            AppRun.backend.serviceUnavailable = false
        }
    }

    @Test // J4: a clearance left in processing is paid at the backend: it is completed and its receipt opens
    fun unfinishedClearancePaidAtTheBackendIsCompletedAndItsReceiptOpens() {
        val a = AppRun.start()
        // The declaration is paid through the backend's payment/{id}/pay path before the app is
        // launched again.
        val externalId = paidDeclaration(a, PaymentType.SWEDBANKPAY, "payment/%d/pay")
        val dao = a.viewModel.customsClearanceRepository.customsClearanceDao
        // Stored locally as PROCESSING, so only the backend knows that it is paid.
        runBlocking { dao.insert(CustomsClearance(numberOfTravellers = 1, status = CustomsClearanceStatus.PROCESSING, externalId = externalId)) }
        val b = AppRun.launch()
        // The 40 second limit leaves room for the start-up checks and backend calls that come
        // before the receipt screen.
        AppRun.waitFor(40_000) { destination(b) == R.id.receiptFragment }
        // The local clearance must have moved to COMPLETED with the same externalId.
        assertTrue(runBlocking { dao.getByStatus(CustomsClearanceStatus.COMPLETED) }.any { it.externalId == externalId })
    }

    @Test // J5: the phone-payment order started before is paid at the backend: its clearance is settled and its receipt opens
    fun paidPhonePaymentOrderAtStartSettlesTheClearance() {
        val a = AppRun.start()
        // Paid through the phone-payment sale path, as the phone app would report it.
        val externalId = paidDeclaration(a, PaymentType.VIPPS, "vipps/%d/sale")
        val dao = a.viewModel.customsClearanceRepository.customsClearanceDao
        // The stored QUOTA clearance, the mode flag and the pending flag together make the next
        // launch treat this as an open phone order.
        runBlocking { dao.insert(CustomsClearance(numberOfTravellers = 1, status = CustomsClearanceStatus.QUOTA, externalId = externalId)) }
        a.getSharedPreferences("pref_vipps_file_key", 0).edit().putBoolean("pref_quota_calculation_mode_used", true).commit()
        SharedHelpers.setVippsOrderPending(a, true)
        val b = AppRun.launch()
        AppRun.waitFor(40_000) { destination(b) == R.id.receiptFragment }
        assertTrue(runBlocking { dao.getByStatus(CustomsClearanceStatus.COMPLETED) }.any { it.externalId == externalId })
    }

    @Test // J5: the phone-payment order started before is not paid: the start offers to go back to its payment (back keeps the offer), which shows
    fun unpaidPhonePaymentOrderAtStartOffersItsPayment() {
        val a = AppRun.start()
        // With a null page the declaration exists at the backend but stays unpaid.
        val externalId = paidDeclaration(a, PaymentType.VIPPS, null)
        val id = runBlocking { a.viewModel.customsClearanceRepository.customsClearanceDao.insert(CustomsClearance(numberOfTravellers = 1, status = CustomsClearanceStatus.QUOTA, externalId = externalId)) }
        a.getSharedPreferences("pref_vipps_file_key", 0).edit().putBoolean("pref_quota_calculation_mode_used", true).commit()
        SharedHelpers.setVippsOrderPending(a, true)
        val b = AppRun.launch()
        AppRun.waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // Checking the order clears the pending flag before the offer shows.
        assertFalse(b.viewModel.vippsRepository.hasUncheckedOrderStatus())
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed() // back does not leave a blank screen: the dialog stays
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.waitFor { destination(b) == R.id.paymentFragment }
        // The payment destination must receive the local row id returned by insert, not the
        // backend's externalId, as its clearanceId argument.
        assertEquals(id, AppRun.nav(b).currentBackStackEntry!!.arguments!!.getLong("clearanceId"))
        // isShown is true only if the view and all of its parents are visible, so the payment
        // screen is really on screen.
        assertTrue(AppRun.current(b).requireView().isShown)
    }
}
