/*
 * Binds one view holder first to one item and then to another, in both CardListAdapter and
 * ReceiptSummaryAdapter. The second binding alone must decide what the row shows and does, so
 * image, content description and click handler must be reset on every bind.
 */
package app.ui.adapters

import android.app.Application
import android.graphics.Typeface
import android.widget.FrameLayout
import android.widget.ImageView
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.model.entities.Card
import no.selnevex.fortolling.kvoteapp.model.receipt.SimpleReceipt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J10/J45 rules of the card and receipt lists: a row the list reuses for another item shows and acts on that item alone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RecycledRowTest {
    private val parent = FrameLayout(RuntimeEnvironment.getApplication())

    @Test
    fun aReusedRowKeepsNothingOfItsFormerItem() {
        val cards = CardListAdapter(Typeface.DEFAULT, listOf(Card(cardNumber = "****1111", cardType = "VISA"), Card(cardNumber = "****2222")), { })
        val cardRow = cards.onCreateViewHolder(parent, 0)
        cards.onBindViewHolder(cardRow, 0)
        cards.onBindViewHolder(cardRow, 1) // a card without a type shows the plain card
        val image = cardRow.itemView.findViewById<ImageView>(R.id.card_type_image)
        // After binding card 1, the image must be the plain card drawable with no content
        // description, whatever card 0 set.
        assertEquals(R.drawable.card, shadowOf(image.drawable).createdFromResId)
        assertNull(image.contentDescription)

        val opened = mutableListOf<Long>()
        val receipts = ReceiptSummaryAdapter(RuntimeEnvironment.getApplication(),
            listOf(SimpleReceipt(5, 0, 1, 2, 50.0), SimpleReceipt(null, 0, 3, 4, 60.0)), { opened += it })
        val receiptRow = receipts.onCreateViewHolder(parent, 0)
        receipts.onBindViewHolder(receiptRow, 0)
        receipts.onBindViewHolder(receiptRow, 1) // a receipt without an id opens nothing
        // The click goes to the row as bound to receipt 1; an id of 5 in opened would mean the
        // first binding's handler survived.
        receiptRow.itemView.performClick()
        assertEquals(emptyList<Long>(), opened)
    }
}
