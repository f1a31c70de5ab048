package app.flow

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import no.selnevex.fortolling.kvoteapp.viewmodel.ReceiptViewModel

// The status update still runs if the calling scope is cancelled.
suspend fun expireCustomsClearanceSuspend(viewModel: ReceiptViewModel, clearanceId: Long) = withContext(NonCancellable) {
    // Suspending calls inside still run to completion because the context is NonCancellable.
    expireCustomsClearanceInnerSuspend(viewModel, clearanceId)
}
