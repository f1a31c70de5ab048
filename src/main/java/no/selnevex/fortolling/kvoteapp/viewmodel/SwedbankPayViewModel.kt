/*
 * Carries the outcome of the card page to the screens through one mutable flag, exposed as two
 * read-only LiveData views.
 */
package no.selnevex.fortolling.kvoteapp.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SwedbankPayViewModel : ViewModel() {

    /**
     * Set to true when the card page reports completion; the card and payment screens read it as
     * cardEvents and addCardStatus.
     */
    @JvmField
    val paymentCompleted = MutableLiveData<Boolean>()

    val cardEvents: LiveData<Boolean> get() = paymentCompleted

    val addCardStatus: LiveData<Boolean> get() = paymentCompleted
}
