package no.selnevex.fortolling.kvoteapp.ui.receipt

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.AppRun
import kotlinx.coroutines.runBlocking
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import no.selnevex.fortolling.kvoteapp.model.entities.LorveFenLine
import no.selnevex.fortolling.kvoteapp.model.payment.PaymentType
import no.selnevex.fortolling.kvoteapp.ui.MainActivity
import no.selnevex.fortolling.kvoteapp.ui.StartFragment
import no.selnevex.fortolling.kvoteapp.viewmodel.PaymentViewModel
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

/** The receipt jobs (J45–J48), from the start screen's "My receipts" against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReceiptJobsTest {
    /**
     * Runs after every test, so each AppRun.start in a test is paired with AppRun.finish.
     */
    @After
    fun finish() = AppRun.finish()

    /**
     * Id of the navigation destination now shown; the !! throws if the controller has no current
     * destination.
     */
    private fun destination(a: MainActivity) = AppRun.nav(a).currentDestination!!.id

    /** A clearance declared and paid on the stand-in, stored as the app stores a completed one, with one quota line. */
    private fun completed(a: MainActivity, crossing: DateTime, status: CustomsClearanceStatus = CustomsClearanceStatus.COMPLETED): Long = runBlocking {
        // Scoping the view model to the activity gives access to the same repositories the screens
        // read.
        val vm = ViewModelProvider(a)[PaymentViewModel::class.java]
        val calc = CustomsClearanceForCalc(0, 1, true, null, CustomsClearanceStatus.PROCESSING, emptyList(), emptyList())
        val response = vm.declarationRepository.createDeclaration(calc, BigDecimal.ZERO, crossing, PaymentType.SWEDBANKPAY, "test", null, false, true)
        AppRun.post("payment/${response.id}/pay")
        val paid = vm.declarationRepository.checkStartedProcessing(response.id!!, true)
        // The tests treat validityTime 120 as minutes: a crossing 10 minutes ago leaves a 01:5x
        // countdown, and one 3 hours ago is already past it.
        val id = vm.customsClearanceRepository.customsClearanceDao.insert(CustomsClearance(numberOfTravellers = 1, status = status,
            externalId = response.id, referenceNumber = paid.referenceNumber, bongNumber = paid.bongNumber, cardNumber = paid.paymentInfo,
            timeForCrossing = crossing.millis, validityTime = 120))
        // The first product of the first group is used, whatever it is, and is priced at 50 so the
        // receipt's fee can be checked.
        val product = a.viewModel.lorveFenList.value!![0].products[0]
        vm.customsClearanceRepository.lorveFenLineDao.insert(LorveFenLine(historicalAmount = 1.0, historicalPrice = 50, parentId = id, productId = product.productId))
        // The local row id is returned so tests can change or find this exact clearance later.
        id
    }

    /**
     * The current fragment must be the start screen, or the cast throws.
     */
    private fun receiptList(a: MainActivity): ReceiptListFragment {
        (AppRun.current(a) as StartFragment).binding!!.buttonMyReceipts.performClick()
        AppRun.waitFor { destination(a) == R.id.receiptListFragment }
        return AppRun.current(a) as ReceiptListFragment
    }

    /**
     * The wait needs both an adapter and a bound child; only the first row is ever clicked.
     */
    private fun clickRow(list: RecyclerView, a: MainActivity) {
        AppRun.waitFor { list.adapter != null && list.childCount > 0 }
        list.getChildAt(0).performClick()
        AppRun.waitFor { destination(a) == R.id.receiptFragment }
    }

    /**
     * The three clearances land one in each list: expired in details, crossing in an hour in
     * extras, crossing 10 minutes ago in items.
     */
    @Test // J45
    fun receiptListShowsPendingActiveAndExpiredAndOpensAReceipt() {
        val a = AppRun.start()
        completed(a, DateTime.now().minusDays(1), CustomsClearanceStatus.EXPIRED)
        val receipts = (AppRun.current(a) as StartFragment).binding!!.buttonMyReceipts
        AppRun.waitFor { receipts.text == a.getString(R.string.start_page_my_receipts_active) } // an expired receipt counts too
        completed(a, DateTime.now().plusHours(1))
        completed(a, DateTime.now().minusMinutes(10))
        val list = receiptList(a)
        val b = list.binding!!
        AppRun.waitFor { b.extras.adapter?.itemCount == 1 && b.items.adapter?.itemCount == 1 && b.details.adapter?.itemCount == 1 }
        // With all three lists filled, second and label show and first is hidden.
        assertTrue(b.second.visibility == View.VISIBLE && b.label.visibility == View.VISIBLE && b.first.visibility == View.GONE)
        clickRow(b.items, a)
        // Two back presses retrace the path: receipt to list, then list to start screen.
        a.onBackPressedDispatcher.onBackPressed()
        AppRun.waitFor { destination(a) == R.id.receiptListFragment }
        a.onBackPressedDispatcher.onBackPressed()
        AppRun.waitFor { destination(a) == R.id.startFragment }
    }

    /**
     * The pending receipt's crossing is only 6 seconds ahead, so the test can wait for it to come
     * and see the lists change.
     */
    @Test // J45: a receipt moves between the lists as its crossing comes and its validity ends
    fun listsFollowReceiptsThatStartOrExpire() {
        val a = AppRun.start()
        val crossing = DateTime.now().plusSeconds(6)
        completed(a, crossing)
        val active = completed(a, DateTime.now().minusMinutes(10))
        val b = receiptList(a).binding!!
        AppRun.waitFor { b.extras.adapter?.itemCount == 1 && b.items.adapter?.itemCount == 1 }
        // Writing to the dao directly is enough for the list to update, so the lists follow the
        // stored rows.
        runBlocking { a.viewModel.customsClearanceRepository.customsClearanceDao.updateStatus(active, CustomsClearanceStatus.EXPIRED) } // as the expiry worker does
        AppRun.waitFor { b.details.adapter?.itemCount == 1 }
        // With no active receipt left, items is hidden and first is shown instead.
        assertTrue(b.first.visibility == View.VISIBLE && b.items.visibility == View.GONE)
        // Busy-waits in real time until the crossing has passed.
        while (crossing.isAfterNow) Thread.sleep(100)
        // Inserting a row makes the lists reload: the former pending receipt is now active too, so
        // items holds 2 and extras empties.
        completed(a, DateTime.now().minusMinutes(5)) // the list changes once the first crossing has come
        AppRun.waitFor { b.items.adapter?.itemCount == 2 }
        assertTrue(b.items.visibility == View.VISIBLE && b.extras.visibility == View.GONE && b.second.visibility == View.GONE)
    }

    /** Opens the only receipt of [list] from the start screen. */
    private fun openReceipt(a: MainActivity, list: (ReceiptListFragment) -> RecyclerView): ReceiptFragment {
        clickRow(list(receiptList(a)), a)
        val receipt = AppRun.current(a) as ReceiptFragment
        AppRun.waitFor { receipt.viewModel.receipt.value != null && receipt.binding!!.list.adapter != null }
        return receipt
    }

    @Test // J46: active
    fun activeReceiptShowsDetailsGoodsFeeAndCountdown() {
        val a = AppRun.start()
        completed(a, DateTime.now().minusMinutes(10))
        val r = openReceipt(a) { it.binding!!.items }
        val b = r.binding!!
        assertEquals(a.getString(R.string.receipt_status_expires_in), b.item.valueText.text.toString())
        assertTrue(b.item.actionButton.isEnabled)
        assertEquals(1, b.list.adapter!!.itemCount)
        // At least seven detail rows are expected.
        assertTrue(b.secondList.adapter!!.itemCount >= 7)
        // The fee shows 50 from the one quota line, amount 1.0 at price 50.
        assertTrue(b.total.totalFeeNumber.text.contains("50"))
        // The countdown starts near 120 − 10 = 110 minutes, i.e. 01:50:00, and the regex allows it
        // to tick down within 01:40–01:59.
        AppRun.waitFor { b.item.labelText.text.matches(Regex("01:[45]\\d:\\d\\d")) }
    }

    @Test // J46: pending, before the crossing
    fun pendingReceiptWaitsForTheCrossing() {
        val a = AppRun.start()
        completed(a, DateTime.now().plusHours(1))
        val b = openReceipt(a) { it.binding!!.extras }.binding!!
        assertEquals(a.getString(R.string.receipt_status_will_be_active), b.item.valueText.text.toString())
        // The countdown here runs to the crossing an hour away, so it reads 00:59:xx, and the
        // action button stays off until then.
        AppRun.waitFor { b.item.labelText.text.startsWith("00:59:") }
        assertTrue(!b.item.actionButton.isEnabled)
    }

    @Test // J46: local expiry
    fun receiptPastItsValidityIsExpiredLocally() {
        val a = AppRun.start()
        // A crossing 3 hours ago is past the 120-minute validity, so opening the receipt should
        // expire it.
        val id = completed(a, DateTime.now().minusHours(3))
        val r = openReceipt(a) { it.binding!!.items }
        val dao = r.viewModel.customsClearanceRepository.customsClearanceDao
        // The dao is polled because the screen writes the EXPIRED status back to the stored row.
        AppRun.waitFor { runBlocking { dao.getByStatus(CustomsClearanceStatus.EXPIRED) }.any { it.id == id } }
        assertEquals(View.VISIBLE, r.binding!!.item.totalText.visibility)
    }

    @Test // J47
    fun controlImageIsDownloadedShownAndClosed() {
        val a = AppRun.start()
        completed(a, DateTime.now().minusMinutes(10))
        val r = openReceipt(a) { it.binding!!.items }
        // The control image must be in the view model before the button is tapped.
        AppRun.waitFor { r.viewModel.receipt.value!!.controlImage != null } // fetched from the stand-in
        r.binding!!.item.actionButton.performClick()
        AppRun.waitFor { destination(a) == R.id.controlImageFragment }
        val dialog = AppRun.current(a) as ControlImageFragment
        assertNotNull((dialog.binding!!.controlImage.drawable as android.graphics.drawable.BitmapDrawable).bitmap) // the receipt's image, decoded and shown
        dialog.binding!!.button.performClick()
        AppRun.waitFor { destination(a) == R.id.receiptFragment }
    }

    @Test // J48
    fun receiptIsEmailedToAValidAddressOnly() {
        val a = AppRun.start()
        completed(a, DateTime.now().minusMinutes(10))
        val r = openReceipt(a) { it.binding!!.items }
        r.binding!!.header.rightButton.performClick()
        AppRun.waitFor { destination(a) == R.id.emailReceiptFragment }
        val dialog = AppRun.current(a) as EmailReceiptFragment
        // The outbox size is taken first, so only mail sent by this test is checked.
        val sent = AppRun.backend.outbox.size
        // An address without a domain ending is refused with a toast, and the dialog stays open.
        dialog.binding!!.input.setText("traveller@example")
        dialog.binding!!.sendButton.performClick()
        assertEquals(a.getString(R.string.email_invalid_text), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        dialog.binding!!.input.setText("traveller@example.com")
        dialog.binding!!.sendButton.performClick()
        AppRun.waitFor { destination(a) == R.id.receiptFragment }
        assertEquals(a.getString(R.string.receipt_email_sent), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // Exactly one new outbox entry must exist, and it must name the valid address.
        assertTrue(AppRun.backend.outbox.drop(sent).single().endsWith(" to traveller@example.com"))
    }

    @Test // J47: the backend has no certificate for the declaration
    fun controlImageThatCannotBeFetchedGivesAnAlert() {
        val a = AppRun.start()
        runBlocking { a.viewModel.customsClearanceRepository.customsClearanceDao.insert(CustomsClearance(numberOfTravellers = 1,
            status = CustomsClearanceStatus.COMPLETED, externalId = 99, timeForCrossing = DateTime.now().minusMinutes(10).millis)) }
        val r = openReceipt(a) { it.binding!!.items }
        r.binding!!.item.actionButton.performClick()
        AppRun.waitFor { a.supportFragmentManager.findFragmentByTag("alert dialog") != null }
        // The alert is found by its fragment tag, and its title is read from the TITLE argument.
        assertEquals(R.string.control_button_error_title, a.supportFragmentManager.findFragmentByTag("alert dialog")!!.requireArguments().getInt("TITLE"))
        assertEquals(R.id.receiptFragment, destination(a))
    }
}
