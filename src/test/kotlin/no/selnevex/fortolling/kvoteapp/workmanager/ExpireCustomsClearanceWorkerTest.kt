/*
 * Drives one customs clearance from creation to expiry with no Hilt graph, using an in-memory Room
 * database and a WorkManager built in the test. The worker factory gives
 * ExpireCustomsClearanceWorker the same DAO that the repository and the assertions use. Every
 * WorkManager task runs on the calling thread. The repository creates and completes a clearance,
 * and the test checks that one expiry work item waits under the worker's class name as tag. It
 * then starts that work at once and polls until the row reads EXPIRED.
 */
package no.selnevex.fortolling.kvoteapp.workmanager

import android.app.Application
import android.os.Looper
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import java.util.concurrent.Executor
import app.information.CustomsCalculator
import app.repository.CustomsClearanceRepository
import javax.inject.Provider
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import no.selnevex.fortolling.kvoteapp.db.KvoteAppDatabase
import no.selnevex.fortolling.kvoteapp.model.declaration.ProcessedDeclarationDto
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus.COMPLETED
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus.EXPIRED
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus.IN_PROGRESS
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J7: completing a clearance schedules the expiry worker; when its delay is over the clearance is EXPIRED. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExpireCustomsClearanceWorkerTest {

    @Test
    fun completedClearanceExpiresWhenItsValidityEnds() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // An in-memory database starts empty on each run, so the single() lookups below see only
        // the clearance this test creates.
        val db = Room.inMemoryDatabaseBuilder(app, KvoteAppDatabase::class.java).allowMainThreadQueries().build()
        val dao = db.customsClearanceDao()
        // HiltWorkerFactory keyed by the worker's name, as KvoteAppComponent registers it
        val workerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(mapOf(
            ExpireCustomsClearanceWorker::class.java.name to Provider<WorkerAssistedFactory<out ListenableWorker>> {
                // The worker is built with this test's DAO, so whatever it writes lands in the
                // database the assertions read.
                WorkerAssistedFactory { context, params -> ExpireCustomsClearanceWorker(context, params, dao) }
            }))
        // A direct executor runs each task on the thread that submits it, so enqueuing has
        // finished by the time the repository call returns and the tag query can see the work.
        val direct = Executor { it.run() }
        val config = Configuration.Builder().setWorkerFactory(workerFactory).setExecutor(direct).setTaskExecutor(direct).build()
        val workManager = WorkManagerImpl(app, config, WorkManagerTaskExecutor(direct), true) // in-memory work database
        val repository = CustomsClearanceRepository(dao, db.beldaZoLineDao(), db.lorveFenLineDao(), db.configParamDao(),
            CustomsCalculator(), workManager)

        repository.createCustomsClearance(IN_PROGRESS)
        val clearance = dao.getByStatus(IN_PROGRESS).single()
        // The crossing time is now, so by the rule noted below the work's delay is still running
        // when its state is checked.
        repository.completeCustomsClearance(clearance, ProcessedDeclarationDto().apply { timeOfCrossing = System.currentTimeMillis() })

        // single() fails the test if completing enqueued no expiry work or more than one item
        // under this tag.
        val work = workManager.getWorkInfosByTag(ExpireCustomsClearanceWorker::class.java.name).get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state) // waits for crossing + validity + 1 min
        // Before the worker runs, the clearance must still be COMPLETED and not yet EXPIRED.
        assertEquals(listOf(clearance.id), dao.getByStatus(COMPLETED).map { it.id })

        // The work is started directly, so the test does not wait out the real validity period.
        workManager.startWork(work.id.toString()) // as the scheduler does once the delay is over
        // The loop gives up after 50 rounds of at most 100 ms, about five seconds, and then the
        // assertion below fails.
        repeat(50) { shadowOf(Looper.getMainLooper()).idle(); if (dao.getByStatus(EXPIRED).isEmpty()) delay(100) } // the worker is started on the main thread and runs off it

        assertEquals(listOf(clearance.id), dao.getByStatus(EXPIRED).map { it.id })
        db.close()
    }
}
