/*
 * Handles the Done key in a LorveFen amount field. It reports the raw typed text to the owning
 * LorveFenAdapter's onCustomProductUpdate, along with the captured LorveFenForCalc and
 * ProductForCalc and the line's count. If parseDecimal then rejects that text and a line exists,
 * the field is reset to the line's current amount. Other editor actions change nothing.
 */
package app.ui.adapters;

import android.view.KeyEvent;
import android.widget.TextView;

import app.util.SharedHelpers;
import kotlin.jvm.internal.Intrinsics;

import no.selnevex.fortolling.kvoteapp.model.calculation.ProductForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenForCalc;
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenLineForCalc;

public final
class LorveFenEditorActionListener
implements TextView.OnEditorActionListener {

    public LorveFenEditorActionListener(LorveFenAdapter owner, LorveFenForCalc lorveFen, ProductForCalc product, LorveFenLineForCalc lorveFenLine, LorveFenAdapter.ProductAmountHolder holder) {
        this.owner = owner;
        this.lorveFen = lorveFen;
        this.product = product;
        this.lorveFenLine = lorveFenLine;
        this.holder = holder;
    }

    public final LorveFenAdapter owner;
    public final LorveFenForCalc lorveFen;
    public final ProductForCalc product;
    public final LorveFenLineForCalc lorveFenLine;
    public final LorveFenAdapter.ProductAmountHolder holder;

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        LorveFenAdapter owner = this.owner;
        LorveFenForCalc lorveFen = this.lorveFen;

        ProductForCalc product = this.product;
        LorveFenLineForCalc lorveFenLine = this.lorveFenLine;

        LorveFenAdapter.ProductAmountHolder holder = this.holder;

        // lorveFenLine is the only capture not null-checked. A null line is covered below by
        // sending a count of 1.
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(lorveFen, "$lorveFen");
        Intrinsics.checkNotNullParameter(product, "$product");
        Intrinsics.checkNotNullParameter(holder, "this$1");

        // 6 is EditorInfo.IME_ACTION_DONE
        if (actionId == 6) {
            // Runs before the text is parsed, so it also receives text that parseDecimal rejects;
            // with a line of count 3 it gets 3, and with no line it gets 1.
            owner.onCustomProductUpdate.invoke(lorveFen, product,
                    view.getText(),
                    lorveFenLine == null ? 1 : lorveFenLine.getCount());

            Number number = SharedHelpers.parseDecimal(view.getText());
            if (number == null) {
                LorveFenLineForCalc it = lorveFenLine;

                if (it != null) {
                    // Restores the field from the line's amount; with no line, the rejected text
                    // stays in the field.
                    holder.getAmountEditText().setText(SharedHelpers.formatToString(it.getAmount(), false));
                }
            }
        }

        // Returning false leaves the action unconsumed, so the platform's default handling for it
        // still runs.
        return false;
    }
}
