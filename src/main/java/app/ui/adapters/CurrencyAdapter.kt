/*
 * Supplies a spinner with Currency rows: the closed spinner shows a currency code, and each
 * drop-down row shows code and name. Every call inflates a fresh view instead of reusing
 * convertView. Position 0 gets no text, and in the drop-down it is also hidden.
 */
package app.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import app.ui.binding.TextPairBinding
import app.ui.binding.TwoLabelBinding

import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.model.entities.Currency

class CurrencyAdapter(context: Context,private val currencies: List<Currency>): ArrayAdapter<Currency>(context, 0, currencies) {
    /**
     * Both bindings are reassigned on every getView and getDropDownView call, so each only refers
     * to the row built most recently.
     */
    private lateinit var binding: TextPairBinding
    private lateinit var dropDownBinding: TwoLabelBinding

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view: TextView = inflater.inflate(R.layout.layout_spinner_item, parent, false) as TextView
        binding = TextPairBinding(view, view)
        // At position 0 no text is set, so the view keeps whatever layout_spinner_item gives it.
        // From index 1 up it shows the currency code.
        if (position != 0) {
            view.text = currencies[position]?.code
        }

        return binding.root
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.list_item_currency, parent, false)
        dropDownBinding = TwoLabelBinding.bind(view)

        // the first entry is not shown in the drop-down list
        if (position == 0) {
            dropDownBinding.root.visibility = View.GONE
            dropDownBinding.root.maxHeight = 0
        } else {
            dropDownBinding.first.text = currencies[position]?.code
            dropDownBinding.second.text = currencies[position]?.name
        }

        return dropDownBinding.root
    }
}
