/*
 * Keeps a local table of currency exchange rates in step with a REST service and hands those rates
 * to the customs calculator. fetchCurrencyRates uses a stored valid-to date and a stored language
 * tag to decide whether to call the service. On success, saveCurrencyRates replaces every stored
 * row, and then the new valid-to date and the language are saved. prepareCurrenciesAndCalculator
 * reads the table into the static CustomsCalculator.currencyList, so it only succeeds after at
 * least one save has stored rows.
 */
package app.repository

import app.data.dao.CurrencyDao
import app.information.CustomsCalculator
import app.model.declaration.CurrencyList
import app.information.LocaleResolver
import app.information.PreferencesStore
import app.information.UserTokenService
import errors.HttpStatus
import errors.StatusCodeException
import errors.ValidationException
import no.selnevex.fortolling.kvoteapp.model.currency.CurrencyRateDto
import no.selnevex.fortolling.kvoteapp.model.entities.Currency
import no.selnevex.fortolling.kvoteapp.network.CurrencyRestService
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

class CurrencyRepository(
    private val sharedPreferencesService: PreferencesStore,
    private val languageService: LocaleResolver,
    private val userTokenService: UserTokenService,
    private val currencyRestService: CurrencyRestService,
    private val currencyDao: CurrencyDao,
    private val calculatorService: CustomsCalculator
) {

    suspend fun fetchCurrencyRates(forceRefresh: Boolean) {
        val currentLanguage = languageService.localeTag
        // With no stored date, the value falls back to yesterday in Oslo time, so the expiry check
        // below is true and rates are fetched.
        val lastFetchedDate = sharedPreferencesService.getSecurePreferences().getString("valid_date_to", null)?.let { DateTime.parse(it) }
            ?: DateTime.now().withZone(DateTimeZone.forID("Europe/Oslo")).minusDays(1)
        val lastFetchedLocalDate = lastFetchedDate.toLocalDate()
        // Example: if today is the 10th and valid-to is the 17th, then plusDays(7) gives the 17th,
        // which is not after it, so a refetch happens; a valid-to of the 16th keeps the stored
        // rates.
        val now = DateTime.now().withZone(DateTimeZone.forID("Europe/Oslo")).toLocalDate()
        // Refetch when the stored rates have expired, are valid too far ahead, or were fetched in another language
        if (now.isAfter(lastFetchedLocalDate) || !now.plusDays(7).isAfter(lastFetchedLocalDate) || (sharedPreferencesService.getSharedPreferences().getString("LANGUAGE", "") ?: "") != currentLanguage) {
            val response = currencyRestService.fetchCurrencyRates(currentLanguage)

            if (response.isSuccessful) {
                val responseBody = response.body()

                // A null body saves nothing and throws nothing, and the language is not stored, so
                // the next call tries the fetch again.
                if (responseBody != null) {

                    val currentCurrencies: List<CurrencyRateDto> = responseBody.rates
                    saveCurrencyRates(currentCurrencies)

                    val newValidTo = responseBody.validDateTo
                    if (newValidTo != null) {
                        sharedPreferencesService.saveValidDate(newValidTo)
                    }
                    sharedPreferencesService.getSharedPreferences().edit().putString("LANGUAGE", currentLanguage).apply()
                }

            } else if (response.code() == HttpStatus.Unauthorized.code && forceRefresh) {
                // After renewing the token, the call retries once with false, so a second 401
                // throws instead of recursing again.
                userTokenService.renewToken()
                fetchCurrencyRates(false)

            } else {
                throw StatusCodeException(response.message(), response.code())
            }
        }
    }

    suspend fun prepareCurrenciesAndCalculator() : List<Currency> {
        val currencies = currencyDao.getCurrencies()
        if (currencies.isEmpty()) {
            throw ValidationException("Currencies are empty")
        }
        // The list is never empty here because of the check above.
        CustomsCalculator.currencyList = CurrencyList(currencies)

        return currencies
    }

    suspend fun saveCurrencyRates(currencies: List<CurrencyRateDto>) {
        (currencies.mapNotNull { currencyRate ->
            val currencyCode = currencyRate.currencyCode
            val currencyName = currencyRate.currencyName
            val conversionUnit = currencyRate.conversionUnit
            val exchangeRate = currencyRate.exchangeRate

            // An entry missing any of these four fields is silently dropped.
            if (currencyCode == null || currencyName == null || conversionUnit == null || exchangeRate == null) {
                null
            } else {
                Currency(
                    code = currencyCode,
                    name = currencyName,
                    conversionUnit = conversionUnit,
                    exchangeRate = exchangeRate
                )
            }
        }).also {
            // The whole table is replaced, so currencies absent from the response disappear; if
            // every entry was dropped, the table ends up empty and prepareCurrenciesAndCalculator
            // then throws.
            currencyDao.deleteAll()
            currencyDao.insertAll(it)
        }
    }
}
