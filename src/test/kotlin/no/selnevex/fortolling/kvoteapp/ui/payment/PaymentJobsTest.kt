/*
 * Takes a declaration from the start screen to the summary and payment screens and pays it by card
 * or by phone app, checking fees, navigation and the stored clearance against AppRun.backend.
 * summary() builds the same declaration every time and returns the SummaryFragment. payment() goes
 * on to PaymentFragment, and choose() picks a method from the method sheet by its list position.
 * Card payments are finished by posting to the backend and then handing the web view the
 * provider's redirect. Phone payments are made by installing a package in the shadow package
 * manager and reading the intent the screen starts. Backend flags are reset in finally because the
 * backend serves the whole run.
 */
package no.selnevex.fortolling.kvoteapp.ui.payment

import android.view.View
import androidx.core.view.isVisible
import app.AppRun
import app.model.declaration.DeclareCode
import app.util.SharedHelpers
import kotlinx.coroutines.runBlocking
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import no.selnevex.fortolling.kvoteapp.ui.MainActivity
import no.selnevex.fortolling.kvoteapp.ui.StartFragment
import no.selnevex.fortolling.kvoteapp.ui.SummaryFragment
import no.selnevex.fortolling.kvoteapp.ui.travel.TravelFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import android.net.Uri
import android.os.Looper
import java.time.Duration
import java.math.BigDecimal
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import no.selnevex.fortolling.kvoteapp.ui.SwedbankPayFragment
import no.selnevex.fortolling.kvoteapp.ui.receipt.ReceiptFragment
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenSummaryLine
import app.ui.adapters.LorveFenSummaryAdapter
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import java.time.LocalDate
import org.junit.Assert.assertNull
import org.robolectric.shadows.ShadowDialog
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.lifecycle.MediatorLiveData
import app.flow.CalculationResultObserver
import app.flow.ClearanceResultObserver
import app.model.declaration.DeclareResult
import no.selnevex.fortolling.kvoteapp.model.entities.BeldaZoLine

