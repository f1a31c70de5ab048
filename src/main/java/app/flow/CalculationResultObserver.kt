package app.flow

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel
import app.model.declaration.DeclareResult

class CalculationResultObserver(val viewModel: MainViewModel, val result: MediatorLiveData<DeclareResult>) : Observer<CustomsClearanceForCalc> {
    /** One value's work at a time, in the order of the values, so the last value's result is posted last. */
    private val serial = Dispatchers.IO.limitedParallelism(1)

    /**
     * A null value is passed on unchanged; the work runs on IO so this callback returns at once. A clearance of the mode
     * before (kept by customsClearance until the new mode's one loads, e.g. right after a start) is not calculated: its
     * result could be delivered before, or in place of, the result of the clearance being declared and paid.
     */
    override fun onChanged(cfc: CustomsClearanceForCalc?) {
        if (cfc != null && cfc.status != if (viewModel.isQuotaMode) CustomsClearanceStatus.CALCULATION else CustomsClearanceStatus.IN_PROGRESS) return
        viewModel.viewModelScope.launch(serial) {
            QuotaResultSuspend(result, cfc, viewModel, null).invoke(this, null)
        }
    }
}
