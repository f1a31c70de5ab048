/*
 * Checks how CustomsClearanceRepository.evaluateDeclaration splits BeldaZo lines into allowance
 * and declared goods, using a native packing library and value limits read from config params.
 * setUp builds an in-memory database and inserts the three limits. It then sets up the BeldaZo
 * calculator through a GoodsRepository, and only after that creates the repository under test.
 * Each case gives line prices in NOK, with a fee of a quarter of the price, and checks the
 * resulting DeclareCode, fee and declared lines.
 */
package app.repository

import android.app.Application
import androidx.room.Room
import androidx.work.Configuration
import androidx.work.WorkManager
import app.information.CustomsCalculator
import app.model.declaration.DeclareCode
import kotlinx.coroutines.runBlocking
import no.selnevex.fortolling.kvoteapp.db.KvoteAppDatabase
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoLineForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc
import no.selnevex.fortolling.kvoteapp.model.entities.ConfigParam
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** J49: travel goods against the value limits of the config params, packed by the native solver. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomsClearanceRepositoryTest {

    companion object {
        @BeforeClass @JvmStatic
        fun loadLibrary() = System.loadLibrary("mulknap_calculator") // as KvoteApplication does
    }

    private lateinit var db: KvoteAppDatabase
    private lateinit var repository: CustomsClearanceRepository
    private val clothes = BeldaZoForCalc(1, "ic_clothes.png", "Klær", "", 25.0, 1, true)

    @Before
    fun setUp() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        db = Room.inMemoryDatabaseBuilder(app, KvoteAppDatabase::class.java).allowMainThreadQueries().build()
        // WorkManager.initialize throws when already initialised. runCatching lets every test
        // after the first go on with the instance WorkManager.getInstance returns.
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) } // once per JVM
        // the limits as the stand-in backend serves them
        mapOf("TRAVEL_GOODS_MAX_LIMIT" to "20000", "TRAVEL_GOODS_UNDER_24H_LIMIT" to "3000", "TRAVEL_GOODS_OVER_24H_LIMIT" to "6000")
            .forEach { (name, value) -> db.configParamDao().insert(ConfigParam(name = name, value = value)) }
        // This GoodsRepository is built only for initBeldaZoCalculator and not kept; it runs after
        // the limits are inserted.
        GoodsRepository(db.beldaZoDao(), db.lorveFenDao(), db.iconDao(), db.productDao(), db.quantityDao(), db.quantityUnitDao(),
            db.quantityRestrictionDao(), db.quotaDao(), db.quotaGroupDao(), db.configParamDao(), CustomsCalculator())
            .initBeldaZoCalculator()
        repository = CustomsClearanceRepository(db.customsClearanceDao(), db.beldaZoLineDao(), db.lorveFenLineDao(),
            db.configParamDao(), CustomsCalculator(), WorkManager.getInstance(app))
    }

    @After
    fun close() = db.close()

    /**
     * Each price p becomes line i with price and NOK price p and fee p / 4 in integer division, so
     * 1000 gives 250 and 15000 gives 3750. The clearance has no LorveFen lines and is IN_PROGRESS.
     */
    private fun evaluate(travellers: Int, above24Hours: Boolean, vararg prices: Int) = repository.evaluateDeclaration(
        CustomsClearanceForCalc(7, travellers, true, above24Hours, CustomsClearanceStatus.IN_PROGRESS, emptyList(),
            prices.mapIndexed { i, p ->
                BeldaZoLineForCalc(i.toLong(), "line $i", BigDecimal(p), "NOK", BigDecimal(p), clothes, BigDecimal(p / 4))
            }), false)

    @Test
    fun outcomes() {
        // No lines give EMPTY. One 25000 line is over the 20000 maximum even for two travellers
        // above 24 hours. 2000 + 900 = 2900 stays under 3000.
        assertEquals(DeclareCode.EMPTY, evaluate(1, false).code)
        assertEquals(DeclareCode.CAN_NOT_DECLARE, evaluate(2, true, 25000).code)
        assertEquals(DeclareCode.WITHIN_QUOTA, evaluate(1, false, 2000, 900).code)
        // 2500 fills the 3000 allowance best, so only the 1000 line is paid for
        val declare = evaluate(1, false, 2500, 1000)
        assertEquals(DeclareCode.DECLARE, declare.code)
        // Only the declared line is charged: 1000 / 4 = 250.
        assertEquals(BigDecimal(250), declare.fee)
        assertEquals(listOf(1000), declare.customsClearanceAboveQuota.beldaZoLines.map { it.priceInNOK.toInt() })
        assertEquals(CustomsClearanceStatus.QUOTA, declare.customsClearanceAboveQuota.status)
    }

    @Test
    fun secondTravellerAndLongerStayRaiseTheAllowances() {
        // 3500 is over one traveller's 3000 but passes for two. 4000 is over 3000 below 24 hours
        // but within 6000 above.
        assertEquals(DeclareCode.WITHIN_QUOTA, evaluate(2, false, 2500, 1000).code)
        assertEquals(DeclareCode.DECLARE, evaluate(1, false, 2000, 2000).code)
        assertEquals(DeclareCode.WITHIN_QUOTA, evaluate(1, true, 2000, 2000).code)
        // each item fits under the max, but one traveller cannot take both above the allowance
        assertEquals(DeclareCode.CAN_NOT_DECLARE, evaluate(1, false, 15000, 15000).code)
        // Neither 15000 line fits any allowance, so both are declared, 30000 in all. For two
        // travellers that passes, and the fee is 3750 + 3750 = 7500.
        val two = evaluate(2, false, 15000, 15000)
        assertEquals(DeclareCode.DECLARE, two.code)
        assertEquals(BigDecimal(7500), two.fee)
    }
}