/**
 * The summary and payment jobs (J34–J44), from the app's start in declaration mode through the travel, alcohol and
 * summary screens' own actions, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentJobsTest {
    @After
    fun finish() = AppRun.finish()

    private fun destination(a: MainActivity) = AppRun.nav(a).currentDestination!!.id
    /**
     * Idles first, so that a click soon after the previous one is not dropped as too quick, and
     * then waits for then.
     */
    private fun click(a: MainActivity, view: View, then: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)) // past the safe-click interval
        view.performClick()
        AppRun.waitFor { destination(a) == then }
    }

    /**
     * Finds a product across all goods groups by its id; single throws unless exactly one product
     * matches.
     */
    private fun product(a: MainActivity, productId: Int) = a.viewModel.lorveFenList.value!!.flatMap { it.products }.single { it.productId == productId }

    /** Declaration mode, one wine bottle (0.75 l) and 2 × 100 cigarettes put in, travel answered, then the alcohol screen's summary action. */
    private fun summary(a: MainActivity): SummaryFragment {
        val tile = (AppRun.current(a) as StartFragment).binding!!.customsClearance
        AppRun.waitFor { tile.hasOnClickListeners() } // attached when the clearance count arrives
        click(a, tile, R.id.travelFragment)
        runBlocking {
            val repository = a.viewModel.customsClearanceRepository
            // Declaration mode keeps its goods in the IN_PROGRESS clearance, and the !! fails if
            // none exists yet.
            val id = repository.findCustomsClearanceIdByStatus(CustomsClearanceStatus.IN_PROGRESS)!!
            // Product 202 is put in once and product 501 twice, each with amount 1.0.
            repository.updateProductInCustomsClearance(id, product(a, 202), 1.0, 1, false)
            repository.updateProductInCustomsClearance(id, product(a, 501), 1.0, 2, false)
        }
        val travel = AppRun.current(a) as TravelFragment
        // Answers the travel questions, residence in Norway and then under 24 hours; the second
        // answer moves on to the alcohol screen.
        travel.binding.buttonResidenceNorway.performClick()
        click(a, travel.binding.buttonUnder24, R.id.alcoholTobaccoFragment)
        // Two lines above quota mean that the declare result for both products is in before the
        // summary opens.
        AppRun.waitFor { a.viewModel.declareResult.value?.customsClearanceAboveQuota?.lorveFenLines?.size == 2 }
        AppRun.nav(a).navigate(R.id.action_alcoholTobaccoFragment_to_summaryFragment)
        AppRun.waitFor { destination(a) == R.id.summaryFragment }
        return AppRun.current(a) as SummaryFragment
    }

    @Test // J34
    fun summaryShowsTheLinesStatusAndTotalAndLeadsToPayment() {
        val a = AppRun.start()
        val s = summary(a)
        val result = a.viewModel.declareResult.value!!
        assertEquals(DeclareCode.DECLARE, result.code)
        val card = s.binding.alcTobCard
        AppRun.waitFor { card.summaryList.adapter?.itemCount == 2 }
        // each line under its own goods, with the fee the total counts (0.75 l × 25 kr, 200 × 3 kr)
        val goods = a.viewModel.lorveFenList.value!!.associate { it.goodsId to it.name }
        // 0.75 × 25 = 18.75 shows as 18.0, and 200 × 3 = 600; the lines add up to 18 + 600 = 618,
        // the fee asserted below.
        assertEquals(listOf(LorveFenSummaryLine(goods[2], 0.75, "l", 18.0), LorveFenSummaryLine(goods[5], 200.0, "stk", 600.0)),
            (card.summaryList.adapter as LorveFenSummaryAdapter).lines)
        assertEquals(BigDecimal(618), result.fee)
        // The alcohol group must show, and the travel-goods card must say that it has no items.
        assertTrue(card.itemGroup.isVisible && s.binding.beldaZoCard.noItemText.isVisible)
        assertEquals(a.getString(R.string.over_quota), s.binding.statusBar.label.text)
        // Pay must be enabled for a result that is over quota.
        assertTrue(s.binding.bottomNav.rightButton.isEnabled)
        click(a, s.binding.bottomNav.rightButton, R.id.paymentFragment)
    }

    /** From the summary's pay action to the payment screen, showing the fee. */
    private fun payment(a: MainActivity): PaymentFragment {
        val s = summary(a)
        // The pay button may be enabled only after the declare result has settled.
        AppRun.waitFor { s.binding.bottomNav.rightButton.isEnabled }
        click(a, s.binding.bottomNav.rightButton, R.id.paymentFragment)
        val p = AppRun.current(a) as PaymentFragment
        // A non-empty fee text shows that the payment screen has bound the declare result.
        AppRun.waitFor { p.binding?.info?.feeText?.text?.isNotEmpty() == true }
        return p
    }

    /** Opens the method sheet and picks the [index]th method. */
    private fun choose(a: MainActivity, p: PaymentFragment, index: Int) {
        click(a, p.binding!!.choosePaymentMethod.choosePaymentMethodRoot, R.id.paymentMethodFragment)
        // primaryList is cast to RecyclerView to reach its view holders by position.
        val list = (AppRun.current(a) as PaymentMethodFragment).binding!!.primaryList as RecyclerView
        // Rows are bound only after layout, so the holder at index may be null for a while.
        AppRun.waitFor { list.findViewHolderForAdapterPosition(index) != null }
        // Picking a row closes the sheet and returns to paymentFragment.
        click(a, list.findViewHolderForAdapterPosition(index)!!.itemView, R.id.paymentFragment)
    }

    @Test // J35, J36: fee shown; the save-card toggle only for a new card
    fun paymentScreenShowsTheFeeAndTheChosenMethod() {
        val a = AppRun.start()
        val p = payment(a)
        val fee = a.viewModel.declareResult.value!!.fee!!
        // The fee is formatted with SharedHelpers.formatToString in the same way as the screen, so
        // the text must match exactly.
        assertEquals(a.getString(R.string.payment_fee_number, SharedHelpers.formatToString(fee, false, 1)), p.binding!!.info.feeText.text)
        choose(a, p, 1) // new card
        // A new card shows the save-card toggle and enables pay.
        AppRun.waitFor { p.binding!!.toggle.toggleBar.isVisible }
        assertTrue(p.binding!!.header.rightButton.isEnabled)
        choose(a, p, 0) // phone app
        // Choosing the phone app hides the toggle again.
        AppRun.waitFor { !p.binding!!.toggle.toggleBar.isVisible }
    }

    @Test // J44: back from payment leads to the summary
    fun backFromPaymentLeadsToTheSummary() {
        val a = AppRun.start()
        val p = payment(a)
        click(a, p.binding!!.header.leftButton, R.id.summaryFragment)
    }

    /** The card page's redirect to the provider's return address [path] (under the redirect host). */
    private fun redirect(web: WebView, path: String) = AppRun.leave(web, "https://payments.example/api/$path")

    @Test // J38, J39, J41, J43: declaration posted, card page left and paid on the next one, settled, certificate fetched, receipt opened
    fun payingByCardSettlesTheDeclarationAndOpensTheReceipt() {
        val a = AppRun.start()
        var p = payment(a)
        // Kept to check that the whole fee shows again after a cancel.
        val shownFee = p.binding!!.info.feeText.text.toString()
        // The summary's fee string for this fee; the receipt's total must read the same.
        val fee = a.getString(R.string.summary_fee_number, SharedHelpers.formatToString(a.viewModel.declareResult.value!!.fee!!, false, 1))
        choose(a, p, 1)
        click(a, p.binding!!.header.rightButton, R.id.swedbankPayFragment)
        // externalId of the first declaration, the one that the cancel leaves behind.
        val cancelled = p.paymentViewModel.customsClearance.value!!.externalId
        var web = (AppRun.current(a) as SwedbankPayFragment).requireView().findViewById<WebView>(R.id.swedbank_web_view)
        redirect(web, "payment/$cancelled/cancel") // the card page's Cancel link: back to the payment screen, with the whole fee
        AppRun.waitFor { destination(a) == R.id.paymentFragment }
        p = AppRun.current(a) as PaymentFragment
        AppRun.waitFor { p.binding?.info?.feeText?.text?.toString() == shownFee }
        click(a, p.binding!!.header.rightButton, R.id.swedbankPayFragment) // pay again: a new declaration and its own card page
        web = (AppRun.current(a) as SwedbankPayFragment).requireView().findViewById<WebView>(R.id.swedbank_web_view)
        // The loaded page's path is payment/{id}, so segment 1 of pathSegments is the new
        // declaration's id.
        val page = Uri.parse(shadowOf(web).lastLoadedUrl).pathSegments // payment/{id}
        val id = page[1].toInt()
        // Paying again must post a new declaration rather than reuse the cancelled id.
        assertTrue(page[0] == "payment" && id != cancelled)
        // The test pays on the card page the app opened, as the user's tap on its form would; reaching it means the
        // stand-in's total matched the app's (else the "new rates" dialog shows).
        assertEquals(200, AppRun.post("payment/$id/pay"))
        redirect(web, "payment/$id/complete")
        // The long limit covers the settling, the certificate and the receipt that come after the
        // redirect.
        AppRun.waitFor(40_000) { destination(a) == R.id.receiptFragment }
        // single requires exactly one COMPLETED clearance with this externalId.
        val done = runBlocking { a.viewModel.customsClearanceRepository.customsClearanceDao.getByStatus(CustomsClearanceStatus.COMPLETED) }.single { it.externalId == id }
        // controlImage is set once the certificate has been fetched.
        assertTrue(done.controlImage != null)
        val receipt = AppRun.current(a) as ReceiptFragment // its total is the summary's
        AppRun.waitFor { receipt.binding!!.total.totalFeeNumber.text.toString() == fee }
    }

    @Test // J35's fee: of two clearance values, the later one's results stay, however long the earlier one's calculation takes
    fun theLatestClearanceValueDecidesTheFee() {
        val a = AppRun.start()
        summary(a)
        runBlocking {
            // Adds a travel-goods line of 5200 NOK, so the full value carries both kinds of lines.
            a.viewModel.customsClearanceRepository.beldaZoLineDao.insert(BeldaZoLine(name = "Telefon", price = BigDecimal(5200),
                currency = "NOK", parentId = a.viewModel.customsClearance.value!!.id, goodsId = 2))
        }
        // Waits until the clearance value carries the new line, so that full includes it.
        AppRun.waitFor { a.viewModel.customsClearance.value?.beldaZoLines?.size == 1 }
        val full = a.viewModel.customsClearance.value!!
        // The same clearance with both line lists emptied; it arrives second and must decide the
        // result.
        val empty = full.copy(lorveFenLines = emptyList(), beldaZoLines = emptyList())
        // New observers over the app's view model, each with its own MediatorLiveData, so their
        // results are read apart from the screens.
        val quota = CalculationResultObserver(a.viewModel, MediatorLiveData())
        val travel = ClearanceResultObserver(a.viewModel, MediatorLiveData())
        // Ten rounds give the slower calculation of the full value many chances to finish last,
        // and its result must never replace the one for the empty value.
        repeat(10) {
            quota.onChanged(full)
            quota.onChanged(empty)
            travel.onChanged(DeclareResult(DeclareCode.DECLARE, full, BigDecimal(618)))
            travel.onChanged(DeclareResult(DeclareCode.EMPTY, empty))
            Thread.sleep(200) // both calculations done, and their results posted
            // Drains the posted results onto the main thread before they are read.
            shadowOf(Looper.getMainLooper()).idle()
            // EMPTY from both observers shows that the later value decided each result.
            assertEquals(DeclareCode.EMPTY, quota.result.value!!.code)
            assertEquals(DeclareCode.EMPTY, travel.result.value!!.code)
        }
    }

    @Test // J37: crossing-time row → date picker bound to the window → time picker → the time on the payment screen
    fun crossingTimeIsPickedWithinTheWindowAndShown() {
        val a = AppRun.start()
        val p = payment(a)
        // The crossing-time row opens a date picker without leaving paymentFragment.
        click(a, p.binding!!.chooseCrossingTime.chooseCrossingTimeRoot, R.id.paymentFragment)
        val date = ShadowDialog.getLatestDialog() as DatePickerDialog
        // maxDate minus minDate is the window's length in milliseconds.
        val window = date.datePicker.maxDate - date.datePicker.minDate // from now + 1 minute to 48 hours ahead
        // From now plus one minute to 48 hours ahead is 48 hours less one minute; the range allows
        // a second minute for time that passes before the picker is built.
        assertTrue(window in Duration.ofHours(48).minusMinutes(2).toMillis()..Duration.ofHours(48).toMillis())
        val day = LocalDate.now().plusDays(1) // 10:00 tomorrow is always inside the window
        // DatePicker counts months from 0, hence monthValue - 1.
        date.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.waitFor { ShadowDialog.getLatestDialog() is TimePickerDialog }
        val time = ShadowDialog.getLatestDialog() as TimePickerDialog
        time.updateTime(10, 0)
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Day, month and year are each zero-padded to two digits and followed by 10:00; year % 100
        // keeps only the year's last two digits.
        val shown = String.format("%02d.%02d.%02d 10:00", day.dayOfMonth, day.monthValue, day.year % 100)
        AppRun.waitFor { p.binding!!.summary.dateText.text.toString() == shown }
    }

    /** The phone payment app chosen and "pay" pressed with the app installed in [version]. */
    private fun payByPhoneApp(a: MainActivity, p: PaymentFragment, version: String) {
        // Installs the phone app's package with versionName set to version in the shadow package
        // manager; the payment screen's choice below depends on this version.
        shadowOf(a.packageManager).installPackage(PackageInfo().apply {
            packageName = "no.dnb.vipps"; versionName = version; applicationInfo = ApplicationInfo().apply { packageName = "no.dnb.vipps" }
        })
        // Pay keeps the app on paymentFragment and starts the phone app as an activity for result.
        click(a, p.binding!!.header.rightButton, R.id.paymentFragment)
    }

    /** The intent the payment screen started for the phone payment app, once the declaration has been posted. */
    private fun phoneAppIntent(a: MainActivity): Intent {
        // The intent is started only after the declaration has been posted, so the helper peeks
        // until one appears, and nextStartedActivityForResult then consumes it.
        AppRun.waitFor { shadowOf(a).peekNextStartedActivityForResult() != null }
        return shadowOf(a).nextStartedActivityForResult.intent
    }

    @Test // J40: an outdated phone app is refused; with a current one its intent opens, and the sale is read back
    fun payingByPhoneAppOpensTheAppAndTheSaleSettlesTheDeclaration() {
        val a = AppRun.start()
        val p = payment(a)
        choose(a, p, 0)
        // Version 1.3.9 is refused: a dialog shows, and no activity for result is started.
        payByPhoneApp(a, p, "1.3.9")
        AppRun.waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNull(shadowOf(a).peekNextStartedActivityForResult())
        ShadowDialog.getLatestDialog().dismiss()
        // With version 1.4.0 the app is accepted, and its intent is started.
        payByPhoneApp(a, p, "1.4.0")
        val intent = phoneAppIntent(a)
        val clearance = p.paymentViewModel.customsClearance.value!!
        val id = clearance.externalId!!
        assertEquals("no.dnb.vipps", intent.`package`)
        // The orderID query parameter carries the clearance's reference number.
        assertEquals(clearance.referenceNumber.toString(), intent.data!!.getQueryParameter("orderID"))
        // The phone app reports the sale to the stand-in; back on the payment screen the app reads the order status.
        assertEquals(204, AppRun.post("vipps/$id/sale"))
        // Back on the payment screen, the app reads the order status, and the sale settles the
        // declaration.
        a.onBackPressedDispatcher.onBackPressed()
        AppRun.waitFor(40_000) { destination(a) == R.id.receiptFragment }
    }

    @Test // J42: back while the phone payment is unconfirmed waits for the order status; unpaid, the user stays, then may leave
    fun backWhileAPhonePaymentIsPendingWaitsForItsStatus() {
        val a = AppRun.start()
        val p = payment(a)
        choose(a, p, 0)
        payByPhoneApp(a, p, "1.4.0")
        phoneAppIntent(a)
        // The order counts as unchecked right after the phone app has been started.
        assertTrue(a.viewModel.vippsRepository.hasUncheckedOrderStatus())
        a.onBackPressedDispatcher.onBackPressed()
        // With no sale, the first back only reads the status, and the screen stays on payment.
        AppRun.waitFor { !a.viewModel.vippsRepository.hasUncheckedOrderStatus() } // the stand-in answered: no sale
        assertEquals(R.id.paymentFragment, destination(a))
        a.onBackPressedDispatcher.onBackPressed()
        // With nothing pending, the second back leaves for the summary.
        AppRun.waitFor { destination(a) == R.id.summaryFragment }
    }

    @Test // J8: the server's total differs from the app's (ForceUpdateException); J44: goods that then cannot be declared lead back
    fun changedRatesShowTheNewRatesDialogAndUndeclarableGoodsLeadBackToTravelGoods() {
        val a = AppRun.start()
        val p = payment(a)
        choose(a, p, 1)
        // Set before pay, so the backend's total differs from the app's; finally resets it even if
        // the dialog never shows.
        AppRun.backend.ratesChanged = true
        try {
            click(a, p.binding!!.header.rightButton, R.id.paymentFragment)
            AppRun.waitFor { a.supportFragmentManager.findFragmentByTag("alert dialog") != null }
        } finally {
            AppRun.backend.ratesChanged = false
        }
        val dialog = a.supportFragmentManager.findFragmentByTag("alert dialog") as app.ui.dialog.AlertDialogFragment
        // The dialog's title argument must be the new-rates title.
        assertEquals(R.string.new_qouta_rates_title, dialog.requireArguments().getInt(app.ui.dialog.AlertDialogFragment.TITLE))
        runBlocking { // the goods now cannot be declared (above the 24 l limit): the payment screen watches for that after the new-rates dialog
            val repository = a.viewModel.customsClearanceRepository
            val id = repository.findCustomsClearanceIdByStatus(CustomsClearanceStatus.IN_PROGRESS)!!
            // A count of 30 for the first product puts the goods above the 24 l limit.
            repository.updateProductInCustomsClearance(id, a.viewModel.lorveFenList.value!![0].products[0], 1.0, 30, false)
        }
        // the travel goods screen opens (with its first-visit info dialog on top)
        AppRun.waitFor { runCatching { AppRun.nav(a).getBackStackEntry(R.id.beldaZoFragment) }.isSuccess }
    }
}

