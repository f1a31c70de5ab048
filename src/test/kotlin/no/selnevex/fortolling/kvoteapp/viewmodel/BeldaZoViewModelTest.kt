package no.selnevex.fortolling.kvoteapp.viewmodel

import android.app.Application
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import app.information.CustomsCalculator
import app.information.PreferencesStore
import app.model.declaration.CurrencyList
import app.repository.CalcInputMapper
import app.repository.CustomsClearanceRepository
import kotlinx.coroutines.runBlocking
import no.selnevex.fortolling.kvoteapp.db.KvoteAppDatabase
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoConfigValues
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc
import no.selnevex.fortolling.kvoteapp.model.entities.BeldaZoLine
import no.selnevex.fortolling.kvoteapp.model.entities.Currency
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** J31/J32 rules: a travel-goods line is stored with price and currency, valued in NOK by the rate per unit, edited in place and deleted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeldaZoViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, KvoteAppDatabase::class.java).allowMainThreadQueries().build()
    private val clothes = BeldaZoForCalc(1, "ic_clothes", "Klær", "", 25.0, 1, true)

    @After
    fun close() {
        db.close()
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    @Test
    fun lineIsValuedInNokEditedAndDeleted() = runBlocking {
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() { // LiveData queries answer on the calling thread
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) } // once per JVM
        val repository = CustomsClearanceRepository(db.customsClearanceDao(), db.beldaZoLineDao(), db.lorveFenLineDao(),
            db.configParamDao(), CustomsCalculator(), WorkManager.getInstance(app))
        val viewModel = BeldaZoViewModel(repository, PreferencesStore(app))
        val id = repository.createCustomsClearance(CustomsClearanceStatus.IN_PROGRESS)
        CustomsCalculator.currencyList = CurrencyList(listOf(
            Currency("EUR", "Euro", 1, BigDecimal("11.50")), Currency("SEK", "Svenske kroner", 100, BigDecimal("95.00"))))
        if (CustomsCalculator.beldaZoCalculator == null) CustomsCalculator.beldaZoCalculator = calculator.config.SolverSettings(BeldaZoConfigValues(20000, 3000, 6000))
        fun lines(): List<BeldaZoLine> = db.beldaZoLineDao().findTravelLinesByClearanceId(id).let { live ->
            var value: List<BeldaZoLine>? = null
            live.observeForever { value = it }
            value!!
        }
        suspend fun forCalc(lines: List<BeldaZoLine>) = CalcInputMapper(
            db.customsClearanceDao().getByStatus(CustomsClearanceStatus.IN_PROGRESS).single(), repository, emptyList<Any>(), emptyList<Any>(), listOf(clothes)
        ).apply(lines) as CustomsClearanceForCalc

        viewModel.createUpdateLine(0L, id, 1, "Jakke", BigDecimal("100.50"), "EUR")
        val added = lines().single()
        assertEquals(listOf(BigDecimal("100.50"), "EUR", 1), listOf(added.price, added.currency, added.goodsId))
        assertEquals(BigDecimal(1155), forCalc(lines()).beldaZoLines.single().priceInNOK) // 100.50 × 11.50, whole kroner

        viewModel.createUpdateLine(added.id, id, 1, "Jakke", BigDecimal(200), "SEK")
        assertEquals(BigDecimal(190), forCalc(lines()).beldaZoLines.single { it.id == added.id }.priceInNOK) // 200 × 95 / 100

        viewModel.deleteLine(added.id)
        assertEquals(emptyList<BeldaZoLine>(), lines())
    }
}
