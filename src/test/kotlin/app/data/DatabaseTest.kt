/*
 * Exercises the Room database on an in-memory instance built fresh for each test, covering
 * clearances, their lines, receipts, reference data and the popup message. Suspend DAO calls run
 * inside runBlocking, and LiveData queries are read through now(), which works only because open
 * makes the architecture components run every task on the calling thread.
 */
package app.data

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import androidx.lifecycle.LiveData
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import java.math.BigDecimal
import kotlinx.coroutines.runBlocking
import no.selnevex.fortolling.kvoteapp.db.KvoteAppDatabase
import no.selnevex.fortolling.kvoteapp.model.entities.*
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DatabaseTest {
    private lateinit var db: KvoteAppDatabase

    @Before
    fun open() {
        // LiveData queries run on the calling thread so a test can read their value directly
        ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
            override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
            override fun postToMainThread(runnable: Runnable) = runnable.run()
            override fun isMainThread() = true
        })
        // In memory, so every test starts empty and nothing outlives close; main-thread queries
        // are allowed because the test thread counts as the main thread here.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), KvoteAppDatabase::class.java)
            .allowMainThreadQueries().build()
    }

    @After
    fun close() {
        db.close()
        // Removing the delegate restores the default executors for later tests.
        ArchTaskExecutor.getInstance().setDelegate(null)
    }

    private fun <T> LiveData<T>.now(): T? {
        var value: T? = null
        // With the synchronous delegate, a LiveData that already holds a value calls the new
        // observer during observeForever, so value is set before return; with no value yet it
        // stays null.
        observeForever { value = it }
        return value
    }

    @Test
    fun clearanceWithLinesIsStoredFoundUpdatedAndDeleted() = runBlocking {
        val dao = db.customsClearanceDao()
        // The generated row id becomes the parent id of both lines.
        val id = dao.insert(CustomsClearance(numberOfTravellers = 1, status = CustomsClearanceStatus.IN_PROGRESS))
        db.lorveFenLineDao().insert(LorveFenLine(amount = 0.7, count = 2, historicalPrice = 150, parentId = id, productId = 42))
        db.beldaZoLineDao().insert(BeldaZoLine(name = "Jakke", price = BigDecimal("1234.50"), currency = "EUR",
            fee = 300.0, parentId = id, goodsId = 3))

        assertEquals(id, dao.getByStatus(CustomsClearanceStatus.IN_PROGRESS).single().id)
        assertEquals(id, dao.observeByStatus(CustomsClearanceStatus.IN_PROGRESS).now()!!.id)
        val line = db.beldaZoLineDao().findTravelLinesByClearanceId(id).now()!!.single()
        assertEquals(BigDecimal("1234.50"), line.price)
        assertEquals(42, db.lorveFenLineDao().getByParentId(id).now()!!.single().productId)
        // The expected 450 matches the goods line's fee of 300 plus the 150 on the other line.
        assertEquals(450.0, db.receiptDao().findReceiptsByStatus(CustomsClearanceStatus.IN_PROGRESS).now()!!.single().totalFee!!, 0.0)

        dao.updateNumberOfTravellers(id, 2)
        dao.updateAbove24Hours(id, true)
        dao.updateStatus(id, CustomsClearanceStatus.EXPIRED)
        val stored = dao.observeById(id).now()!!
        assertEquals(2, stored.numberOfTravellers)
        assertEquals(true, stored.above24Hours)
        assertEquals(CustomsClearanceStatus.EXPIRED, stored.status)

        // copy keeps the row's id, so save replaces the line; single() would fail had it added a
        // second one.
        db.beldaZoLineDao().save(line.copy(name = "Sko"))
        assertEquals("Sko", db.beldaZoLineDao().findTravelLinesByClearanceId(id).now()!!.single().name)

        // The emptied line lists show that deleting a clearance also removes its lines.
        dao.deleteByStatus(CustomsClearanceStatus.EXPIRED)
        assertNull(dao.observeById(id).now())
        assertTrue(db.lorveFenLineDao().getByParentId(id).now()!!.isEmpty())
        assertTrue(db.beldaZoLineDao().findTravelLinesByClearanceId(id).now()!!.isEmpty())
    }

    @Test
    fun referenceDataReadsBack() = runBlocking {
        val unit = db.quantityUnitDao().insert(QuantityUnit(name = "liter", unitSymbol = "l"))
        val quantity = db.quantityDao().insert(Quantity(quantityId = 1, amount = 0.33, unit = unit))
        db.productDao().insert(Product(name = "Øl", price = 25.5, goodsId = 7, productId = 42, quantity = quantity))
        // A second product with the same product id gives -1, Room's result for an insert ignored
        // on conflict, and the first row's name still reads back.
        assertEquals(-1L, db.productDao().insert(Product(name = "Øl igjen", goodsId = 7, productId = 42)))
        val product = db.productDao().getProductsByGoodsId(7).single()
        assertEquals("Øl", product.name)
        assertEquals(0.33, db.quantityDao().getQuantityById(product.quantity!!)!!.amount!!, 0.0)
        // An id with no row gives null, not an exception.
        assertNull(db.quotaDao().getById(99))

        // group 1 may be changed to group 2
        db.quotaGroupDao().insert(listOf(
            QuotaGroup(quotaGroupId = 1, changeableToQuotaGroupId = 0, changeableQuantity = 1.5, description = "a", interChangeable = true, partiallyChangeable = false),
            QuotaGroup(quotaGroupId = 2, changeableToQuotaGroupId = 0, changeableQuantity = null, description = "b", interChangeable = false, partiallyChangeable = false),
            QuotaGroup(quotaGroupId = 1, changeableToQuotaGroupId = 2, changeableQuantity = 1.5, description = "a", interChangeable = true, partiallyChangeable = false)))
        // Group 1 has two rows told apart by their target; findByQuotaGroupId returns the one with
        // target 0, while findTargetGroups returns the rows of the groups it may change into, so
        // it maps to group 2.
        val own = db.quotaGroupDao().findByQuotaGroupId(1)!!
        assertEquals(0, own.changeableToQuotaGroupId)
        assertEquals(listOf(2), db.quotaGroupDao().findTargetGroups(1).map { it.quotaGroupId })
        assertTrue(db.quotaGroupDao().findTargetGroups(2).isEmpty())

        db.currencyDao().insertAll(listOf(Currency("EUR", "Euro", 1, BigDecimal("11.5")), Currency("EUR", "Euro", 1, BigDecimal("11.75"))))
        // Two rows for one currency code leave a single row, holding the later rate.
        assertEquals(BigDecimal("11.75"), db.currencyDao().getCurrencies().single().exchangeRate)

        db.configParamDao().insert(ConfigParam(name = "TRAVEL_GOODS_MAX_LIMIT", value = "6000"))
        assertEquals("6000", db.configParamDao().getValue("TRAVEL_GOODS_MAX_LIMIT"))
        // A name never stored reads as null.
        assertNull(db.configParamDao().getValue("VIPPS_MERCHANT_APP_ID"))
    }

    @Test
    fun popupMessageIsUpdatedAndDismissed() = runBlocking {
        val dao = db.popupMessageDao()
        dao.insert(PopupMessage(title = "t", text = "x", shouldBeShown = true, popupId = 1, lastHiddenPopupId = 0))
        // The hashed content becomes the popup id, and dismissing with that id records it as the
        // last hidden one, so afterwards the two ids match.
        dao.updatePopup(title = "T", text = "X", shouldBeShown = true, hashedContent = 5)
        dao.markAsDismissed(5)
        val stored = dao.get()!!
        assertEquals("T", stored.title)
        assertEquals(5, stored.popupId)
        assertEquals(5, stored.lastHiddenPopupId)
    }
}
