/*
 * Central state for the calculation flow. The current mode drives the clearance LiveData, which
 * feeds the quota result, whose values feed both the travel result and the merged declare result.
 * All of these update only while something observes them. prepareDataAndCalculators loads the
 * reference data and fills the goods and currency lists. The setters write traveller details for
 * the current clearance on IO, and the processing functions settle clearances left in payment
 * through the declaration and payment repositories.
 */
package no.selnevex.fortolling.kvoteapp.viewmodel

import android.os.Looper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import no.selnevex.fortolling.kvoteapp.model.Resource
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenForCalc
import no.selnevex.fortolling.kvoteapp.model.declaration.ProcessedStatusDto
import no.selnevex.fortolling.kvoteapp.model.entities.Currency
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance
import no.selnevex.fortolling.kvoteapp.model.enums.CalculationMode

import app.flow.CalculationModeToLiveDataFunction
import app.flow.CalculationResultObserver
import app.flow.ClearanceResultObserver
import app.flow.ReceiptMapFunction
import app.flow.update24HoursTask
import app.model.declaration.DeclareResult
import app.repository.CurrencyRepository
import app.repository.CustomsClearanceRepository
import app.repository.DeclarationRepository
import app.repository.GoodsRepository
import app.repository.InformationRepository
import app.repository.VippsRepository
import errors.RetryAfterException
import errors.ValidationException

