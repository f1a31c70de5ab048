/*
 * Shows a confirm button in a dialog that back press or an outside touch cannot dismiss. The
 * button's click goes to a ShareAppClickListener that is given this dialog.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.ui.binding.ConfirmButtonBinding

class ForceUpdateDialogFragment: BaseDialog() {

    private var binding: ConfirmButtonBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ConfirmButtonBinding.inflate(inflater, container, false)
        isCancelable = false

        binding!!.confirmButton.setOnClickListener(ShareAppClickListener(this))

        return binding!!.root
    }

    /**
     * Clearing the binding stops the destroyed view from being held. Any binding!! after this
     * point would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
