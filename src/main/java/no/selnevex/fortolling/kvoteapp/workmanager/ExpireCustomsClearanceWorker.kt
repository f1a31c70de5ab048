/*
 * Background job that marks one customs clearance as expired. It reads the row id from its input
 * data and sets that row's status to EXPIRED through the DAO.
 */
package no.selnevex.fortolling.kvoteapp.workmanager

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.data.dao.CustomsClearanceDao
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus

@HiltWorker
class ExpireCustomsClearanceWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted workerParams: WorkerParameters,
    private val customsClearanceDao: CustomsClearanceDao
) : CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result = try {
        // If the key is absent, the id falls back to 0 and the update is still issued.
        val expiredClearanceId = inputData.getLong("id_to_expire", 0L)

        customsClearanceDao.updateStatus(expiredClearanceId, CustomsClearanceStatus.EXPIRED)

        Result.success()
    } catch (error: Exception) {
        Result.failure()
    }
}