class MainViewModel(
    private val informationRepository: InformationRepository,
    @JvmField val customsClearanceRepository: CustomsClearanceRepository,
    private val goodsRepository: GoodsRepository,
    private val currencyRepository: CurrencyRepository,
    private val declarationRepository: DeclarationRepository,
    val vippsRepository: VippsRepository
) : ViewModel() {

    /**
     * Like dataLoaded below, this is a plain field, not LiveData, so setting it notifies no
     * observer.
     */
    var resident = false

    @JvmField
    var dataLoaded = false

    /**
     * Starts empty: until a mode is set, the switchMap never calls its function, so
     * customsClearance and everything built on it hold no value.
     */
    @JvmField
    val calculationMode = MutableLiveData<CalculationMode>()

    /**
     * The three lists are posted from IO in prepareDataAndCalculators, so observers see them only
     * after the main thread picks up each post.
     */
    @JvmField
    val lorveFenList = MutableLiveData<List<LorveFenForCalc>>()

    @JvmField
    val beldaZoList = MutableLiveData<List<BeldaZoForCalc>>()

    @JvmField
    val currencies = MutableLiveData<List<Currency>>()

    /**
     * The clearance of the current mode with its stored lines, rebuilt whenever the mode, the goods
     * lists, the currencies or the stored lines change.
     */
    @JvmField
    val customsClearance: LiveData<CustomsClearanceForCalc> =
        Transformations.switchMap(calculationMode, CalculationModeToLiveDataFunction(this)) as LiveData<CustomsClearanceForCalc>

    val customsClearanceForCalc get() = customsClearance

    /**
     * Its source is observed only while quotaResult itself has an active observer, so the
     * calculation runs only for results that something observes.
     */
    val quotaResult = MediatorLiveData<DeclareResult>().apply {
        addSource(customsClearance, CalculationResultObserver(this@MainViewModel, this))
    }

    /**
     * The travel goods of each quota result's clearance above quota, evaluated against the value limits.
     */
    val travelResult = MediatorLiveData<DeclareResult>().apply {
        addSource(quotaResult, ClearanceResultObserver(this@MainViewModel, this))
    }

    /**
     * The quota and travel results merged into one.
     */
    val declareResult = Transformations.switchMap(quotaResult, ReceiptMapFunction(this)) as LiveData<DeclareResult>

    /**
     * False both in DECLARATION and when no mode has been set yet.
     */
    val isQuotaMode get() = calculationMode.value == CalculationMode.QUOTA

    /**
     * The property already compiles to a Java method isQuotaMode(), so this function is renamed
     * quotaMode() to avoid the clash.
     */
    @JvmName("quotaMode")
    fun isQuotaMode() = isQuotaMode

    val isCalculator get() = isQuotaMode

    val title get() = if (isQuotaMode) "Kvotekalkulator" else "Fortolling"

    /**
     * The getter would compile to getModeTitle(), which clashes with the function below, so it is
     * renamed modeTitle().
     */
    @get:JvmName("modeTitle")
    val modeTitle get() = title

    fun getModeTitle() = title

    fun screenNamePrefix() = title

    /**
     * Set from a background thread too (the start-up order check), so off the main thread the
     * value is posted.
     */
    fun setCalculationMode(mode: CalculationMode) {
        // A background caller's post lands later, so reading calculationMode right after such a
        // call can still give the old mode.
        if (Looper.myLooper() == Looper.getMainLooper()) calculationMode.value = mode else calculationMode.postValue(mode)
    }

    /**
     * Logs in when needed, fetches the information and the currency rates, stores them and sets up
     * the calculators. Any failure ends as an error resource, which the activity shows with a retry.
     */
    fun prepareDataAndCalculators(): LiveData<Resource<Boolean>> = liveData(Dispatchers.IO) {
        // Each call returns a new LiveData whose block runs when it is first observed, so calling
        // again fetches everything again.
        emit(Resource.loading())
        try {
            informationRepository.fetchInformation(true)
            currencyRepository.fetchCurrencyRates(true)
            currencies.postValue(currencyRepository.prepareCurrenciesAndCalculator())
            lorveFenList.postValue(goodsRepository.prepareLorveFenListAndCalculator())
            beldaZoList.postValue(goodsRepository.prepareBeldaZoListAndCalculator())
            emit(Resource.success(true))
        } catch (exception: Exception) {
            // Lists posted before the failure keep their values: if
            // prepareBeldaZoListAndCalculator throws, currencies and lorveFenList have already
            // been posted.
            emit(Resource.error(exception))
        }
    }

    suspend fun updateOver24Hours(customsClearanceId: Long, over24Hours: Boolean) =
        update24HoursTask(this, customsClearanceId, over24Hours)

    fun setNumberOfPersons(numberOfPersons: Int) {
        // Does nothing while customsClearance holds no value, as before a mode is set; the id is
        // read now, before the write starts on IO.
        customsClearance.value?.let {
            viewModelScope.launch(Dispatchers.IO) {
                customsClearanceRepository.customsClearanceDao.updateNumberOfTravellers(it.id, numberOfPersons)
            }
        }
    }

    fun setNorwegianResident(norwegianResident: Boolean) {
        // Same rule as setNumberOfPersons: with no current clearance, nothing is written.
        customsClearance.value?.let {
            viewModelScope.launch(Dispatchers.IO) {
                customsClearanceRepository.customsClearanceDao.updateNorwegianResident(it.id, norwegianResident)
            }
        }
    }

    /**
     * Settles the clearances left in processing and returns the id of the last one completed, or
     * null when none was.
     */
    suspend fun processCustomsClearances(customsClearances: Set<CustomsClearance>): Long? {
        var completedId: Long? = null
        for (customsClearance in customsClearances) {
            // Every clearance is settled even after one completes. The id kept is the last
            // completed in the set's iteration order, so if the first and third complete, the
            // third's id is returned. An exception from any one stops the loop.
            if (completeOrRevertProcessing(customsClearance)) completedId = customsClearance.id
        }
        return completedId
    }

    suspend fun completeOrRevertProcessing(customsClearance: CustomsClearance): Boolean {
        // Thrown before any network call, so a clearance without an external id is never checked.
        val externalId = customsClearance.externalId ?: throw ValidationException("External id is null")
        val declaration = declarationRepository.checkStartedProcessing(externalId, true)
        // PROCESSED and PAID both count as done.
        if (declaration.declarationStatus in listOf(ProcessedStatusDto.PROCESSED, ProcessedStatusDto.PAID)) {
            customsClearanceRepository.completeCustomsClearance(customsClearance, declaration)
            return true
        }
        // An order paid through the phone app may still be waiting to be settled.
        if (vippsRepository.isLastUsedPayment() && declaration.declarationStatus in listOf(ProcessedStatusDto.NEW, ProcessedStatusDto.RESERVED)) {
            // The payment state is cleared before paying, so it stays cleared even when
            // payForDeclaration throws; such an exception also skips the revert below.
            vippsRepository.resetPaymentState()
            val paid = declarationRepository.payForDeclaration(externalId, true)
            if (paid.declarationStatus == ProcessedStatusDto.PROCESSED) {
                customsClearanceRepository.completeCustomsClearance(customsClearance, paid)
                return true
            }
        }
        // Every other path ends here with the status reverted and false returned, for example a
        // RESERVED clearance when isLastUsedPayment is false.
        customsClearanceRepository.revertProcessingStatus(customsClearance)
        return false
    }

    /**
     * Checks the phone-app order of the clearance; returns its id when the sale went through.
     */
    suspend fun processVippsPayment(customsClearance: CustomsClearance): Long? {
        // With no external id there is nothing to check, so the function returns null and throws
        // nothing.
        val externalId = customsClearance.externalId ?: return null
        val orderStatus = vippsRepository.fetchVippsOrderStatus(externalId, true)
        // Both conditions must hold; a null statusSale counts as not sold.
        if (orderStatus.statusSale == true && orderStatus.customsClearanceId == externalId) return customsClearance.id
        vippsRepository.resetPaymentState()
        // The sale is not completed: the start offers to go back to the clearance's payment (ActivityStateObserver).
        throw RetryAfterException(customsClearance.id)
    }
}
