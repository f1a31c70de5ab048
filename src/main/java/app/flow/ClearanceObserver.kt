/*
 * Reacts to each emitted customs clearance, which may be null, by starting a coroutine in the view
 * model's scope and handing the clearance, fee, URL and target live data to
 * GenerateVippsIntentCoroutine. That work ends when the view model's scope is cancelled.
 */
package app.flow

import android.content.Intent
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.math.BigDecimal
import no.selnevex.fortolling.kvoteapp.model.Resource
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance
import no.selnevex.fortolling.kvoteapp.viewmodel.PaymentViewModel

class ClearanceObserver(
    private val viewModel: PaymentViewModel,
    private val liveData: MediatorLiveData<Resource<Intent>>,
    private val fee: BigDecimal,
    private val vippsUrl: String
) : Observer<CustomsClearance?> {

    override fun onChanged(clearance: CustomsClearance?) {
        // LiveData calls onChanged on the main thread, so the work moves to the IO dispatcher to
        // keep the callback from blocking.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            GenerateVippsIntentCoroutine(liveData, clearance, viewModel, fee, vippsUrl).generate(this)
        }
    }

}
