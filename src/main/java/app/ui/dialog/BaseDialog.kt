package app.ui.dialog

import androidx.fragment.app.DialogFragment

/**
 * Common base of the app's dialogs.
 */
abstract class BaseDialog : DialogFragment()
