/*
 * Runs the app's repositories and token service over real HTTP against a server started by
 * BackendStandIn, with a Robolectric application context and a database from DatabaseModule. setUp
 * starts the server and points NetworkModule's base-URL system property at it. Only then does it
 * build the RetrofitProvider, UserTokenService and DeclarationRepository; tearDown undoes these
 * steps in reverse. Each test either logs in and declares first or lets a fetch create the user.
 * It then changes a stored token, a flag on the server or stored rows, and checks how the
 * repository reacts.
 */
package app.net

import android.app.Application
import app.di.module.DatabaseModule
import app.di.module.NetworkModule
import app.information.CustomsCalculator
import app.information.InformationDatabaseService
import app.information.LocaleResolver
import app.information.PreferencesStore
import app.information.UserTokenService
import app.repository.CurrencyRepository
import app.repository.DeclarationRepository
import app.repository.InformationRepository
import backend.BackendStandIn
import errors.ServiceUnavailableException
import errors.StatusCodeException
import errors.UnavailableService
import errors.ValidationException
import kotlinx.coroutines.runBlocking
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoLineForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenLineForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.ProductForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.QuantityForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.QuantityUnitForCalc
import no.selnevex.fortolling.kvoteapp.model.declaration.CustomsClearanceResponseDto
import no.selnevex.fortolling.kvoteapp.db.KvoteAppDatabase
import no.selnevex.fortolling.kvoteapp.model.declaration.ProcessedStatusDto
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import no.selnevex.fortolling.kvoteapp.model.payment.PaymentType
import no.selnevex.fortolling.kvoteapp.network.AuthRestService
import no.selnevex.fortolling.kvoteapp.network.CurrencyRestService
import no.selnevex.fortolling.kvoteapp.network.DeclarationRestService
import no.selnevex.fortolling.kvoteapp.network.InformationRestService
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** The app's network layer and repositories, as the component builds them (RetrofitProvider, AuthInterceptor, UserTokenService), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendNetworkTest {
    private lateinit var standIn: BackendStandIn
    private lateinit var prefs: PreferencesStore
    private lateinit var provider: RetrofitProvider
    private lateinit var tokens: UserTokenService
    private lateinit var declarations: DeclarationRepository
    private lateinit var db: KvoteAppDatabase

    @Before
    fun setUp() {
        // The address is read back from baseUrl() after start rather than fixed in the test.
        standIn = BackendStandIn.start(0)
        // Set before any createRetrofit call below, since every Retrofit built here must reach
        // this server.
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, standIn.baseUrl())
        val context = RuntimeEnvironment.getApplication()
        prefs = PreferencesStore(context)
        provider = RetrofitProvider(prefs)
        // The auth service comes from createRetrofit(false), the declaration service from
        // createRetrofit(true). Every repository shares the one PreferencesStore, so a token
        // written there is what the next request sends.
        tokens = UserTokenService(prefs, provider.createRetrofit(false).create(AuthRestService::class.java))
        declarations = DeclarationRepository(provider.createRetrofit(true).create(DeclarationRestService::class.java), tokens, LocaleResolver(context))
        db = DatabaseModule().provideDatabase(context)
    }

    @After
    fun tearDown() {
        // The database is closed before the server stops. The property is cleared last because
        // system properties are JVM-wide and would otherwise carry this server's URL into the next
        // test.
        db.close()
        standIn.stop()
        System.clearProperty(NetworkModule.BASE_URL_PROPERTY)
    }

    // one can of beer above the quota (7 × 0.33 l at 20 kr/l) and a jacket for 1000 SEK (25 %)
    private val beerLine = LorveFenLineForCalc(
        ProductForCalc(1L, 103, QuantityForCalc(3, 0.33, QuantityUnitForCalc("liter", "l")), listOf(1), false, true, true, "OL_BOKS", 1, 20.0, "Beer, can", 3),
        7, 0.33)
    /**
     * 985 is the NOK price and 246 the fee, which is 25 % of 985 (246.25) with the fraction
     * dropped.
     */
    private val jacketLine = BeldaZoLineForCalc(1L, "Jacket", BigDecimal(1000), "SEK", BigDecimal(985),
        BeldaZoForCalc(1, "ic_clothes.png", "Clothes", "Clothes", 25.0, 1, true), BigDecimal(246))
    /**
     * Clearance id 1 for one traveller, in CALCULATION status, holding both lines.
     */
    private val clearance = CustomsClearanceForCalc(1L, 1, true, true, CustomsClearanceStatus.CALCULATION, listOf(beerLine), listOf(jacketLine))
    // the fee as the app adds it up: each quota line's floored value plus each travel line's fee
    private val appTotal = BigDecimal.valueOf(beerLine.flooredValue).add(jacketLine.fee)

    /**
     * Sends the clearance with appTotal as the amount and the current time. The tests read the
     * returned id with !!, so a declaration the server did not number fails at once.
     */
    private suspend fun declare(): CustomsClearanceResponseDto =
        declarations.createDeclaration(clearance, appTotal, DateTime.now(), PaymentType.SWEDBANKPAY, "test", null, false, true)

    /**
     * Built anew per call, with a database service handed db and each of its DAOs, so fetched
     * information lands in the same db the assertions read.
     */
    private fun informationRepository(): InformationRepository {
        val context = RuntimeEnvironment.getApplication()
        return InformationRepository(prefs, LocaleResolver(context), tokens, provider.createRetrofit(true).create(InformationRestService::class.java),
            InformationDatabaseService(context, db, db.lorveFenDao(), db.beldaZoDao(), db.productDao(), db.iconDao(), db.quantityDao(),
                db.quantityUnitDao(), db.quantityRestrictionDao(), db.quotaDao(), db.quotaGroupDao(), db.contactInfoDao(), db.configParamDao()))
    }

    @Test
    fun staleTokenIsRenewedOnceOtherwiseTheStatusIsThrown() = runBlocking {
        // login stores a valid token before the declaration is created; the stored token is then
        // replaced by one the server rejects.
        tokens.login()
        val id = declare().id!!
        // commit() writes synchronously, unlike apply(), so the stale token is in place before the
        // next request.
        prefs.getSecurePreferences().edit().putString("user_token", "stale").commit()
        // With true as the second argument, the repository gets past the rejected token and
        // returns the declaration's NEW status.
        assertEquals(ProcessedStatusDto.NEW, declarations.checkStartedProcessing(id, true).declarationStatus)
        prefs.getSecurePreferences().edit().putString("user_token", "stale").commit()
        // With false, the same stale token surfaces as a StatusCodeException carrying 401, so the
        // flag alone decides whether renewal is tried.
        assertEquals(401, assertThrows(StatusCodeException::class.java) { runBlocking { declarations.checkStartedProcessing(id, false) } }.statusCode)
    }

    @Test
    fun unavailableServiceWhilePayingIsReportedAsThePaymentService() = runBlocking {
        // 503 on the check and 412 (outdated app) are the start-up job tests' (StartJobsTest, J4 and J8)
        tokens.login()
        val id = declare().id!!
        // From here the server refuses requests. payForDeclaration reports this as
        // ServiceUnavailableException naming UnavailableService.PAY, the service the failing call
        // belongs to.
        standIn.serviceUnavailable = true
        assertEquals(UnavailableService.PAY, assertThrows(ServiceUnavailableException::class.java) { runBlocking { declarations.payForDeclaration(id, true) } }.service)
    }

    @Test
    fun informationIsStoredForTheCalculatorsByANewUser() = runBlocking {
        // There is no login beforehand: fetchInformation(true) on its own leaves a user in prefs.
        informationRepository().fetchInformation(true)
        assertNotNull(prefs.user)
        val goods = db.lorveFenDao().getAll()
        // Each of the six stored goods is then walked through its quota, quota group, icon,
        // products and the first product's quantity unit.
        assertEquals(6, goods.size)
        // every quota good reaches its quota, quota group, products and their units, as GoodsRepository reads them
        for (good in goods) {
            // Every !! here turns a broken reference between the stored tables into a failure.
            val quota = db.quotaDao().getById(good.quota!!)!!
            assertNotNull(db.quotaGroupDao().findById(quota.quotaGroup!!)!!.quotaGroupId)
            assertNotNull(db.iconDao().getFileName(good.icon!!))
            val products = db.productDao().getProductsByGoodsId(good.goodsId!!)
            assertTrue(products.isNotEmpty())
            assertNotNull(db.quantityUnitDao().getById(db.quantityDao().getQuantityById(products[0].quantity!!)!!.unit!!))
        }
        // Group 1 has exactly one target group, group 2.
        assertEquals(listOf(2), db.quotaGroupDao().findTargetGroups(1).map { it.quotaGroupId })
        assertNotNull(db.configParamDao().getValue("TRAVEL_GOODS_MAX_LIMIT"))
        assertNotNull(db.contactInfoDao().fetchContactInfo())
        // The quota info page is written as a file in the app's files directory and must not be
        // empty.
        assertTrue(RuntimeEnvironment.getApplication().getFileStreamPath("QUOTA_INFO.html").length() > 0)
    }

    @Test
    fun informationIsFetchedAgainOnlyWhenChangedAndThenReplaced() = runBlocking {
        val repository = informationRepository()
        repository.fetchInformation(true)
        // the rates fetch stores the language the data was fetched in
        currencyRepository().fetchCurrencyRates(true)
        // With the config params deleted, a second fetch in the same language leaves them missing,
        // which shows nothing was fetched again.
        db.configParamDao().deleteAll()
        repository.fetchInformation(true)
        assertNull(db.configParamDao().getValue("TRAVEL_GOODS_MAX_LIMIT"))
        // another language asks for everything again, with a stale token renewed on the way
        prefs.getSharedPreferences().edit().putString("LANGUAGE", "nb-NO").commit()
        prefs.getSecurePreferences().edit().putString("user_token", "stale").commit()
        repository.fetchInformation(true)
        assertNotNull(db.configParamDao().getValue("TRAVEL_GOODS_MAX_LIMIT"))
        // All six goods still find their quota and group 1 still has one target group, so the old
        // rows were replaced rather than added to.
        assertEquals(6, db.lorveFenDao().getAll().count { db.quotaDao().getById(it.quota!!) != null })
        assertEquals(1, db.quotaGroupDao().findTargetGroups(1).size)
    }

    /**
     * Each call gives a new repository and a new CustomsCalculator. The currencyList checked later
     * is read from the class, so every instance shares it.
     */
    private fun currencyRepository() = RuntimeEnvironment.getApplication().let { context ->
        CurrencyRepository(prefs, LocaleResolver(context), tokens, provider.createRetrofit(true).create(CurrencyRestService::class.java),
            db.currencyDao(), CustomsCalculator())
    }

    @Test
    fun ratesAreStoredForTheCalculatorAndNotFetchedAgainWhileValid() = runBlocking<Unit> {
        tokens.login()
        val currencies = currencyRepository()
        currencies.fetchCurrencyRates(true)
        val stored = currencies.prepareCurrenciesAndCalculator()
        // compareTo ignores scale, so 98.5 matches however many decimals the stored rate carries;
        // equals would not.
        assertEquals(0, BigDecimal("98.5").compareTo(stored.first { it.code == "SEK" }.exchangeRate))
        // assertSame shows that prepareCurrenciesAndCalculator hands the calculator the very list
        // it returns.
        assertSame(stored, CustomsCalculator.currencyList.currencies)
        // After the table is emptied, a second fetch while the rates are still valid stores
        // nothing. Preparing then finds no currencies and throws ValidationException.
        db.currencyDao().deleteAll()
        currencies.fetchCurrencyRates(true)
        assertThrows(ValidationException::class.java) { runBlocking { currencies.prepareCurrenciesAndCalculator() } }
    }
}
