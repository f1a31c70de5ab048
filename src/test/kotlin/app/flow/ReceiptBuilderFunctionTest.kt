/*
 * Builds a receipt from a completed clearance through ReceiptBuilderFunction and checks its start,
 * zone, expiry and paid sum, and that a null clearance yields no receipt.
 */
package app.flow

import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoSummaryLine
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenSummaryLine
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus.COMPLETED
import no.selnevex.fortolling.kvoteapp.model.receipt.CompleteReceipt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** J46: the receipt's validity window (its countdown runs to expiry) and the fee it shows. */
class ReceiptBuilderFunctionTest {
    private val crossing = 1_717_243_200_000L // 2024-06-01 12:00 UTC
    /**
     * One builder serves every call to receipt; only the clearance's validityTime differs between
     * them.
     */
    private val builder = ReceiptBuilderFunction(listOf(LorveFenSummaryLine("Øl", 2.0, "l", 100.0)),
        listOf(BeldaZoSummaryLine("Klær", 250.5)), 7L)

    private fun receipt(validity: Int?) = builder.apply(
        CustomsClearance(numberOfTravellers = 2, status = COMPLETED, timeForCrossing = crossing, validityTime = validity)) as CompleteReceipt

    @Test
    fun validFromCrossingForItsValidityTimeOrTwoHours() {
        val oneHour = receipt(60)
        assertEquals(crossing, oneHour.start.millis)
        assertEquals("Europe/Oslo", oneHour.start.zone.id)
        // Validity is counted in minutes: 60 gives crossing + 3 600 000 ms, and null falls back to
        // 120 minutes, crossing + 7 200 000 ms.
        assertEquals(crossing + 60 * 60_000, oneHour.expiry.millis)
        assertEquals(crossing + 120 * 60_000, receipt(null).expiry.millis)
        // 350.5 is the LorveFen line's 100.0 plus the BeldaZo line's 250.5.
        assertEquals(350.5, oneHour.paid!!, 0.0) // quota and travel goods fees together
        assertNull(builder.apply(null)) // clearance gone: no receipt
    }
}
