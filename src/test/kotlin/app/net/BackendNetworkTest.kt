package app.net

import android.app.Application
import app.di.module.DatabaseModule
import app.di.module.NetworkModule
import app.information.ContextHolder
import app.information.CustomsCalculator
import app.information.InformationDatabaseService
import app.information.LocaleResolver
import app.information.PreferencesStore
import app.information.ResourceHolder
import app.information.SessionHolder
import app.information.UserTokenService
import app.repository.CurrencyRepository
import app.repository.DeclarationRepository
import app.repository.InformationRepository
import app.repository.ReceiptRepository
import app.repository.VippsRepository
import backend.BackendStandIn
import errors.ForceUpdateException
import errors.ServiceUnavailableException
import errors.StatusCodeException
import errors.UnavailableService
import errors.UnknownErrorException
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
import no.selnevex.fortolling.kvoteapp.model.email.Email
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import no.selnevex.fortolling.kvoteapp.model.payment.PaymentType
import no.selnevex.fortolling.kvoteapp.network.AuthRestService
import no.selnevex.fortolling.kvoteapp.network.CurrencyRestService
import no.selnevex.fortolling.kvoteapp.network.DeclarationRestService
import no.selnevex.fortolling.kvoteapp.network.EmailRestService
import no.selnevex.fortolling.kvoteapp.network.InformationRestService
import no.selnevex.fortolling.kvoteapp.network.VippsRestService
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import retrofit2.HttpException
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
        standIn = BackendStandIn.start(0)
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, standIn.baseUrl())
        val context = RuntimeEnvironment.getApplication()
        prefs = PreferencesStore(context)
        provider = RetrofitProvider(prefs)
        tokens = UserTokenService(prefs, provider.createRetrofit(false).create(AuthRestService::class.java))
        declarations = DeclarationRepository(provider.createRetrofit(true).create(DeclarationRestService::class.java), tokens, LocaleResolver(context))
        db = DatabaseModule().provideDatabase(context)
    }

    @After
    fun tearDown() {
        db.close()
        standIn.stop()
        System.clearProperty(NetworkModule.BASE_URL_PROPERTY)
    }

    // one can of beer above the quota (7 × 0.33 l at 20 kr/l) and a jacket for 1000 SEK (25 %)
    private val beerLine = LorveFenLineForCalc(
        ProductForCalc(1L, 103, QuantityForCalc(3, 0.33, QuantityUnitForCalc("liter", "l")), listOf(1), false, true, true, "OL_BOKS", 1, 20.0, "Beer, can", 3),
        7, 0.33)
    private val jacketLine = BeldaZoLineForCalc(1L, "Jacket", BigDecimal(1000), "SEK", BigDecimal(985),
        BeldaZoForCalc(1, "ic_clothes.png", "Clothes", "Clothes", 25.0, 1, true), BigDecimal(246))
    private val clearance = CustomsClearanceForCalc(1L, 1, true, true, CustomsClearanceStatus.CALCULATION, listOf(beerLine), listOf(jacketLine))
    // the fee as the app adds it up: each quota line's floored value plus each travel line's fee
    private val appTotal = BigDecimal.valueOf(beerLine.flooredValue).add(jacketLine.fee)

    private suspend fun declare(total: BigDecimal = appTotal, type: PaymentType = PaymentType.SWEDBANKPAY): CustomsClearanceResponseDto =
        declarations.createDeclaration(clearance, total, DateTime.now(), type, "test", null, false, true)

    private fun informationRepository(): InformationRepository {
        val context = RuntimeEnvironment.getApplication()
        return InformationRepository(prefs, LocaleResolver(context), tokens, provider.createRetrofit(true).create(InformationRestService::class.java),
            InformationDatabaseService(context, db, db.lorveFenDao(), db.beldaZoDao(), db.productDao(), db.iconDao(), db.quantityDao(),
                db.quantityUnitDao(), db.quantityRestrictionDao(), db.quotaDao(), db.quotaGroupDao(), db.contactInfoDao(), db.configParamDao()))
    }

    /** Completes the stand-in's card payment page, as the payment web view does. */
    private fun payOnPage(paymentUrl: String) {
        val client = OkHttpClient()
        val page = client.newCall(Request.Builder().url(paymentUrl).build()).execute().use { it.body!!.string() }
        val action = Regex("action=\"([^\"]+)\"").find(page)!!.groupValues[1]
        client.newCall(Request.Builder().url(paymentUrl.toHttpUrl().resolve(action)!!).post(ByteArray(0).toRequestBody()).build()).execute().close()
    }

    @Test
    fun newUserLogsInAndFetchesInformationAndRates() = runBlocking {
        val user = tokens.login()
        assertEquals(user, prefs.user)
        val information = provider.createRetrofit(true).create(InformationRestService::class.java)
        val response = information.fetchInformation("", "nb-NO")
        assertEquals(listOf("OL_RUSBRUS", "VIN_STERKVIN", "BRENNEVIN", "SNUS_TOBAKK_SIGAR", "SIGARETTER", "PAPIR"),
            response.body()!!.goodsInfo.lorveFen.map { it.quotaCalculationMapName })
        val lastModified = response.headers().first { it.first == "Last-Modified" }.second
        assertEquals(304, information.fetchInformation(lastModified, "nb-NO").code())
        val rates = provider.createRetrofit(true).create(CurrencyRestService::class.java).fetchCurrencyRates("en-US").body()!!
        assertTrue(rates.validDateTo!!.isAfter(rates.validDateFrom))
        assertEquals(0, BigDecimal("98.5").compareTo(rates.rates.first { it.currencyCode == "SEK" }.exchangeRate))
    }

    @Test
    fun declarationCarriesTheAppsTotalAndIsProcessedOnlyOncePaid() = runBlocking {
        tokens.login()
        val posted = declare()
        assertEquals(0, BigDecimal(261).compareTo(posted.totalPrice))
        assertThrows(ForceUpdateException::class.java) { runBlocking { declare(appTotal.add(BigDecimal.ONE)) } }
        assertEquals(ProcessedStatusDto.NEW, declarations.checkStartedProcessing(posted.id!!, true).declarationStatus)
        assertEquals(ProcessedStatusDto.NEW, declarations.payForDeclaration(posted.id!!, true).declarationStatus)
        payOnPage(posted.paymentUrl!!)
        val processed = declarations.payForDeclaration(posted.id!!, true)
        assertEquals(ProcessedStatusDto.PROCESSED, processed.declarationStatus)
        assertEquals(posted.referenceNumber, processed.referenceNumber)
        assertNotNull(processed.bongNumber)
    }

    @Test
    fun staleTokenIsRenewedOnceOtherwiseTheStatusIsThrown() = runBlocking {
        tokens.login()
        val id = declare().id!!
        prefs.getSecurePreferences().edit().putString("user_token", "stale").commit()
        assertEquals(ProcessedStatusDto.NEW, declarations.checkStartedProcessing(id, true).declarationStatus)
        prefs.getSecurePreferences().edit().putString("user_token", "stale").commit()
        assertEquals(401, assertThrows(StatusCodeException::class.java) { runBlocking { declarations.checkStartedProcessing(id, false) } }.statusCode)
    }

    @Test
    fun unavailableServiceAndOutdatedAppAreReported() = runBlocking {
        tokens.login()
        val id = declare().id!!
        standIn.serviceUnavailable = true
        assertEquals(UnavailableService.CHECK, assertThrows(ServiceUnavailableException::class.java) { runBlocking { declarations.checkStartedProcessing(id, true) } }.service)
        assertEquals(UnavailableService.PAY, assertThrows(ServiceUnavailableException::class.java) { runBlocking { declarations.payForDeclaration(id, true) } }.service)
        standIn.minAppVersion = 41
        assertEquals(412, assertThrows(HttpException::class.java) { runBlocking { tokens.login() } }.code())
    }

    @Test
    fun informationIsStoredForTheCalculatorsByANewUser() = runBlocking {
        informationRepository().fetchInformation(true)
        assertNotNull(prefs.user)
        val goods = db.lorveFenDao().getAll()
        assertEquals(6, goods.size)
        // every quota good reaches its quota, quota group, products and their units, as GoodsRepository reads them
        for (good in goods) {
            val quota = db.quotaDao().getById(good.quota!!)!!
            assertNotNull(db.quotaGroupDao().findById(quota.quotaGroup!!)!!.quotaGroupId)
            assertNotNull(db.iconDao().getFileName(good.icon!!))
            val products = db.productDao().getProductsByGoodsId(good.goodsId!!)
            assertTrue(products.isNotEmpty())
            assertNotNull(db.quantityUnitDao().getById(db.quantityDao().getQuantityById(products[0].quantity!!)!!.unit!!))
        }
        assertEquals(listOf(2), db.quotaGroupDao().findTargetGroups(1).map { it.quotaGroupId })
        assertNotNull(db.configParamDao().getValue("TRAVEL_GOODS_MAX_LIMIT"))
        assertNotNull(db.contactInfoDao().fetchContactInfo())
        assertTrue(RuntimeEnvironment.getApplication().getFileStreamPath("QUOTA_INFO.html").length() > 0)
    }

    @Test
    fun informationIsFetchedAgainOnlyWhenChangedAndThenReplaced() = runBlocking {
        val repository = informationRepository()
        repository.fetchInformation(true)
        // the rates fetch stores the language the data was fetched in
        currencyRepository().fetchCurrencyRates(true)
        db.configParamDao().deleteAll()
        repository.fetchInformation(true)
        assertNull(db.configParamDao().getValue("TRAVEL_GOODS_MAX_LIMIT"))
        // another language asks for everything again, with a stale token renewed on the way
        prefs.getSharedPreferences().edit().putString("LANGUAGE", "nb-NO").commit()
        prefs.getSecurePreferences().edit().putString("user_token", "stale").commit()
        repository.fetchInformation(true)
        assertNotNull(db.configParamDao().getValue("TRAVEL_GOODS_MAX_LIMIT"))
        assertEquals(6, db.lorveFenDao().getAll().count { db.quotaDao().getById(it.quota!!) != null })
        assertEquals(1, db.quotaGroupDao().findTargetGroups(1).size)
    }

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
        assertEquals(0, BigDecimal("98.5").compareTo(stored.first { it.code == "SEK" }.exchangeRate))
        assertSame(stored, CustomsCalculator.currencyList.currencies)
        db.currencyDao().deleteAll()
        currencies.fetchCurrencyRates(true)
        assertThrows(ValidationException::class.java) { runBlocking { currencies.prepareCurrenciesAndCalculator() } }
    }

    @Test
    fun paidDeclarationsReceiptIsEmailed() = runBlocking {
        tokens.login()
        val posted = declare()
        val context = RuntimeEnvironment.getApplication()
        val receipts = ReceiptRepository(db.receiptDao(), provider.createRetrofit(true).create(EmailRestService::class.java), LocaleResolver(context), tokens)
        assertEquals(400, assertThrows(StatusCodeException::class.java) { runBlocking { receipts.sendReceiptByEmail(posted.id!!, Email("ola@example.no"), true) } }.statusCode)
        payOnPage(posted.paymentUrl!!)
        receipts.sendReceiptByEmail(posted.id!!, Email("ola@example.no"), true)
        assertEquals(listOf("receipt ${posted.referenceNumber} (en-US) to ola@example.no"), standIn.outbox)
    }

    @Test
    fun phonePaymentIsMarkedPendingAndCheckedUntilSold() = runBlocking {
        informationRepository().fetchInformation(true)
        val context = RuntimeEnvironment.getApplication()
        val vipps = VippsRepository(db.configParamDao(), tokens, provider.createRetrofit(true).create(VippsRestService::class.java),
            ResourceHolder(context), SessionHolder(context), ContextHolder(context))
        val posted = declare(type = PaymentType.VIPPS)
        assertFalse(vipps.hasUncheckedOrderStatus())
        val intent = vipps.getVippsDeepLinkPaymentIntent(posted.id.toString(), 292, "vipps://")
        assertEquals("no.dnb.vipps", intent.`package`)
        assertEquals("100001", intent.data!!.getQueryParameter("merchantSerialNumber"))
        assertTrue(vipps.hasUncheckedOrderStatus())
        assertEquals(false, vipps.fetchVippsOrderStatus(posted.id!!, true).statusSale)
        OkHttpClient().newCall(Request.Builder().url(posted.paymentUrl!!.toHttpUrl().resolve("/vipps/${posted.id}/sale")!!)
            .post(ByteArray(0).toRequestBody()).build()).execute().close()
        assertEquals(true, vipps.fetchVippsOrderStatus(posted.id!!, true).statusSale)
        // a card declaration has no phone order: the pending mark is dropped
        assertThrows(UnknownErrorException::class.java) { runBlocking { vipps.fetchVippsOrderStatus(declare().id!!, true) } }
        assertFalse(vipps.hasUncheckedOrderStatus())
    }
}
