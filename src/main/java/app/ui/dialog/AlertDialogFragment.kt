/*
 * Shows a one-button alert whose title and message come from string resource ids. newInstance
 * stores the ids in the arguments under TITLE and MESSAGE, and onCreateDialog turns them into
 * text.
 */
package app.ui.dialog

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import no.selnevex.fortolling.kvoteapp.R

class AlertDialogFragment: DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // When no arguments were set at all, both title and message fall back to empty strings.
        val title = arguments?.getInt(TITLE)?.let { getString(it) } ?: ""
        val message = arguments?.getInt(MESSAGE)?.let { getString(it) } ?: ""

        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(
                getString(R.string.dialog_button_ok)
            ) { _, _ -> }.create()
    }

    companion object {
        const val DEFAULT_ARG = 0

        @JvmStatic
        fun newInstance(alert: Pair<Int, Int>): AlertDialogFragment {
            val fragment = AlertDialogFragment()
            val args = Bundle()
            args.putInt(TITLE, alert.first)
            args.putInt(MESSAGE, alert.second)
            fragment.arguments = args
            return fragment
        }

        const val TITLE = "TITLE"
        const val MESSAGE = "MESSAGE"
    }
}
