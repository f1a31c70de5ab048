/*
 * Gives every dialog subclass one-call navigation through the NavController that hosts the dialog.
 */
package app.ui.dialog

import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController

/**
 * Common base of the app's dialogs.
 */
abstract class BaseDialog : DialogFragment() {
    fun navigate(actionId: Int) = findNavController().navigate(actionId)
}
