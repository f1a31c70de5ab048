/*
 * Turns database rows from the DAOs into calculation model objects and then writes calculator
 * configuration into CustomsCalculator and GroupLimits. Any row with a missing required field, or
 * with a nested reference that cannot be resolved, is silently dropped, and callers see only the
 * shortened list. The lookups nest: a quota resolves its quantity, which resolves its unit, and
 * its quota group, which recursively resolves its target groups. prepareLorveFenListAndCalculator
 * fills scaled limits and prices and the product/type maps from the quota goods.
 * prepareBeldaZoListAndCalculator builds the sorted list of enabled travel goods and then reads
 * three config limits for the travel goods calculator.
 */
package app.repository

import app.data.dao.ConfigParamDao
import app.data.dao.IconDao
import app.data.dao.ProductDao
import app.data.dao.QuantityDao
import app.data.dao.QuantityRestrictionDao
import app.data.dao.QuantityUnitDao
import app.data.dao.QuotaDao
import app.data.dao.LorveFenDao
import app.data.dao.QuotaGroupDao
import app.data.dao.BeldaZoDao
import app.information.CustomsCalculator
import app.model.declaration.LorveFenList
import app.quota.calc.GroupLimits
import app.quota.calc.ProductGroup
import app.quota.calc.ProductType
import app.util.SharedHelpers
import calculator.config.SolverSettings
import errors.ValidationException
import no.selnevex.fortolling.kvoteapp.model.calculation.ProductForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.QuantityForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.QuantityRestrictionForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.QuantityUnitForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.QuotaForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.LorveFenForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.QuotaGroupForCalc
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoConfigValues
import no.selnevex.fortolling.kvoteapp.model.calculation.BeldaZoForCalc

/**
 * Keeps no mutable state of its own; everything it configures is written through the
 * CustomsCalculator and GroupLimits class names, so each prepare call replaces whatever an earlier
 * call set.
 */
