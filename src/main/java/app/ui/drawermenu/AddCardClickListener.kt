/*
 * Handles the add-card button. It logs an analytics event for the fragment's screen, then runs
 * GetAgreementUrlBlock with the card view model on the IO dispatcher and hands each emitted
 * Resource<Agreement> to a CardResourceObserver.
 */
package app.ui.drawermenu

import android.view.View

import androidx.lifecycle.liveData

import com.microsoft.appcenter.analytics.Analytics

import kotlinx.coroutines.Dispatchers

import app.flow.GetAgreementUrlBlock

import no.selnevex.fortolling.kvoteapp.model.Resource
import no.selnevex.fortolling.kvoteapp.model.payment.Agreement

import no.selnevex.fortolling.kvoteapp.ui.drawermenu.CardFragment

class AddCardClickListener(private val fragment: CardFragment): View.OnClickListener {

    override fun onClick(view: View) {

        val screen = fragment.screenName

        Analytics.trackEvent(
            "Screen : $screen",
            hashMapOf("screen" to screen, "action" to "ADD_CARD", "Action" to "ADD_CARD")
        )

        fragment.cardViewModel.run {
            // Each click builds a new liveData observed on the fragment's view lifecycle, so
            // repeated taps start separate requests.
            liveData<Resource<Agreement>>(Dispatchers.IO) {
                GetAgreementUrlBlock(this@run)(this)
            }

        }.observe(fragment.viewLifecycleOwner,
        CardResourceObserver(fragment)
        )
    }
}
