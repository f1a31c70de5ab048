/*
 * Builds a dialog form for entering or editing one travel item and links it to shared state in two
 * view models. onCreateView inflates the layout, wraps its views in a FormScrollBinding and
 * attaches the cancel and add listeners. It then limits what the inputs accept, fills them from
 * the selected goods and line, and binds the currency spinner to the currency list. MainViewModel
 * is shared across the activity, while BeldaZoViewModel is shared by every destination in the
 * travel goods navigation graph. The binding is valid only between onCreateView and onDestroyView.
 */
package no.selnevex.fortolling.kvoteapp.ui.beldazo

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.navigation.navGraphViewModels
import app.ui.binding.FormScrollBinding
import app.beldazo.nav.AddTravelItemDialogBase
import app.beldazo.nav.AddTravelItemClickListener
import app.beldazo.nav.CurrencySpinnerObserver
import app.beldazo.nav.DismissDialogClickListener
import app.util.DecimalInputFilter
import app.util.SharedHelpers
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel
import no.selnevex.fortolling.kvoteapp.viewmodel.BeldaZoViewModel

/** Finds a child of the inflated layout, failing with the resource name of a missing view. */
private fun <T : View> View.findRequiredView(id: Int): T =
    findViewById(id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

class AddTravelItemFragment : AddTravelItemDialogBase() {
    companion object {
        const val defaultState = 0
    }

    val mainViewModel: MainViewModel by activityViewModels()
    // Scoping to the navigation graph lets every destination in travel_goods_nav_graph share this
    // instance, which is how selectedGoods and selectedLine reach this dialog.
    val beldaZoViewModel: BeldaZoViewModel by navGraphViewModels(
        R.id.travel_goods_nav_graph) { defaultViewModelProviderFactory }

    private var _binding: FormScrollBinding? = null
    // This throws a NullPointerException if it is read before onCreateView or after onDestroyView,
    // so listeners and observers must not outlive the view.
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_add_travel_item, container, false)
        // Each lookup fails at creation with the missing resource name, so a layout without one of
        // these ids fails here rather than later.
        val addButton = view.findRequiredView<Button>(R.id.add_button)
        val cancelButton = view.findRequiredView<Button>(R.id.cancel_button)
        val currencyInput = view.findRequiredView<Spinner>(R.id.currency_input)
        val currencyLabel = view.findRequiredView<TextView>(R.id.currency_label)
        val currencyRate = view.findRequiredView<TextView>(R.id.currency_rate)
        val currencyRateLabel = view.findRequiredView<TextView>(R.id.currency_rate_label)
        val infoText = view.findRequiredView<TextView>(R.id.info_text)
        val infoText2 = view.findRequiredView<TextView>(R.id.info_text_2)
        val itemNameInput = view.findRequiredView<EditText>(R.id.item_name_input)
        val itemNameLabel = view.findRequiredView<TextView>(R.id.item_name_label)
        val priceInput = view.findRequiredView<EditText>(R.id.price_input)
        val priceLabel = view.findRequiredView<TextView>(R.id.price_label)
        // The cast requires the layout root to be a ScrollView; any other root throws
        // ClassCastException.
        _binding = FormScrollBinding(
            view as ScrollView, addButton, cancelButton,
            currencyInput, currencyLabel, currencyRate, currencyRateLabel, infoText, infoText2,
            itemNameInput, itemNameLabel, priceInput, priceLabel
        )

        cancelButton.setOnClickListener(DismissDialogClickListener(this))
        binding.addButton.setOnClickListener(AddTravelItemClickListener(this))

        // The goods description only sets the hint, not the text. If either selectedGoods or its
        // description is null, the hint from the layout stays.
        val beldaZoForCalc = beldaZoViewModel.selectedGoods
        beldaZoForCalc?.apply {
            description?.let {
                binding.itemNameInput.hint = it
            }
        }

        val itemNameLenFilter = InputFilter.LengthFilter(100)
        // Assigning a new array replaces any filters declared in XML, so this 100-character cap is
        // the only filter on the name field.
        binding.itemNameInput.filters = arrayOf<InputFilter>(itemNameLenFilter)

        val priceInputFilter = DecimalInputFilter(10, 5)
        binding.priceInput.filters = arrayOf<InputFilter>(priceInputFilter)

        // The filters are set before this runs, so TextView.setText passes the prefilled name and
        // the formatted price through them too.
        val line = beldaZoViewModel.selectedLine
        line?.apply {
            binding.itemNameInput.setText(name)
            val decimalString = SharedHelpers.formatToString(price, false)
            binding.priceInput.setText(decimalString)
        }

        // This is null when no line is selected, which is the case when adding a new item rather
        // than editing one.
        val lineCurrency = beldaZoViewModel.selectedLine?.currency
        // Observing with viewLifecycleOwner stops the updates at onDestroyView, before the binding
        // is nulled.
        mainViewModel.currencies.observe(viewLifecycleOwner,
            CurrencySpinnerObserver(this, lineCurrency))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only once the dialog is created, so it is resized here to fill
        // the screen. Nothing happens when there is no dialog or window.
        dialog?.run {
            window?.let { window ->
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }
}
