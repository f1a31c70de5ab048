package app.flow

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel
import app.model.declaration.DeclareResult

class ClearanceResultObserver(val viewModel: MainViewModel, val result: MediatorLiveData<DeclareResult>) : Observer<DeclareResult> {
    /** One value's work at a time, in the order of the values, so the last value's result is posted last. */
    private val serial = Dispatchers.IO.limitedParallelism(1)

    /**
     * A null value is passed on unchanged; the work runs on IO so this callback returns at once.
     */
    override fun onChanged(dr: DeclareResult?) {
        viewModel.viewModelScope.launch(serial) {
            TravelResultSuspend(result, dr, viewModel, null).invoke(this, null)
        }
    }
}
