/*
 * Hands every clearance update, null included, to a newly built StartedProcessingCheck. The check
 * runs on an IO coroutine in the view model's scope, with the mediator LiveData of Unit resources.
 */
package app.core.shared.common.livedata

import app.flow.StartedProcessingCheck
import no.selnevex.fortolling.kvoteapp.model.Resource
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance
import no.selnevex.fortolling.kvoteapp.viewmodel.PaymentViewModel

class QuotaProcessingObserver(
    private val viewModel: PaymentViewModel,
    private val resultLiveData: MediatorLiveData<Resource<Unit>>
) : Observer<CustomsClearance?> {
    override fun onChanged(clearance: CustomsClearance?) {
        // Each change starts a new IO coroutine. Earlier ones are not cancelled, so status checks
        // for successive values may overlap.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // The coroutine's own scope is passed to check, and a null clearance is passed on as
            // it is rather than filtered.
            StartedProcessingCheck(resultLiveData, clearance,viewModel).check(this)
        }
    }


}
