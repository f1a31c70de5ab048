package app.flow

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import no.selnevex.fortolling.kvoteapp.viewmodel.MainViewModel
import app.model.declaration.DeclareResult

class ClearanceResultObserver(val viewModel: MainViewModel, val result: MediatorLiveData<DeclareResult>) : Observer<DeclareResult> {
    /**
     * A null value is passed on unchanged; the work runs on IO so this callback returns at once.
     */
    override fun onChanged(dr: DeclareResult?) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            TravelResultSuspend(result, dr, viewModel, null).invoke(this, null)
        }
    }
}
