package no.selnevex.fortolling.kvoteapp.viewmodel

import android.app.Application
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import app.information.CustomsCalculator
import app.repository.CustomsClearanceRepository
import kotlinx.coroutines.runBlocking
import no.selnevex.fortolling.kvoteapp.db.KvoteAppDatabase
import no.selnevex.fortolling.kvoteapp.model.calculation.ProductForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.QuantityForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.QuantityUnitForCalc
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J26 rules: the +/- buttons store the chosen count as a quota line on the clearance; a count of 0 removes it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlcoholTobaccoViewModelTest {

    private val beer = ProductForCalc(1, 11, QuantityForCalc(1, 0.5, QuantityUnitForCalc("liter", "l")), listOf(1, 6, 24),
        false, true, true, "OL", 1, 0.0, "Øl", 1)

    @Test
    fun countsAreStoredAsQuotaLinesAndZeroRemovesTheLine() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(app, KvoteAppDatabase::class.java).allowMainThreadQueries().build()
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        val repository = CustomsClearanceRepository(db.customsClearanceDao(), db.beldaZoLineDao(), db.lorveFenLineDao(),
            db.configParamDao(), CustomsCalculator(), WorkManager.getInstance(app))
        val id = repository.createCustomsClearance(CustomsClearanceStatus.CALCULATION)
        val viewModel = AlcoholTobaccoViewModel(repository)
        val line = suspend { db.lorveFenLineDao().getByParentAndProductId(id, 11) }

        viewModel.updateProductInCustomsClearance(id, beer, 1.0, 6, false)
        repeat(100) { if (line() == null) Thread.sleep(20) }
        assertEquals(6, line()!!.count)

        viewModel.updateProductInCustomsClearance(id, beer, 1.0, 7, false) // "+1" sends the new total
        repeat(100) { if (line()!!.count != 7) Thread.sleep(20) }
        assertEquals(7, line()!!.count)

        viewModel.updateProductInCustomsClearance(id, beer, 1.0, 0, false)
        repeat(100) { if (line() != null) Thread.sleep(20) }
        assertNull(line())
        db.close()
    }
}
