/*
 * Supplies the group and child views for an expandable list of quota goods: each group is one
 * entry of lorveFenList and each child is one of that entry's products. Both view methods inflate
 * a new layout on every call, wrap it in a binding held in a field, and fill it from
 * lorveFenLines, which hold the chosen count and amount for each product id. Child rows attach
 * listeners that receive this adapter, the product and the line found at bind time. For customUnit
 * products those listeners report through ProductAmountHolder to onCustomProductUpdate; other
 * products get click listeners for each quantity button. Assigning a new lorveFenLines changes
 * what later calls to the view methods display.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import androidx.constraintlayout.widget.ConstraintLayout

import app.ui.binding.AmountInputBinding
import app.ui.binding.DualButtonBinding
import app.ui.binding.FeeBinding
import app.ui.binding.GroupBinding
import app.util.DecimalInputFilter
import app.util.formatToString

import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.model.calculation.ProductForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenLineForCalc

/**
 * Expandable list adapter where each group is a quota goods and each child one of its products.
 * The chosen state is read from lorveFenLines, and changes go out through the callbacks.
 */
class LorveFenAdapter(
    screenName: String,
    val context: Context,
    private val lorveFenList: List<LorveFenForCalc>,
    var lorveFenLines: List<LorveFenLineForCalc>,
    private val productsByGoodsId: Map<Int, List<ProductForCalc>>?,
    @JvmField val onRegularProductUpdate: (product: ProductForCalc, amount: Double, diff: Int) -> Unit,
    @JvmField val onChosenProductRemove: (productId: Int) -> Unit,
    @JvmField val onCustomProductUpdate: (
        lorveFen: LorveFenForCalc,
        product: ProductForCalc,
        amount: CharSequence,
        diff: Int
    ) -> Unit
) : LorveFenExpandableAdapter(screenName, lorveFenList) {

    /**
     * Overwritten on every getGroupView call, so it only describes the group view currently being
     * built.
     */
    private var groupBinding: GroupBinding? = null
    /**
     * Overwritten on every getChildView call, so it only refers to the child view currently being
     * built.
     */
    private var childBinding: FeeBinding? = null

    override fun getChildrenCount(listPosition: Int) = lorveFenList[listPosition].products.size

    override fun getChild(listPosition: Int, expandedListPosition: Int) =
        lorveFenList[listPosition].products[expandedListPosition]

    override fun getGroup(listPosition: Int) = lorveFenList[listPosition]

    override fun getGroupCount() = lorveFenList.size

    override fun getGroupId(listPosition: Int) = listPosition.toLong()

    override fun getChildId(listPosition: Int, expandedListPosition: Int) =
        expandedListPosition.toLong()

    /**
     * Ids are plain positions, so the list must not assume that an id keeps pointing to the same
     * item after the data changes.
     */
    override fun hasStableIds() = false

    // Inflate the group view ("layout_quota_goods_expandable") and fill in the goods, its chosen count and rates.
    override fun getGroupView(
        listPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?
    ): View {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // convertView is never reused, so each call inflates a fresh layout and no earlier row
        // state carries over. The cast throws if the layout's root is not a ConstraintLayout.
        groupBinding = layoutInflater.inflate(R.layout.layout_quota_goods_expandable, parent, false)
            .let {
                GroupBinding(
                    it as ConstraintLayout,
                    it,
                    it.findRequiredView(R.id.goods_count),
                    it.findRequiredView(R.id.goods_description),
                    it.findRequiredView(R.id.goods_icon),
                    it.findRequiredView(R.id.goods_name),
                    it.findRequiredView(R.id.indicator),
                    it.findRequiredView(R.id.product_rates)
                )
            }

        val lorveFen = lorveFenList[listPosition]
        // The indicator's activated state mirrors whether the group is expanded.
        groupBinding!!.indicator.isActivated = isExpanded

        lorveFen.name.let {
            groupBinding!!.goodsName.text = it
            // The description is shown only when it differs from the name, so the same text never
            // appears twice. Because the view is fresh, the else branch needs no matching reset.
            if (it != lorveFen.description)
                groupBinding!!.goodsDescription.text = lorveFen.description
            else
                groupBinding!!.goodsDescription.visibility = GONE
        }

        // The icon is looked up by name at runtime among the drawable resources of the app
        // package.
        groupBinding!!.goodsIcon.setImageResource(
            context.resources.getIdentifier(
                lorveFen.iconName,
                "drawable",
                context.packageName
            )
        )

        // Each product takes the count of the first line with the same productId, and products
        // without a line are skipped. For example, products A, B and C with lines A=2 and C=3 give
        // a sum of 5.
        val amountsSum =
            lorveFen.products.mapNotNull { product ->
                lorveFenLines.find {
                    it.product.productId == product.productId
                }?.count
            }.sum()

        // The badge appears only while the group is collapsed and something is chosen. INVISIBLE
        // hides it but keeps its layout space.
        if (amountsSum > 0 && !isExpanded) {
            groupBinding!!.goodsCount.text = amountsSum.toString()
            groupBinding!!.goodsCount.visibility = VISIBLE
        } else {
            groupBinding!!.goodsCount.visibility = INVISIBLE
        }

        // Rates are filled in only when the map exists and has an entry for this goodsId.
        // Otherwise productRates keeps the visibility set in the layout.
        productsByGoodsId?.get(lorveFen.goodsId)?.let { productList ->
            groupBinding!!.productRates.apply {
                // ProductRateFormatter turns each product into one text line, and the lines are
                // joined with newlines.
                val rates = productList.joinToString("\n", transform = ProductRateFormatter(this@LorveFenAdapter))

                visibility = VISIBLE
                text = rates
            }
        }

        return groupBinding!!.rootLayout
    }

    // Inflate the child view ("layout_product_amount") and set its listeners up.
    override fun getChildView(
        listPosition: Int, expandedListPosition: Int, isLastChild: Boolean, convertView: View?,
        parent: ViewGroup?
    ): View {
        val layoutInflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Each of the three increment buttons is wrapped in a DualButtonBinding that uses the same
        // button for both of its roles.
        childBinding = layoutInflater.inflate(R.layout.layout_product_amount, parent, false)
            .let { parent ->
                val amountBinding =
                    parent.findRequiredView<ConstraintLayout>(R.id.amount_and_unit)
                        .let {
                            AmountInputBinding(
                                it,
                                it.findRequiredView(R.id.amount_edit_text),
                                it.findRequiredView(R.id.amount_text),
                                it.findRequiredView(R.id.unit_text)
                            )
                        }
                FeeBinding(
                    parent as ConstraintLayout,
                    amountBinding,
                    parent
                        .findRequiredView<Button>(R.id.button_increment_1)
                        .let { DualButtonBinding(it, it) },
                    parent
                        .findRequiredView<Button>(R.id.button_increment_2)
                        .let { DualButtonBinding(it, it) },
                    parent
                        .findRequiredView<Button>(R.id.button_increment_3)
                        .let { DualButtonBinding(it, it) },
                    parent.findRequiredView(R.id.chosen_product_count),
                    parent.findRequiredView(R.id.delete_all_button)
                )
            }

        val product = lorveFenList[listPosition].products[expandedListPosition]

        if (product.isCustom() && convertView != null)
            convertView.visibility = GONE

        // A null line means the product has not been chosen yet. Later steps use it to choose the
        // visibility, the enabled state and the captured count.
        val line = lorveFenLines.firstOrNull { it.product.productId == product.productId }

        // For customUnit products, the edit text gets a DecimalInputFilter and is prefilled from
        // the line's amount when a line exists. For other products it is hidden and the label is
        // shown instead.
        childBinding!!.amountBinding.amountInput.let {
            if (product.customUnit) {
                it.filters = arrayOf(DecimalInputFilter(4, 3))
                line?.let { lorveFenLine ->
                    it.setText(lorveFenLine.amount.formatToString(false))
                }
            }
            it.visibility = if (product.customUnit) VISIBLE else GONE
        }
        childBinding!!.amountBinding.labelText.visibility =
            if (product.customUnit) GONE else VISIBLE
        // By default the label shows the quantity amount and valueText shows the unit symbol.
        val quantity = product.quantity
        childBinding!!.amountBinding.labelText.text = quantity.amount.formatToString()
        childBinding!!.amountBinding.valueText.text = quantity.unit.unitSymbol

        // For calculation map names that contain "SNUS_RULL", the label shows the product name
        // instead of the amount, and the unit is hidden.
        if (product.quotaCalculationMapName.contains("SNUS_RULL")) {
            childBinding!!.amountBinding.let {
                it.labelText.text = product.name
                it.valueText.visibility = GONE
            }
        }

        val productId = product.productId

        // The count and the delete button appear only for chosen products. The delete listener is
        // given the productId, which leads to onChosenProductRemove.
        if (line != null) {
            childBinding!!.summaryText.let {
                it.text = line.count.toString()
                it.visibility = VISIBLE
            }
            childBinding!!.closeButton.let {
                it.visibility = VISIBLE
                it.setOnClickListener(QuotaCategoryClickListener(this, productId))
            }
        } else {
            childBinding!!.summaryText.visibility = INVISIBLE
            childBinding!!.closeButton.visibility = GONE
        }

        // addIntervals must hold at least three entries or these lookups throw. The first button
        // shows its interval as an integer without a sign. The other two add a "+" to the raw
        // Double text, so 10.0 appears as "+10.0".
        childBinding!!.firstRowBinding.secondButton.text =
            product.addIntervals[0].toInt().toString()
        childBinding!!.secondRowBinding.secondButton.text =
            "+${product.addIntervals[1]}"
        childBinding!!.thirdRowBinding.secondButton.text =
            "+${product.addIntervals[2]}"

        // For a chosen product, the first button is activated, and the two increment buttons are
        // disabled once the count reaches 999. For an unchosen product, the first button is
        // disabled, and customUnit products also disable the other two.
        if (line != null) {
            childBinding!!.firstRowBinding.secondButton.isActivated = true
            childBinding!!.secondRowBinding.secondButton.isEnabled = line.count < 999
            childBinding!!.thirdRowBinding.secondButton.isEnabled = line.count < 999
        } else {
            childBinding!!.firstRowBinding.secondButton.isEnabled = false
            if (product.customUnit) {
                childBinding!!.secondRowBinding.secondButton.isEnabled = false
                childBinding!!.thirdRowBinding.secondButton.isEnabled = false
            }
        }

        // The holder lets every listener read the typed amount and reach the adapter's callback.
        // Each listener captures the line as it was when this view was bound.
        if (product.customUnit) {
            val holder =
                ProductAmountHolder(
                    amountEditText = childBinding!!.amountBinding.amountInput,
                    quantity1 = childBinding!!.firstRowBinding.secondButton,
                    quantity2 = childBinding!!.secondRowBinding.secondButton,
                    quantity3 = childBinding!!.thirdRowBinding.secondButton
                )

            val lorveFen = lorveFenList[listPosition]
            holder.quantity1.setOnClickListener(
                LorveFenFirstClickListener(holder, lorveFen, product, line)
            )
            holder.quantity2.setOnClickListener(
                LorveFenSecondClickListener(holder, lorveFen, product, line)
            )
            holder.quantity3.setOnClickListener(
                LorveFenThirdClickListener(holder, lorveFen, product, line)
            )
            holder.amountEditText.setOnEditorActionListener(
                LorveFenEditorActionListener(this, lorveFen, product, line, holder)
            )
            holder.amountEditText.setOnKeyListener(
                QuotaKeyListener(this, lorveFen, product, line, holder)
            )
            holder.amountEditText.addTextChangedListener(
                LorveFenTextWatcher(line, holder)
            )
        } else {
            // Non-custom products capture the current count at bind time, or 0 when nothing is
            // chosen, so a click works from that snapshot.
            childBinding!!.firstRowBinding.secondButton.setOnClickListener(
                ProductFirstQuantityClickListener(this, product, line?.count ?: 0)
            )
            childBinding!!.secondRowBinding.secondButton.setOnClickListener(
                ProductSecondQuantityClickListener(this, product, line?.count ?: 0)
            )
            childBinding!!.thirdRowBinding.secondButton.setOnClickListener(
                ProductThirdQuantityClickListener(this, product, line?.count ?: 0)
            )
        }

        return childBinding!!.rootLayout
    }

    /**
     * Every child row can be selected.
     */
    override fun isChildSelectable(listPosition: Int, expandedListPosition: Int) = true

    // Finds a view the inflated layout must contain and fails like a generated view binding when it is missing.
    private fun <T : View> View.findRequiredView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Declared inner so it can call the enclosing adapter's onCustomProductUpdate.
     */
    inner class ProductAmountHolder(
        val amountEditText: EditText,
        val quantity1: Button,
        val quantity2: Button,
        val quantity3: Button
    ) {
        // Sends the edit text's current content together with the new count, which is the line's
        // count plus diff. For example, count 3 with diff 2 gives 5, and no line with diff 1 gives
        // 1.
        fun notifyCustomProductUpdated(
            lorveFen: LorveFenForCalc,
            product: ProductForCalc,
            line: LorveFenLineForCalc?,
            diff: Int
        ) {
            onCustomProductUpdate(lorveFen, product, amountEditText.text, (line?.count ?: 0) + diff)
        }
    }
}
