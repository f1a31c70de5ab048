/*
 * Feeds an expandable list with one group per category and, under each group, the lines whose
 * category goodsId matches that group, followed by one trailing add row. getChildrenCount and
 * getChild filter beldaZoLines the same way, so child positions follow the order of that list, and
 * the extra add row is why the count gets one added here and one subtracted in getGroupView. Every
 * row is inflated fresh without reusing convertView, and its binding is stored in one of the
 * lateinit fields. User actions go back to the caller through the addOrEditTravelItem callback and
 * through listener objects that receive this adapter.
 */
package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import app.ui.binding.ActionButtonBinding
import app.ui.binding.RowActionBinding
import app.ui.binding.BeldaZoGroupBinding
import app.util.SharedHelpers
import com.microsoft.appcenter.analytics.Analytics
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoLineForCalc
import java.util.HashMap

class BeldaZoAdapter(
    val screen: String,
    val context: Context,
    val categories: List<BeldaZoForCalc>,
    @JvmField var beldaZoLines: List<BeldaZoLineForCalc>,
    @JvmField var addDisabled: Boolean,
    @JvmField val addOrEditTravelItem: (category: BeldaZoForCalc, line: BeldaZoLineForCalc?) -> Unit,
    @JvmField val deleteTravelItem: (id: Long) -> Unit,
) :
    BaseExpandableListAdapter() {

    // Binding reference stored as a member variable
    lateinit var groupBinding: BeldaZoGroupBinding
    /**
     * Like groupBinding, these fields are overwritten each time a row is built, so they only refer
     * to the most recently built child or add row.
     */
    lateinit var childBinding: RowActionBinding
    lateinit var addGoodsBinding: ActionButtonBinding

    /**
     * The lines are re-filtered on every call, and childPosition must be below the number of
     * matches. For example, a group with two lines accepts positions 0 and 1, while position 2 is
     * the add row and would be out of range here.
     */
    override fun getChild(groupPosition: Int, childPosition: Int): BeldaZoLineForCalc {
        val categoryId = categories[groupPosition].goodsId

        val filterGoods =
            beldaZoLines.filter { item -> item.category.goodsId == categoryId }.toList()

        return filterGoods[childPosition]
    }

    /**
     * Ids are positions rather than anything tied to a line, so the same id can refer to a
     * different line after the list changes; hasStableIds reports false for this reason.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    fun getCategory(groupPosition: Int): BeldaZoForCalc {
        return categories[groupPosition]
    }

    // Error for a view that the inflated layout is required to contain
    private fun missingViewException(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // The last child is always the add row. For example, with two matching lines there are
        // three children, and position 2 builds this branch.
        if (isLastChild) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.layout_add_travel_goods, parent, false)
            val addItemButton = view.findViewById<Button>(R.id.add_item_button)
                ?: throw missingViewException(view, R.id.add_item_button)
            val binding = ActionButtonBinding(view as ConstraintLayout, addItemButton)
            addGoodsBinding = binding

            // The category is looked up by the captured groupPosition only when the click happens,
            // and the analytics event records its name with the suffix _ADDED.
            SharedHelpers.setOnSafeClickListener(binding.addItemButton) {
                val category = getCategory(groupPosition)
                addOrEditTravelItem(category, null)
                val properties = HashMap<String, String>()
                properties["Action"] = "${category.name}_ADDED"
                Analytics.trackEvent("Screen : $screen", properties)
            }
            // addDisabled is read only while the row is built, so a later change shows only once
            // the row is built again.
            binding.addItemButton.isEnabled = !addDisabled
            return binding.root
        } else {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.layout_added_travel_goods, parent, false)
            val deleteAllButton = view.findViewById<ImageButton>(R.id.delete_all_button)
                ?: throw missingViewException(view, R.id.delete_all_button)
            val editItemGroup = view.findViewById<Group>(R.id.edit_item_group)
                ?: throw missingViewException(view, R.id.edit_item_group)
            val productName = view.findViewById<TextView>(R.id.product_name)
                ?: throw missingViewException(view, R.id.product_name)
            val productPrice = view.findViewById<TextView>(R.id.product_price)
                ?: throw missingViewException(view, R.id.product_price)
            val rightArrow = view.findViewById<ImageView>(R.id.right_arrow)
                ?: throw missingViewException(view, R.id.right_arrow)
            val binding = RowActionBinding(
                view as ConstraintLayout,
                deleteAllButton,
                editItemGroup,
                productName,
                productPrice,
                rightArrow
            )
            childBinding = binding

            val category = categories[groupPosition]
            // This branch handles only non-last positions, which are below the filtered size, so
            // this lookup stays in range.
            val item = getChild(groupPosition, childPosition)

            binding.deleteAllButton.apply {
                setOnClickListener(BeldaZoItemClickListener(this@BeldaZoAdapter, item))
            }

            binding.productName.apply {
                text = item.name
            }

            // The price string is filled with the line's priceInNOK after it is formatted through
            // SharedHelpers.formatToString.
            binding.productPrice.apply {
                text = this@BeldaZoAdapter.context.getString(
                    R.string.travel_goods_fee_number,
                    SharedHelpers.formatToString(item.priceInNOK, false, 1)
                )
            }

            // Every view in the edit group gets the same listener, which carries the category and
            // the line so the edit callback knows which line to open.
            SharedHelpers.setAllOnSafeClickListener(
                binding.editItemGroup,
                BeldaZoClickLambda(this@BeldaZoAdapter, category, item)
            )
            return binding.root
        }
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        val categoryId = categories[groupPosition].goodsId

        val filterGoods =
            beldaZoLines.filter { item -> item.category.goodsId == categoryId }.toList()
        // For example, two matching lines give 3, and a category with no lines gives 1, which is
        // just the add row.
        return filterGoods.size + 1 // Add plus one to the value to add the Add button
    }

    override fun getGroup(groupPosition: Int): Any {
        return categories[groupPosition]
    }

    override fun getGroupCount(): Int {
        return categories.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.layout_travel_goods_expandable, parent, false)
        val layout = view as ConstraintLayout
        val goodsCountText = view.findViewById<TextView>(R.id.goods_count)
            ?: throw missingViewException(view, R.id.goods_count)
        val goodsIconImage = view.findViewById<ImageView>(R.id.goods_icon)
            ?: throw missingViewException(view, R.id.goods_icon)
        val goodsNameText = view.findViewById<TextView>(R.id.goods_name)
            ?: throw missingViewException(view, R.id.goods_name)
        val indicatorImage = view.findViewById<ImageView>(R.id.indicator)
            ?: throw missingViewException(view, R.id.indicator)
        // The inflated ConstraintLayout is passed twice, filling both the root and the second
        // layout slot of the binding.
        val binding = BeldaZoGroupBinding(
            layout,
            layout,
            goodsCountText,
            goodsIconImage,
            goodsNameText,
            indicatorImage
        )
        groupBinding = binding

        // The indicator's activated state follows expansion so its drawable can show open or
        // closed.
        binding.indicator.isActivated = isExpanded

        // Removes the add row from the count. For example, 3 children give a count of 2.
        val goodsCount = getChildrenCount(groupPosition) - 1
        binding.goodsCount.apply {
            text = goodsCount.toString()
            // The count is shown only while the group is collapsed and has at least one line, so
            // an empty category or an open group shows no number.
            visibility = if (isExpanded || goodsCount < 1) View.INVISIBLE else View.VISIBLE
        }

        binding.goodsName.apply {
            text = categories[groupPosition].name
        }

        // The icon resource is found at runtime by looking up the category's iconName among the
        // drawables of the app's own package.
        binding.goodsIcon.apply {
            setImageResource(
                this@BeldaZoAdapter.context.resources.getIdentifier(
                    categories[groupPosition].iconName,
                    "drawable", this@BeldaZoAdapter.context.packageName
                )
            )
        }
        return binding.root
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }
}
