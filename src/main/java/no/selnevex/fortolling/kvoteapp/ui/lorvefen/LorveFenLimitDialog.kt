/*
 * Builds a dialog that lists goods limits in a RecyclerView with a title, a closing text and an OK
 * button. onCreateView checks four required views in a fixed order, binds them, makes links in the
 * closing text clickable, fills the list with five limit strings and makes OK dismiss the dialog.
 * binding is cleared in onDestroyView.
 */
package no.selnevex.fortolling.kvoteapp.ui.lorvefen

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListPanelBinding
import app.ui.adapters.TextListAdapter
import app.ui.dialog.BaseDialog
import app.lorvefen.alcohol.DialogDismissListener
import no.selnevex.fortolling.kvoteapp.R

class LorveFenLimitDialog: BaseDialog() {
    private var binding: ListPanelBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.dialog_quota_goods_limit, container, false)

        // Id of the required view reported when it is missing from the layout
        var missingId = R.id.ending_text
        val endingText = rootView.findViewById<TextView>(R.id.ending_text)
        if (endingText != null) {
            // Each nested check first points missingId at the view it looks up, so the exception
            // names the first missing one in the order ending_text, ok_button, quota_goods_limits,
            // title.
            missingId = R.id.ok_button
            val okButton = rootView.findViewById<Button>(R.id.ok_button)
            if (okButton != null) {
                missingId = R.id.quota_goods_limits
                val lorveFenLimits = rootView.findViewById<RecyclerView>(R.id.quota_goods_limits)
                if (lorveFenLimits != null) {
                    missingId = R.id.title
                    val title = rootView.findViewById<TextView>(R.id.title)
                    if (title != null) {
                        // A layout root that is not a ConstraintLayout makes this cast throw
                        // ClassCastException.
                        binding = ListPanelBinding(rootView as ConstraintLayout, endingText, okButton, lorveFenLimits, title)

                        // LinkMovementMethod lets taps on link spans in the text be followed;
                        // without it the links only display.
                        binding!!.endingText.movementMethod = LinkMovementMethod.getInstance()
                        // Five strings, in the order beer, liquor, cigarettes, tobacco, cigarette
                        // paper, each read from resources when the view is created.
                        binding!!.lorveFenLimits.adapter = TextListAdapter(listOf(
                                getString(R.string.quota_goods_limit_beer),
                                getString(R.string.quota_goods_limit_liquor),
                                getString(R.string.quota_goods_limit_cigarettes),
                                getString(R.string.quota_goods_limit_tobacco),
                                getString(R.string.quota_goods_limit_cigarette_paper),
                        ))

                        binding!!.okButton.setOnClickListener(DialogDismissListener(this))

                        return binding!!.rootLayout
                    }
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val defaultCode = 0 
    }
}
