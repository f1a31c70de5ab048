/*
 * Shows the fixed tax rules content from fragment_tax_rules as a bottom sheet, with no listeners
 * or data. The binding only holds the root view and is released in onDestroyView.
 */
package no.selnevex.fortolling.kvoteapp.ui.travel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.EmptyBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Objects
import no.selnevex.fortolling.kvoteapp.R

class TaxRulesFragment : BottomSheetDialogFragment() {
    private var _binding: EmptyBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_tax_rules, container, false)
        // This throws with the message "rootView" if inflation returns null.
        Objects.requireNonNull(view, "rootView")
        // The cast requires the layout root to be a ConstraintLayout.
        _binding = EmptyBinding(view as ConstraintLayout)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