class GoodsRepository(
    private val beldaZoDao: BeldaZoDao,
    private val lorveFenDao: LorveFenDao,
    private val iconDao: IconDao,
    private val productDao: ProductDao,
    private val quantityDao: QuantityDao,
    private val quantityUnitDao: QuantityUnitDao,
    private val quantityRestrictionDao: QuantityRestrictionDao,
    private val quotaDao: QuotaDao,
    private val quotaGroupDao: QuotaGroupDao,
    private val configParamDao: ConfigParamDao,
    private val calculatorService: CustomsCalculator,
) {

    //region QuotaGroups
    suspend fun findChangeableToQuotaGroups(groupId: Int): List<QuotaGroupForCalc> {
        // Each target group is resolved together with its own target groups by calling this method
        // again, so the nesting depth follows the chain of target links in the data; the Long id
        // of each group is narrowed with toInt() before the recursive call.
        val dbQuotaGroups = quotaGroupDao.findTargetGroups(groupId)

        // groups without a quota group id are skipped
        return dbQuotaGroups.mapNotNull { quotaGroup ->
            quotaGroup.quotaGroupId
                ?.let { SharedHelpers.toQuotaGroupForCalc(quotaGroup, findChangeableToQuotaGroups(it.toInt())) }
        }
    }
    //endregion


    //region Product
    suspend fun getProductsForCalcByGoodsId(goodsId: Int): List<ProductForCalc> =
        productDao.getProductsByGoodsId(goodsId).mapNotNull { p ->
            val quantity = p.quantity?.toLong()?.let { getQuantityForCalc(it) }
            // A product is dropped when any listed field is null or when its quantity cannot be
            // built, which also happens when the quantity row, its unit row or one of their fields
            // is missing. Empty split entries are filtered out, so a trailing separator as in
            // "3;7;" still gives [3, 7].
            if (p.id == null || p.productId == null || quantity == null || p.addIntervalsString == null ||
                p.customUnit == null || p.forSale == null || p.definedInRegulations == null || p.name == null ||
                p.sortOrder == null || p.price == null || p.quotaCalculationMapName == null || p.goodsId == null
            ) {
                null
            } else {
                // addIntervalsString is semicolon separated, e.g. "3;7;12" becomes [3, 7, 12]; a
                // non-numeric entry throws NumberFormatException.
                ProductForCalc(
                    p.id,
                    p.productId,
                    quantity,
                    p.addIntervalsString.split(";").filter { it.isNotEmpty() }.map { it.toInt() },
                    p.customUnit,
                    p.forSale,
                    p.definedInRegulations,
                    p.quotaCalculationMapName,
                    p.goodsId,
                    p.price,
                    p.name,
                    p.sortOrder
                )
            }
        }
    //endregion


    //region Quantity
    suspend fun getQuantityForCalc(id: Long): QuantityForCalc? {
        // A missing row returns null here, and callers treat that the same as a row with missing
        // fields.
        val quantity = quantityDao.getQuantityById(id) ?: return null
        // The unit is looked up only when the quantity row names one; a missing unit makes the
        // whole quantity null below.
        val quantityUnit = quantity.unit?.let { getQuantityUnitForCalc(it) }
        return if (quantity.quantityId == null || quantity.amount == null || quantityUnit == null) {
            null
        } else {
            QuantityForCalc(quantity.quantityId, quantity.amount, quantityUnit)
        }
    }

    suspend fun getQuantityRestrictionForCalc(id: Long): QuantityRestrictionForCalc? {
        val quantityRestriction = quantityRestrictionDao.getById(id) ?: return null
        // restrictionAmount is used as an id and passed to getQuantityForCalc, so it refers to a
        // quantity row rather than holding the amount itself.
        val quantityForCalc = quantityRestriction.restrictionAmount?.let { getQuantityForCalc(it) }
        // A null result here makes prepareLorveFenListAndCalculator drop the whole quota good that
        // refers to this restriction.
        return if (quantityRestriction.quantityRestrictionId == null || quantityRestriction.description == null || quantityForCalc == null) {
            null
        } else {
            QuantityRestrictionForCalc(quantityRestriction.description, quantityRestriction.quantityRestrictionId, quantityForCalc)
        }
    }

    suspend fun getQuantityUnitForCalc(id: Long): QuantityUnitForCalc? {
        val quantityUnit = quantityUnitDao.getById(id) ?: return null
        // Both name and symbol are required; if either is null, every quantity using this unit
        // becomes null as well.
        return if (quantityUnit.name == null || quantityUnit.unitSymbol == null) {
            null
        } else {
            QuantityUnitForCalc(quantityUnit.name, quantityUnit.unitSymbol)
        }
    }
    //endregion


    //region Quota
    suspend fun getQuotaForCalc(id: Long): QuotaForCalc? {
        val quota = quotaDao.getById(id) ?: return null
        // Quantity and quota group are each resolved only when the quota row references them; a
        // reference that cannot be resolved leaves the value null, and the quota is then rejected.
        val quantityForCalc = quota.quantity?.let { getQuantityForCalc(it) }
        val quotaGroup = quota.quotaGroup?.let { getQuotaGroupForCalc(it) }
        return if (quota.quotaId == null || quota.description == null || quantityForCalc == null || quotaGroup == null) {
            null
        } else {
            QuotaForCalc(quota.quotaId, quota.description, quantityForCalc, quotaGroup)
        }
    }

    suspend fun getQuotaGroupForCalc(id: Long): QuotaGroupForCalc? {
        // Returns null if the row is missing or has no quotaGroupId; otherwise the group comes
        // with its recursively resolved target groups.
        val quotaGroup = quotaGroupDao.findById(id) ?: return null
        return quotaGroup.quotaGroupId
            ?.let { SharedHelpers.toQuotaGroupForCalc(quotaGroup, findChangeableToQuotaGroups(it.toInt())) }
    }
    //endregion


    //region Calculator
    suspend fun initBeldaZoCalculator() {
        // The three limits are read in the order max, under 24h, over 24h, which is the positional
        // order BeldaZoConfigValues receives. Any missing value throws ValidationException before
        // anything is assigned.
        val beldaZoLimits = BeldaZoConfigValues(
            configParamDao.getValue("TRAVEL_GOODS_MAX_LIMIT")?.toInt()
                ?: throw ValidationException("Empty travel goods max limit"),
            configParamDao.getValue("TRAVEL_GOODS_UNDER_24H_LIMIT")
                ?.toInt() ?: throw ValidationException("Empty travel goods under 24h limit"),
            configParamDao.getValue("TRAVEL_GOODS_OVER_24H_LIMIT")
                ?.toInt() ?: throw ValidationException("Empty travel goods over 24h limit")
        )
        // Assigned only after all three values were read, so a failed read leaves the earlier
        // beldaZoCalculator in place.
        CustomsCalculator.beldaZoCalculator = SolverSettings(beldaZoLimits)
    }

    /**
     * Must be called before the calculator relies on GroupLimits or the product/type maps, since
     * it is what fills them; it returns the full list of quota goods that passed validation.
     */
    suspend fun prepareLorveFenListAndCalculator(): List<LorveFenForCalc> {
        // listen med alle kvotevarer
        val calculatorGoodsList = lorveFenDao.getAll().mapNotNull { quotaGood ->
            val products = quotaGood.goodsId
                ?.let {
                    // Products are null only when goodsId is null; a good whose products all fail
                    // validation gets an empty list and is still kept.
                    getProductsForCalcByGoodsId(it)
                }
            val iconFileName = quotaGood.icon
                ?.let { iconId ->
                    iconDao.getFileName(iconId.toLong())
                }
            val quantityRestriction = quotaGood.quantityRestriction?.toLong()
                ?.let { getQuantityRestrictionForCalc(it) }
            val quota = quotaGood.quota?.toLong()?.let { getQuotaForCalc(it) }
            // Any missing field or unresolved reference drops the good without an error; the only
            // failure signal is the empty-list check below, so a partial list passes.
            if (quotaGood.goodsId == null || quotaGood.name == null || quotaGood.description == null ||
                products == null || quotaGood.sortOrder == null || quotaGood.goodsNumber == null ||
                iconFileName == null || quantityRestriction == null ||
                quotaGood.quotaCalculationMapName == null || quota == null
            ) {
                null
            } else {
                LorveFenForCalc(
                    quotaGood.goodsId,
                    quotaGood.name,
                    quotaGood.description,
                    products,
                    quotaGood.sortOrder,
                    quotaGood.goodsNumber,
                    iconFileName,
                    quantityRestriction,
                    quota,
                    quotaGood.quotaCalculationMapName
                )
            }
        }

        // Throws before any static state is touched, so an empty result leaves earlier calculator
        // settings unchanged.
        if (calculatorGoodsList.isEmpty()) {
            throw ValidationException("Empty quota goods list")
        }

        // The typesByProduct and productsByType maps of this object are replaced further down
        // rather than merged.
        val value1 =
            CustomsCalculator.lorveFenCalculator.value

        // Only goods with a non-empty map name take part in the lookups below, while the
        // unfiltered list is what clearanceCalculator receives at the end.
        val allLorvefenWithCalculatorMap =
            calculatorGoodsList.filter { it.quotaCalculationMapName.isNotEmpty() }

        val allProductsForAllQuotaGoodWithCalculatorMap = mutableListOf<ProductForCalc>()
        // Products are collected only from mapped goods, and each product must also carry its own
        // non-empty map name.
        allLorvefenWithCalculatorMap.forEach { quotaGood ->
            if (!quotaGood.products.isNullOrEmpty()) {
                allProductsForAllQuotaGoodWithCalculatorMap.addAll(quotaGood.products.filter { it.quotaCalculationMapName.isNotEmpty() })
            }
        }

        val mappedLorveFen = HashMap<String, LorveFenForCalc>()
        val mappedProducts = HashMap<String, ProductForCalc>()

        // For a duplicated map name the first good in DAO order wins; later goods with the same
        // name are ignored.
        allLorvefenWithCalculatorMap.forEach { quotaGoodForCalc ->
            if (!mappedLorveFen.contains(quotaGoodForCalc.quotaCalculationMapName)) {
                mappedLorveFen[quotaGoodForCalc.quotaCalculationMapName] = quotaGoodForCalc
            }
        }
        // Same first-wins rule for products, e.g. two products both mapped as VIN_FLASKE leave
        // only the earlier one's price in use.
        allProductsForAllQuotaGoodWithCalculatorMap.forEach { quotaGoodForCalc ->
            if (!mappedProducts.contains(quotaGoodForCalc.quotaCalculationMapName)) {
                mappedProducts[quotaGoodForCalc.quotaCalculationMapName] = quotaGoodForCalc
            }
        }


        //region Setup kvotevare with calculator map

        //KVOTE
        // GroupLimits: the restrictions and quotas of the groups, the changeable brennevin quantity, the product prices
        GroupLimits.rusBrusRestriction =
            (mappedLorveFen[ProductGroup.OL_RUSBRUS.name]!!.quantityRestriction.restrictionAmount.amount * 100).toInt()

        // Volume groups (beer/rusbrus, brennevin, wine) are multiplied by 100 and truncated, so
        // 1.5 becomes 150, while count groups (paper, snus, cigarettes) are only truncated, so 1.9
        // becomes 1. Every lookup uses !!, so a missing group throws NullPointerException after
        // the earlier fields were already written.
        GroupLimits.brennevinRestriction =
            (mappedLorveFen[ProductGroup.BRENNEVIN.name]!!.quantityRestriction.restrictionAmount.amount * 100).toInt()

        GroupLimits.papirRestriction =
            mappedLorveFen[ProductGroup.PAPIR.name]!!.quantityRestriction.restrictionAmount.amount.toInt()

        GroupLimits.snusRestriction =
            mappedLorveFen[ProductGroup.SNUS_TOBAKK_SIGAR.name]!!.quantityRestriction.restrictionAmount.amount.toInt()

        GroupLimits.cigaretteRestriction =
            mappedLorveFen[ProductGroup.SIGARETTER.name]!!.quantityRestriction.restrictionAmount.amount.toInt()

        // Quotas use the same rule as restrictions: ×100 for volume groups and plain truncation
        // for count groups.
        GroupLimits.brennevinQuota =
            (mappedLorveFen[ProductGroup.BRENNEVIN.name]!!.quota.quantity.amount * 100).toInt()

        GroupLimits.papirQuota =
            mappedLorveFen[ProductGroup.PAPIR.name]!!.quota.quantity.amount.toInt()

        GroupLimits.rusBrusQuota =
            (mappedLorveFen[ProductGroup.OL_RUSBRUS.name]!!.quota.quantity.amount * 100).toInt()

        GroupLimits.wineQuota =
            (mappedLorveFen[ProductGroup.VIN_STERKVIN.name]!!.quota.quantity.amount * 100).toInt()

        GroupLimits.cigaretteQuota =
            mappedLorveFen[ProductGroup.SIGARETTER.name]!!.quota.quantity.amount.toInt()

        GroupLimits.snusQuota =
            mappedLorveFen[ProductGroup.SNUS_TOBAKK_SIGAR.name]!!.quota.quantity.amount.toInt()

        // The changeable quantity comes from the BRENNEVIN quota's quota group and is also scaled
        // by 100.
        GroupLimits.brennevinChangeableQuantity =
            (mappedLorveFen[ProductGroup.BRENNEVIN.name]!!.quota.quotaGroup.changeableQuantity * 100).toInt()

        //varesalg
        GroupLimits.olEnhetPrice =
            (mappedProducts[ProductType.OL_ENHET.name]!!.price * 10000).toInt()

        // Prices are multiplied by 10000 and truncated toward zero, e.g. 12.34 becomes 123400.
        // Kotlin's Double.toInt clamps instead of wrapping, so a price above about 214748 is
        // stored as Int.MAX_VALUE.
        GroupLimits.olFlaskePrice =
            (mappedProducts[ProductType.OL_FLASKE.name]!!.price * 10000).toInt()

        GroupLimits.olBoksPrice =
            (mappedProducts[ProductType.OL_BOKS.name]!!.price * 10000).toInt()

        // The presence of OL_BOKS_044 decides whether these four prices are set; if it is absent
        // they keep their earlier values, and if it is present but one of the other three is
        // missing, !! throws.
        if (mappedProducts.containsKey(ProductType.OL_BOKS_044.name)) {
            GroupLimits.olBoks044Price =
                (mappedProducts[ProductType.OL_BOKS_044.name]!!.price * 10000).toInt()

            GroupLimits.vin2Price =
                (mappedProducts[ProductType.VIN_2.name]!!.price * 10000).toInt()

            GroupLimits.sterkvin1Price =
                (mappedProducts[ProductType.STERKVIN_1.name]!!.price * 10000).toInt()

            GroupLimits.brennevin035Price =
                (mappedProducts[ProductType.BRENNEVIN_035.name]!!.price * 10000).toInt()
        }

        // RUSBRUS_BOKS_0275 gates both prices in the same way, so VIN_0375 must exist whenever it
        // does.
        if (mappedProducts.containsKey(ProductType.RUSBRUS_BOKS_0275.name)) {
            GroupLimits.rusBrusBoks0275Price =
                (mappedProducts[ProductType.RUSBRUS_BOKS_0275.name]!!.price * 10000).toInt()

            GroupLimits.vin0375Price =
                (mappedProducts[ProductType.VIN_0375.name]!!.price * 10000).toInt()
        }

        GroupLimits.vinEnhetPrice =
            (mappedProducts[ProductType.VIN_ENHET.name]!!.price * 10000).toInt()

        GroupLimits.vinFlaskePrice =
            (mappedProducts[ProductType.VIN_FLASKE.name]!!.price * 10000).toInt()

        GroupLimits.vinMagnumPrice =
            (mappedProducts[ProductType.VIN_MAGNUM.name]!!.price * 10000).toInt()

        GroupLimits.vinKartongPrice =
            (mappedProducts[ProductType.VIN_KARTONG.name]!!.price * 10000).toInt()

        GroupLimits.sterkvinEnhetPrice =
            (mappedProducts[ProductType.STERKVIN_ENHET.name]!!.price * 10000).toInt()

        GroupLimits.sterkvinLitenPrice =
            (mappedProducts[ProductType.STERKVIN_LITEN.name]!!.price * 10000).toInt()

        GroupLimits.sterkvinStorPrice =
            (mappedProducts[ProductType.STERKVIN_STOR.name]!!.price * 10000).toInt()

        GroupLimits.brennevinLitenPrice =
            (mappedProducts[ProductType.BRENNEVIN_LITEN.name]!!.price * 10000).toInt()

        GroupLimits.brennevinStorPrice =
            (mappedProducts[ProductType.BRENNEVIN_STOR.name]!!.price * 10000).toInt()

        GroupLimits.brennevinLiterPrice =
            (mappedProducts[ProductType.BRENNEVIN_LITER.name]!!.price * 10000).toInt()

        GroupLimits.brennevinEnhetPrice =
            (mappedProducts[ProductType.BRENNEVIN_ENHET.name]!!.price * 10000).toInt()

        // Exactly one product set supplies the cigarette, tobacco and paper prices: the 100-unit
        // products when SIGARETT_100 is mapped, otherwise carton, pack and PAPIR, all of which
        // must then exist.
        if (mappedProducts.containsKey(ProductType.SIGARETT_100.name)) {
            GroupLimits.sigarettPrice =
                (mappedProducts[ProductType.SIGARETT_100.name]!!.price * 10000).toInt()

            GroupLimits.tobakkPrice =
                (mappedProducts[ProductType.TOBAKK_125.name]!!.price * 10000).toInt()

            GroupLimits.papirPrice =
                (mappedProducts[ProductType.SIGARETT_PAPIR_100.name]!!.price * 10000).toInt()
        } else {
            GroupLimits.sigarettPrice =
                (mappedProducts[ProductType.SIGARETT_KARTONG.name]!!.price * 10000).toInt()

            GroupLimits.tobakkPrice =
                (mappedProducts[ProductType.TOBAKK_PAKKE.name]!!.price * 10000).toInt()

            GroupLimits.papirPrice =
                (mappedProducts[ProductType.PAPIR.name]!!.price * 10000).toInt()
        }

        GroupLimits.snusEnhetPrice =
            (mappedProducts[ProductType.SNUS_ENHET.name]!!.price * 10000).toInt()

        GroupLimits.snusRull166Price =
            (mappedProducts[ProductType.SNUS_RULL_16_6.name]!!.price * 10000).toInt()

        GroupLimits.snusRullLitenPrice =
            (mappedProducts[ProductType.SNUS_RULL_LITEN.name]!!.price * 10000).toInt()

        GroupLimits.snusRullStorPrice =
            (mappedProducts[ProductType.SNUS_RULL_STOR.name]!!.price * 10000).toInt()

        // This is the last price written; every field above is filled before the product/type maps
        // are rebuilt.
        GroupLimits.tobakkEnhetPrice =
            (mappedProducts[ProductType.TOBAKK_ENHET.name]!!.price * 10000).toInt()
        //endregion

        val allVareSlagCalculatorNames =
            ProductType.getVareslagNames()

        //region Setup calculator
        value1.typesByProduct =
            HashMap<ProductForCalc, ProductType>()
        // The name check means valueOf only receives names returned by getVareslagNames; a product
        // whose map name is not in that list is left out of both maps.
        allProductsForAllQuotaGoodWithCalculatorMap.forEach { productForCalc: ProductForCalc ->
            if (allVareSlagCalculatorNames.contains(productForCalc.quotaCalculationMapName)) {
                val productType =
                    ProductType.valueOf(
                        productForCalc.quotaCalculationMapName
                    )
                value1.typesByProduct.put(productForCalc, productType)
            }
        }

        value1.productsByType =
            HashMap<ProductType, ProductForCalc>()
        // Unlike the first-wins rule for mappedProducts, put overwrites, so with two products of
        // the same type the later one in list order ends up in productsByType.
        allProductsForAllQuotaGoodWithCalculatorMap.forEach { productForCalc: ProductForCalc ->
            if (allVareSlagCalculatorNames.contains(productForCalc.quotaCalculationMapName)) {
                val productType =
                    ProductType.valueOf(
                        productForCalc.quotaCalculationMapName
                    )
                value1.productsByType.put(productType, productForCalc)
            }
        }

        // Receives every validated good, including those without a map name that were excluded
        // from the setup above.
        CustomsCalculator.clearanceCalculator = LorveFenList(calculatorGoodsList)
        //endregion
        return calculatorGoodsList
    }
    //endregion

    suspend fun prepareBeldaZoListAndCalculator(): List<BeldaZoForCalc> {
        // 1. Travel goods
        val beldaZoList = beldaZoDao.getBeldaZo()
            .mapNotNull { beldaZo ->
                val iconFileName = beldaZo.icon?.let { iconDao.getFileName(it) }
                // A travel good is dropped when any field is null or when its icon has no file
                // name; disabled goods are removed after conversion and before sorting.
                if (beldaZo.id == null || beldaZo.name == null || beldaZo.description == null ||
                    beldaZo.sortOrder == null || beldaZo.goodsId == null || beldaZo.taxRate == null ||
                    beldaZo.enabled == null || iconFileName == null
                ) {
                    null
                } else {
                    BeldaZoForCalc(
                        beldaZo.goodsId,
                        iconFileName,
                        beldaZo.name,
                        beldaZo.description,
                        beldaZo.taxRate,
                        beldaZo.sortOrder,
                        beldaZo.enabled
                    )
                }
            }
            .filter { it.enabled }
            .sortedWith(BeldaZoComparator())

        // An empty list throws here and initBeldaZoCalculator is not run, so the previous
        // beldaZoCalculator stays in place.
        if (beldaZoList.isEmpty()) {
            throw ValidationException("Empty travel goods list")
        }

        // Runs only after the list was validated; a missing config value throws from here and the
        // list is not returned.
        initBeldaZoCalculator()

        return beldaZoList
    }
}
