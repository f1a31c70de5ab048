package app.ui.adapters

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.util.SharedHelpers
import no.selnevex.fortolling.kvoteapp.model.calculation.ProductForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenLineForCalc

class QuotaKeyListener(
    val owner: LorveFenAdapter,
    val lorveFen: LorveFenForCalc,
    val product: ProductForCalc,
    val line: LorveFenLineForCalc?,
    val holder: LorveFenAdapter.ProductAmountHolder
) : View.OnKeyListener
{
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Handle the back button event on the editText
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {

            // The listener must be attached to a TextView. Any other view fails this cast.
            val editText = v as TextView
            // The count passed on defaults to 1 when there is no existing line.
            val quotaValue = editText.text

            // Pass the entered value on to the adapter
            owner.onCustomProductUpdate(lorveFen, product, quotaValue, line?.count ?: 1)

            // Show the line's amount again when the entered text yields no value
            if (SharedHelpers.parseDecimal(editText.text) == null && line != null) {
                holder.amountEditText.setText(SharedHelpers.formatToString(line.amount, false))
            }
        }

        // Returning false leaves the key event unconsumed, so back keeps its normal handling.
        return false
    }
}
