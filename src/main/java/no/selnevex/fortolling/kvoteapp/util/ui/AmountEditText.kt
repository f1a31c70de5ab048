package no.selnevex.fortolling.kvoteapp.util.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText that passes the release of the back key on to its own key handling before the keyboard consumes it.
 */
class AmountEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    /**
     * The keyboard normally consumes back presses before the view sees them. Only the release is
     * forwarded, and super still runs so the keyboard closes.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            dispatchKeyEvent(event)
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
