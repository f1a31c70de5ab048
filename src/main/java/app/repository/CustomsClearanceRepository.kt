/*
 * Keeps customs clearance records and their goods lines in the database, moves them through their
 * statuses, and judges whether a set of goods can be declared. The current record of a kind is
 * found by status, taking the first match. setCustomsClearanceInProcessing moves IN_PROGRESS to
 * PROCESSING or QUOTA to QUOTA_PROCESSING and copies the calculated goods lines under it.
 * revertProcessingStatus undoes that step. completeCustomsClearance marks the record COMPLETED,
 * schedules an expiry worker, and opens a fresh default record. evaluateDeclaration reads nothing
 * from the database and runs the calculator's solver in up to two passes.
 */
package app.repository

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.data.dao.ConfigParamDao
import app.data.dao.CustomsClearanceDao
import app.data.dao.LorveFenLineDao
import app.data.dao.BeldaZoLineDao
import app.information.CustomsCalculator
import app.model.declaration.DeclareCode
import app.model.declaration.DeclareResult
import errors.ValidationException
import no.selnevex.fortolling.kvoteapp.model.calculation.CustomsClearanceForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.ProductForCalc
import no.selnevex.fortolling.kvoteapp.model.declaration.CustomsClearanceResponseDto
import no.selnevex.fortolling.kvoteapp.model.declaration.ProcessedDeclarationDto
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearanceStatus
import no.selnevex.fortolling.kvoteapp.model.entities.LorveFenLine
import no.selnevex.fortolling.kvoteapp.model.entities.BeldaZoLine
import no.selnevex.fortolling.kvoteapp.workmanager.ExpireCustomsClearanceWorker
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

