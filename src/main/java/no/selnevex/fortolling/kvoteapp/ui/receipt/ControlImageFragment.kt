/*
 * Shows a receipt's control image in a full-screen dialog where touch rotates it. onCreateView
 * builds the binding, creates rotationDetector with this fragment as its listener, and attaches
 * touch, click and receipt-observer listeners. Rotation changes then arrive in onStateChanged,
 * which reads binding and so only works between onCreateView and onDestroyView.
 */
package no.selnevex.fortolling.kvoteapp.ui.receipt

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.navGraphViewModels
import app.ui.binding.ButtonImageBinding
import app.receipt.listeners.ControlImageDismissClickListener
import app.receipt.listeners.ControlImageReceiptObserver
import app.receipt.listeners.ControlImageRotationTouchListener
import app.receipt.listeners.DialogDismissClickListener
import app.receipt.listeners.HiltDialogFragment
import app.ui.payment.ItemLayoutState
import no.selnevex.fortolling.kvoteapp.R
import no.selnevex.fortolling.kvoteapp.viewmodel.ReceiptViewModel

class ControlImageFragment : HiltDialogFragment(), ItemLayoutState.OnStateChangedListener {

    companion object {
        const val STATIC_INIT = 0
    }

    /**
     * Scoped to the receipt_nav_graph back stack entry, so this dialog shares one ReceiptViewModel
     * with the graph's other destinations.
     */
    private val viewModel by navGraphViewModels<ReceiptViewModel>(R.id.receipt_nav_graph) { defaultViewModelProviderFactory }

    @JvmField var binding: ButtonImageBinding? = null
    /**
     * Set in onCreateView before the touch listener is attached; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var rotationDetector: ItemLayoutState

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_control_image, container, false)
        // Id of the view being looked up, reported if it is missing from the layout
        var missingId = R.id.close_button
        val closeButton = view.findViewById<Button>(R.id.close_button)
        if (closeButton != null) {
            missingId = R.id.control_image
            val controlImage = view.findViewById<ImageView>(R.id.control_image)
            if (controlImage != null) {
                // Throws ClassCastException if the layout root is not a ConstraintLayout.
                val layout = view as ConstraintLayout
                binding = ButtonImageBinding(layout, closeButton, controlImage, layout)
                rotationDetector = ItemLayoutState(this)

                binding!!.controlImage.setOnTouchListener(ControlImageRotationTouchListener(this))

                viewModel.receipt.observe(viewLifecycleOwner, ControlImageReceiptObserver(this))
                binding!!.button.setOnClickListener(DialogDismissClickListener(this))
                binding!!.container.setOnClickListener(ControlImageDismissClickListener(this))
                return binding!!.root
            }
        }
        // Reached when a lookup returned null; with close_button found but control_image absent,
        // missingId names control_image.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // With no dialog or no window nothing changes; otherwise the window gets a transparent
        // background and fills the screen.
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }

    override fun onStateChanged(rotationDetector: ItemLayoutState) {
        // The image turns opposite to the detector: a detector rotation of 30 gives an image
        // rotation of -30 degrees.
        binding!!.controlImage.rotation = -rotationDetector.rotation
    }
}
