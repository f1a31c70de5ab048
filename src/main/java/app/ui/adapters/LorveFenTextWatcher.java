/*
 * Enables or disables a product row's three quantity buttons as the amount text changes.
 * onTextChanged parses the text with parseDecimal. A parsed number enables buttons two and three,
 * and enables and activates button one only when a line exists; otherwise button one is disabled.
 * Text that does not parse disables all three buttons. The before and after callbacks do nothing.
 */
package app.ui.adapters;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;

import app.util.SharedHelpers;
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenLineForCalc;

public final
class LorveFenTextWatcher
implements TextWatcher {

    public LorveFenTextWatcher(final LorveFenLineForCalc line, LorveFenAdapter.ProductAmountHolder holder) {
        this.line = line;
        this.holder = holder;
    }

    /**
     * May be null; it decides whether button one can be enabled.
     */
    public final LorveFenLineForCalc line;
    public final LorveFenAdapter.ProductAmountHolder holder;


    @Override public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }
    @Override public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        final Number number = SharedHelpers.parseDecimal(charSequence);
        Button button = null;
        if (number != null) {
            LorveFenLineForCalc line = this.line;
            LorveFenAdapter.ProductAmountHolder holder = this.holder;
            number.doubleValue();
            // Example: a parsed value in a row with no line leaves button one disabled and enables
            // the other two.
            if (line != null) {
                button = holder.getQuantity1();
                button.setActivated(true);
                button.setEnabled(true);
            }
            if (button == null) holder.getQuantity1().setEnabled(false);
            holder.getQuantity2().setEnabled(true);
            holder.getQuantity3().setEnabled(true);
        } else {
            if (button == null) {
                LorveFenAdapter.ProductAmountHolder holder = this.holder;
                holder.getQuantity1().setEnabled(false);
                holder.getQuantity2().setEnabled(false);
                holder.getQuantity3().setEnabled(false);
            }
        }
    }

    @Override public void afterTextChanged(Editable editable) {
    }
}