class CustomsClearanceRepository (
    @JvmField val customsClearanceDao: CustomsClearanceDao,
    @JvmField val beldaZoLineDao: BeldaZoLineDao,
    @JvmField val lorveFenLineDao: LorveFenLineDao,
    private val configParamDao: ConfigParamDao,
    @JvmField val calculatorService: CustomsCalculator,
    private val workManager: WorkManager
) {

    // with Ar set, setB is added to the existing count instead of replacing it
    suspend fun updateProductInCustomsClearance(
        customsClearanceId: Long,
        product: ProductForCalc,
        setA: Double,
        setB: Int,
        Ar: Boolean
    ): Any {
        // A clearance holds at most one goods line per product here: a match is updated in place
        // rather than inserted again.
        val existing = lorveFenLineDao.getByParentAndProductId(customsClearanceId, product.productId)
        if (existing != null) {
            // With Ar true and an existing count of 3, setB = 2 stores 5; with Ar false it stores
            // 2. The amount is always replaced by setA, never added.
            val x = if(Ar) existing.count + setB else setB
            // The result is whatever the DAO's update or insert returns, which is why the method's
            // type is Any.
            return lorveFenLineDao.updateCountAndAmount(customsClearanceId, product.productId, setA, x)
        }
        return lorveFenLineDao.insert(
            LorveFenLine(
                amount = setA,
                count = setB,
                parentId = customsClearanceId,
                productId = product.productId
            )
        )
    }

    suspend fun updateOrCreateCustomsClearanceWithResponse(
        model: CustomsClearanceForCalc,
        resp: CustomsClearanceResponseDto
    ): Long {
        // If there is an existing record with the same status, update it with the new data,
        // otherwise create a new record.
        val currentCustomsClearanceId = findCustomsClearanceIdByStatus(model.status)
        // The update writes a freshly built entity, so any field not passed here, such as
        // cardNumber, bongNumber or validityTime, takes the constructor's default rather than
        // keeping its stored value.
        if (currentCustomsClearanceId != null) {
            customsClearanceDao.update(
                CustomsClearance(
                    id = currentCustomsClearanceId,
                    externalId = resp.id,
                    numberOfTravellers = model.numberOfTravellers,
                    norwegianResident = model.norwegianResident,
                    above24Hours = model.above24Hours,
                    referenceNumber = resp.referenceNumber,
                    status = model.status,
                    timeForCrossing = resp.timeOfCrossing,
                    paymentUrl = resp.paymentUrl
                )
            )
            return currentCustomsClearanceId;
        } else {
            // The insert returns the new row id, so both branches give callers the id of the
            // record that now holds the response.
            return customsClearanceDao.insert(
                CustomsClearance(
                    externalId = resp.id,
                    numberOfTravellers = model.numberOfTravellers,
                    norwegianResident = model.norwegianResident,
                    above24Hours = model.above24Hours,
                    referenceNumber = resp.referenceNumber,
                    status = model.status,
                    timeForCrossing = resp.timeOfCrossing,
                    paymentUrl = resp.paymentUrl
                )
            )
        }
    }

    // reverts a customs clearance that is being processed
    suspend fun revertProcessingStatus(currentCustomsClearance: CustomsClearance) {
        // Returning to IN_PROGRESS clears every field the server response filled in. The goods
        // lines removed when processing began are not recreated here.
        when (currentCustomsClearance.status) {
            // if we were processing travel goods -> return back to in-progress
            CustomsClearanceStatus.PROCESSING ->
                customsClearanceDao.update(currentCustomsClearance.copy(
                    status = CustomsClearanceStatus.IN_PROGRESS,
                    externalId = null,
                    referenceNumber = null,
                    timeForCrossing = null,
                    paymentUrl = null))

            // if we were processing quota goods -> delete the customs clearances in that status
            CustomsClearanceStatus.QUOTA_PROCESSING ->
                customsClearanceDao.deleteByStatus(CustomsClearanceStatus.QUOTA_PROCESSING)

            // otherwise, we don't care here.
            else -> {}
        }
    }

    suspend fun setCustomsClearanceInProcessing(
        currentCustomsClearance: CustomsClearance,
        model: CustomsClearanceForCalc
    ) {
        // Only IN_PROGRESS and QUOTA proceed. Any other status returns early, so no goods lines
        // are saved for it.
        when(currentCustomsClearance.status) {
            // mark in-progress with PROCESSING status, and delete all
            // linked goods lines
            CustomsClearanceStatus.IN_PROGRESS -> {
                customsClearanceDao.update(currentCustomsClearance.copy(
                    status = CustomsClearanceStatus.PROCESSING
                ))
                // Old lines under this parent are removed before the model's lines are inserted
                // below, so afterwards the stored lines match the model alone.
                lorveFenLineDao.deleteByParentId(currentCustomsClearance.id)
                beldaZoLineDao.deleteByParentId(currentCustomsClearance.id)
            }

            // if we now process quota goods, just set
            // status to QUOTA_PROCESSING
            CustomsClearanceStatus.QUOTA -> {
                // In this branch the existing lines are not deleted first, so the inserts below
                // are added to whatever lines the record already has.
                customsClearanceDao.update(
                    currentCustomsClearance.copy(status = CustomsClearanceStatus.QUOTA_PROCESSING)
                )
            }

            else -> {
                // other statuses are left unchanged
                return
            }
        }
        // Both lists are written under the id of the record passed in; its id is unchanged by the
        // status copy above.
        saveBeldaZoLinesToPay(currentCustomsClearance, model)
        saveLorveFenLinesToPay(currentCustomsClearance, model)
    }

    suspend fun saveLorveFenLinesToPay(
        currentCustomsClearance: CustomsClearance,
        model: CustomsClearanceForCalc
    ) {
        // Each model line becomes a new row with id 0. flooredValue is cut to an Int by
        // truncation, and the rounded quantity is stored as a Double.
        model.lorveFenLines.forEach {
            lorveFenLineDao.insert(LorveFenLine(
                0,
                it.amount,
                it.count,
                it.totalQuantityRounded.toDouble(),
                it.flooredValue.toInt(),
                currentCustomsClearance.id,
                it.product.productId
            ))
        }
    }

    suspend fun saveBeldaZoLinesToPay(
        currentCustomsClearance: CustomsClearance,
        model: CustomsClearanceForCalc
    ) {
        // Each line keeps its own name, price and currency. The fee is stored as a Double, so
        // BigDecimal precision beyond a double is lost.
        model.beldaZoLines.forEach {
            beldaZoLineDao.insert(
                BeldaZoLine(
                0,
                it.name,
                it.price,
                it.currency,
                it.fee.toDouble(),
                currentCustomsClearance.id,
                it.category.goodsId
            ))
        }
    }

    /**
     * The status given is the one the finished record had, and it chooses which kind of empty
     * record to open next.
     */
    suspend fun createDefaultCustomsClearance(customsStatus: CustomsClearanceStatus) {
        when(customsStatus) {
            CustomsClearanceStatus.PROCESSING, CustomsClearanceStatus.IN_PROGRESS -> {
                // if we're in a processing state, then just create
                // a new customs clearance in 'in progress' state.
                createCustomsClearance(CustomsClearanceStatus.IN_PROGRESS)
                return
            }
            CustomsClearanceStatus.QUOTA, CustomsClearanceStatus.QUOTA_PROCESSING -> {
                // delete the 'calculation' customs clearance and create a new one
                customsClearanceDao.deleteByStatus(CustomsClearanceStatus.CALCULATION)
                createCustomsClearance(CustomsClearanceStatus.CALCULATION)
                return
            }
            // otherwise do nothing
            else -> {}
        }
    }

    /**
     * A new record starts with one traveller, resident set to true, and the given status. The new
     * row id is returned.
     */
    suspend fun createCustomsClearance(customsStatus: CustomsClearanceStatus): Long =
        customsClearanceDao.insert(
            CustomsClearance(
            numberOfTravellers = 1,
            norwegianResident = true,
            status = customsStatus
        ))

    suspend fun completeCustomsClearance(currentCustomsClearance: CustomsClearance, processedDeclaration: ProcessedDeclarationDto) {
        // The validity minutes are stored on the record and also used to compute the expiry delay
        // below.
        val timeOfValidity = getValidityTime()
        customsClearanceDao.update(
            currentCustomsClearance.copy(
                status = CustomsClearanceStatus.COMPLETED,
                cardNumber = processedDeclaration.paymentInfo,
                bongNumber = processedDeclaration.bongNumber,
                timeForCrossing = processedDeclaration.timeOfCrossing,
                paymentUrl = null,
                validityTime = timeOfValidity
            )
        )

        // schedule cleanup
        if (processedDeclaration.timeOfCrossing == null) {
            // The record has already been saved as COMPLETED when this is thrown. In that case no
            // expiry work is scheduled and no new default record is created.
            throw ValidationException("Time of crossing is null in processed declaration")
        }
        val timeZone = DateTimeZone.forID("Europe/Oslo")
        // Expiry falls one minute after validity ends. A crossing at 14:00 Oslo time with 120
        // minutes of validity expires at 16:01.
        val expirationWithSomeDelay = DateTime(processedDeclaration.timeOfCrossing, timeZone).plusMinutes(timeOfValidity + 1)
        // Joda's Duration is end minus start, and standardMinutes drops partial minutes. At 14:30
        // the delay to 16:01 is 91. It turns negative once that moment has passed.
        val whenToExpire = Duration(DateTime.now().withZone(timeZone), expirationWithSomeDelay).standardMinutes
        val expireRequest =
            OneTimeWorkRequestBuilder<ExpireCustomsClearanceWorker>()
                .setInputData(workDataOf("id_to_expire" to currentCustomsClearance.id))
                .setInitialDelay(whenToExpire, TimeUnit.MINUTES)
                .build()

        // The worker receives the record id under the key "id_to_expire". The call that follows
        // passes the status from before completion, because copy left the original object
        // unchanged.
        workManager.enqueue(expireRequest)

        // and create a new default customs clearance
        createDefaultCustomsClearance(currentCustomsClearance.status)
    }

    suspend fun getValidityTime(): Int {
        // returns time of validity in minutes, 120 if not configured
        val timeOfValidityFromConfig =
            configParamDao.getValue("TIME_OF_VALIDITY_FOR_CERTIFICATION")
        // A missing value gives 120. A stored value that is not an integer string makes toInt
        // throw.
        return timeOfValidityFromConfig?.toInt() ?: 120
    }

    suspend fun findCustomsClearancesByStatus(status: CustomsClearanceStatus): List<CustomsClearance> {
        return customsClearanceDao.getByStatus(status)
    }

    /**
     * Returns the id of the first record with this status, or null when there are none.
     */
    suspend fun findCustomsClearanceIdByStatus(status: CustomsClearanceStatus): Long? {
        return customsClearanceDao.getByStatus(status).getOrNull(0)?.id
    }

    fun evaluateDeclaration(
        customsClearance: CustomsClearanceForCalc,
        isQuotaDeclaration: Boolean
    ): DeclareResult {
        // The shared beldaZoCalculator from CustomsCalculator is used here, not the injected
        // calculatorService field.
        val calcService = CustomsCalculator.beldaZoCalculator

        // With no goods lines there is nothing to weigh, so the input comes back unchanged as
        // EMPTY.
        if (customsClearance.beldaZoLines.isEmpty()) {
            return DeclareResult(
                DeclareCode.EMPTY,
                customsClearance
            )
        }

        // if there is some product more expensive than the maximum limit,
        // it can not be declared
        if (customsClearance.beldaZoLines.any { it ->
                it.priceInNOK > BigDecimal(calcService.maxLimit)
            }
        ) {
            return DeclareResult(
                DeclareCode.CAN_NOT_DECLARE,
                customsClearance
            )
        }

        var workingSet = customsClearance
        // A quota declaration skips the duty-free pass and weighs all of its lines directly
        // against maxLimit.
        if (!isQuotaDeclaration) {
            // the limit depends on whether the stay has been above twenty four hours
            val limit =
                if (customsClearance.above24Hours == true) calcService.over24hLimit else calcService.under24hLimit
            // There are two slots, one per traveller. The first slot is open only for exactly two
            // travellers. One traveller with limit L gives [0, L]; two give [L, L].
            val firstLimits =
                intArrayOf(if (customsClearance.numberOfTravellers == 2) limit else 0, limit)
            // Prices are truncated to whole kroner. The result is indexed like the input, and a
            // positive entry marks a line the filter below keeps as payable.
            val firstPass = calcService.solver.value.calculate(
                customsClearance.beldaZoLines.map { x ->
                    x.priceInNOK.toInt()
                }.toIntArray(), firstLimits
            )

            // retain only goods that have to be paid for
            workingSet = customsClearance.copy(
                id = 0L,
                status = CustomsClearanceStatus.QUOTA,
                beldaZoLines = customsClearance.beldaZoLines.filterIndexed { index, _ ->
                    firstPass[index] > 0
                }
            )
        }

        // no goods left to pay for
        if (workingSet.beldaZoLines.isEmpty()) {
            return DeclareResult(
                DeclareCode.WITHIN_QUOTA,
                workingSet
            )
        }

        // The same two-slot shape is reused, now with maxLimit, to check whether the payable lines
        // can be declared at all.
        val weightLimits = intArrayOf(
            if (workingSet.numberOfTravellers == 2) calcService.maxLimit else 0,
            calcService.maxLimit
        )
        val secondPass = calcService.solver.value.calculate(
            workingSet.beldaZoLines.map { x -> x.priceInNOK.toInt() }.toIntArray(),
            weightLimits
        )

        // A positive result for any line left after the first pass means it does not fit even the
        // maxLimit slots.
        return if (secondPass.any { x -> x > 0 }) {
            // here we can assert that there are some goods that cannot be
            // taken back even as quota goods
            DeclareResult(
                DeclareCode.CAN_NOT_DECLARE,
                workingSet
            )
        } else {
            // The payable lines' fees are summed exactly with BigDecimal. Fees of 10.50 and 4 give
            // 14.50.
            DeclareResult(
                DeclareCode.DECLARE, workingSet, workingSet.beldaZoLines.fold(BigDecimal.valueOf(0)) { acc, it ->
                    acc.add(
                        it.fee
                    )
                },
            )
        }
    }
}
