/*
 * Copies a downloaded InformationDto into the local Room database and into private HTML files.
 * saveInformation is the entry point: it stores one goods list inside a database transaction, then
 * the other goods list, contact details, up to four HTML texts and the config parameters. The
 * smaller save methods nest. Each one inserts the rows an entity points to first, then passes
 * their returned row ids into the parent entity: unit before quantity, quantity before quota,
 * quota before goods. Quotas look up their group by quotaGroupId, so quota groups must already be
 * stored when saveQuota runs. deleteInformation empties every table these methods fill.
 */
package app.information

import android.content.Context
import androidx.room.withTransaction
import app.data.dao.ConfigParamDao
import app.data.dao.ContactInfoDao
import app.data.dao.IconDao
import app.data.dao.ProductDao
import app.data.dao.QuantityDao
import app.data.dao.QuantityRestrictionDao
import app.data.dao.QuantityUnitDao
import app.data.dao.QuotaDao
import app.data.dao.LorveFenDao
import app.data.dao.QuotaGroupDao
import app.data.dao.BeldaZoDao
import java.io.OutputStreamWriter
import no.selnevex.fortolling.kvoteapp.db.KvoteAppDatabase
import no.selnevex.fortolling.kvoteapp.model.entities.ConfigParam
import no.selnevex.fortolling.kvoteapp.model.entities.ContactInfo
import no.selnevex.fortolling.kvoteapp.model.entities.Icon
import no.selnevex.fortolling.kvoteapp.model.entities.Product
import no.selnevex.fortolling.kvoteapp.model.entities.Quantity
import no.selnevex.fortolling.kvoteapp.model.entities.QuantityRestriction
import no.selnevex.fortolling.kvoteapp.model.entities.QuantityUnit
import no.selnevex.fortolling.kvoteapp.model.entities.Quota
import no.selnevex.fortolling.kvoteapp.model.entities.LorveFen
import no.selnevex.fortolling.kvoteapp.model.entities.QuotaGroup
import no.selnevex.fortolling.kvoteapp.model.entities.BeldaZo
import no.selnevex.fortolling.kvoteapp.model.information.ConfigParamsDto
import no.selnevex.fortolling.kvoteapp.model.information.ContactInfoDto
import no.selnevex.fortolling.kvoteapp.model.information.IconDto
import no.selnevex.fortolling.kvoteapp.model.information.InformationDto
import no.selnevex.fortolling.kvoteapp.model.information.InformationObject
import no.selnevex.fortolling.kvoteapp.model.information.InformationType
import no.selnevex.fortolling.kvoteapp.model.information.ProductDto
import no.selnevex.fortolling.kvoteapp.model.information.QuantityDto
import no.selnevex.fortolling.kvoteapp.model.information.QuantityRestrictionDto
import no.selnevex.fortolling.kvoteapp.model.information.QuantityUnitDto
import no.selnevex.fortolling.kvoteapp.model.information.QuotaDto
import no.selnevex.fortolling.kvoteapp.model.information.LorveFenDto
import no.selnevex.fortolling.kvoteapp.model.information.QuotaGroupDto
import no.selnevex.fortolling.kvoteapp.model.information.BeldaZoDto

/**
 * Holds one DAO per table plus the database, which is needed only for withTransaction, and a
 * Context, which is used only to write the HTML files.
 */
class InformationDatabaseService(
    private val context: Context,
    private val database: KvoteAppDatabase,
    private val lorveFenDao: LorveFenDao,
    private val beldaZoDao: BeldaZoDao,
    private val productDao: ProductDao,
    private val iconDao: IconDao,
    private val quantityDao: QuantityDao,
    private val quantityUnitDao: QuantityUnitDao,
    private val quantityRestrictionDao: QuantityRestrictionDao,
    private val quotaDao: QuotaDao,
    private val quotaGroupDao: QuotaGroupDao,
    private val contactInfoDao: ContactInfoDao,
    private val configParamDao: ConfigParamDao
) {
    /**
     * Runs the steps in a fixed order and returns only after all of them finish. A failure
     * part-way leaves the steps before it stored, apart from the transaction block, which is
     * applied as a whole.
     */
    suspend fun saveInformation(information: InformationDto) {
        val lorveFen = information.goodsInfo.lorveFen
        // Quota goods and everything they reference are stored in a single transaction
        database.withTransaction {
            saveLorveFenList(lorveFen)
        }
        // Runs after the transaction above has completed, so these goods and their icons are
        // inserted outside it.
        saveBeldaZoList(information.goodsInfo.beldaZo)
        saveContactInfo(information.contactInfo)
        // Each optional HTML section is written only when it is present. A null section leaves any
        // file already stored for that type unchanged.
        information.paymentInfo?.let {
            writeInformationObject(InformationObject(it.html, InformationType.PAYMENT))
        }
        information.customsRules?.let {
            writeInformationObject(InformationObject(it.html, InformationType.CUSTOMS_RULES))
        }
        information.quotaInfo?.let{
            writeInformationObject(InformationObject(it.html, InformationType.QUOTA_INFO))
        }
        information.aboutInfo?.let{
            writeInformationObject(InformationObject(it.html, InformationType.ABOUT))
        }
        // Config parameters are saved last, after every HTML file has been written.
        saveConfigParams(information.configParams);
    }

    /**
     * Tables whose rows hold ids of other rows are emptied before the tables they point to. For
     * example, lorveFen is emptied before quota, quantityRestriction and icon, and quota before
     * quotaGroup and quantity.
     */
    suspend fun deleteInformation() {
        contactInfoDao.deleteAll()
        configParamDao.deleteAll()
        beldaZoDao.deleteAll()
        lorveFenDao.deleteAll()
        productDao.deleteAll()
        quotaDao.deleteAll()
        quotaGroupDao.deleteAll()
        quantityRestrictionDao.deleteAll()
        quantityDao.deleteAll()
        quantityUnitDao.deleteAll()
        iconDao.deleteAll()
    }

    /**
     * A null DTO or a null configMap stores nothing. Otherwise each map entry becomes one
     * ConfigParam row, so a map with keys a and b gives two rows named a and b.
     */
    suspend fun  saveConfigParams(configParamsDto: ConfigParamsDto?){
        if (configParamsDto == null) {
            return
        }
        val configMap = configParamsDto.configMap ?: return
        for ((key, value) in configMap) {
            configParamDao.insert(ConfigParam(name = key, value = value))
        }

    }

    /**
     * A null DTO stores nothing. Otherwise every field is copied one to one into a single
     * ContactInfo row.
     */
    suspend fun saveContactInfo(contactInfoDto: ContactInfoDto?) {
        if (contactInfoDto == null) {
            return
        }
        val id = contactInfoDao.insert(
            ContactInfo(
                id = null,
                phoneNumber = contactInfoDto.phoneNumber,
                phoneKeySelection = contactInfoDto.phoneKeySelection,
                phoneOpeningHours = contactInfoDto.phoneOpeningHours,
                website = contactInfoDto.website,
                websiteDescription = contactInfoDto.websiteDescription,
                facebookAppLink = contactInfoDto.facebookAppLink,
                facebookWebLink = contactInfoDto.facebookWebLink,
                facebookDescription = contactInfoDto.facebookDescription
            )
        )
    }

    // Stores the HTML of an information object in a private file named after its type
    fun writeInformationObject(informationObject: InformationObject) {
        // MODE_PRIVATE replaces any existing file of the same name. Each type therefore keeps only
        // its latest HTML, in a file named after the type's toString with ".html" appended.
        val outputStream =
            context.openFileOutput(informationObject.informationType.toString() + ".html", Context.MODE_PRIVATE)
        // No charset is given, so the writer uses the platform default encoding.
        val outputStreamWriter = OutputStreamWriter(outputStream)
        outputStreamWriter.write(informationObject.html)
        // Flushing before closing pushes the buffered characters into the file stream.
        outputStreamWriter.flush()
        outputStreamWriter.close()
    }


    /**
     * Iterates in list order; an empty list stores nothing. Each entry inserts its icon first, so
     * the BeldaZo row can store the icon's row id.
     */
    suspend fun saveBeldaZoList(informationBeldaZo: List<BeldaZoDto>) {
        for (beldaZoDto: BeldaZoDto in informationBeldaZo) {
            val icon: Long = saveIcon(beldaZoDto.icon)
            val id: Long = beldaZoDao.insert(
                BeldaZo(
                    goodsNumber = beldaZoDto.goodsNumber,
                    description = beldaZoDto.description,
                    name = beldaZoDto.name,
                    icon = icon,
                    goodsId = beldaZoDto.goodsId,
                    sortOrder = beldaZoDto.sortOrder,
                    taxRate = beldaZoDto.taxRate,
                    enabled = beldaZoDto.enabled
                )
            )
        }
        return
    }


    /**
     * Stores the products, then the goods' icon, quantity restriction and quota. It then inserts
     * the LorveFen row holding their row ids and returns that row's id. Products are linked
     * through goodsId, not through a returned row id.
     */
    suspend fun saveGoods(goodsDto: LorveFenDto): Long {
        for (product: ProductDto in goodsDto.products) {
            saveProduct(product)
        }
        val iconId = saveIcon(goodsDto.icon)
        val quantityId: Long =
            saveQuantityRestriction(goodsDto.quantityRestriction)
        // Null when the quota's group is not yet stored. The goods row is still inserted, with a
        // null quota.
        val quotaId: Long? = saveQuota(goodsDto.quota)
        return lorveFenDao.insert(
            LorveFen(
                goodsId = goodsDto.goodsId,
                description = goodsDto.description,
                goodsNumber = goodsDto.goodsNumber,
                name = goodsDto.name,
                quantityRestriction = quantityId,
                quota = quotaId,
                icon = iconId,
                quotaCalculationMapName = goodsDto.quotaCalculationMapName,
                sortOrder = goodsDto.sortOrder
            )
        )
    }

    // Every group is stored once on its own, and once per group it can be changed to
    suspend fun saveQuotaGroups(informationQuotaGroups: List<QuotaGroupDto>) {
        // Both lists skip entries already present, using the equals of QuotaGroup. For example,
        // group A changeable to B and C gives one row A with target 0, plus rows A→B and A→C.
        val quotaGroups: MutableList<QuotaGroup> = ArrayList()
        val changeableGroups: MutableList<QuotaGroup> = ArrayList()
        for (quotaGroupDto: QuotaGroupDto in informationQuotaGroups) {
            // A target id of 0 marks the row that stands for the group itself.
            val quotaGroup = QuotaGroup(
                quotaGroupId = quotaGroupDto.quotaGroupId,
                changeableToQuotaGroupId = 0,
                description = quotaGroupDto.description,
                changeableQuantity = quotaGroupDto.changeableQuantity,
                interChangeable = quotaGroupDto.interChangeable,
                partiallyChangeable = quotaGroupDto.partiallyChangeable
            )
            for (changeableGroup: QuotaGroupDto in quotaGroupDto.changeableToQuotaGroups) {
                val quotaGroup1 = QuotaGroup(
                    quotaGroupId = quotaGroupDto.quotaGroupId,
                    changeableToQuotaGroupId = changeableGroup.quotaGroupId,
                    description = quotaGroupDto.description,
                    changeableQuantity = quotaGroupDto.changeableQuantity,
                    interChangeable = quotaGroupDto.interChangeable,
                    partiallyChangeable = quotaGroupDto.partiallyChangeable
                );
                if (!changeableGroups.contains(
                        quotaGroup1
                    )
                ) {
                    changeableGroups.add(quotaGroup1)
                }
            }
            if (!quotaGroups.contains(quotaGroup)) {
                quotaGroups.add(quotaGroup)
            }
        }
        // All plain group rows are inserted before any changeable-to rows.
        quotaGroupDao.insert(quotaGroups)
        quotaGroupDao.insert(changeableGroups)
    }

    /**
     * Inserts the icon and then the quantity, which inserts its own unit first. Only after both
     * does it insert the product referencing their row ids.
     */
    suspend fun saveProduct(productDto: ProductDto) {
        val icon: Long = saveIcon(productDto.icon)
        val quantity: Long = saveQuantity(productDto.quantity)
        productDao.insert(
            Product(
                addIntervalsString = productDto.addIntervals.joinToString(";"),
                name = productDto.name,
                price = productDto.price,
                goodsId = productDto.goodsId,
                productId = productDto.productId,
                quantity = quantity,
                icon = icon,
                definedInRegulations = productDto.definedInRegulations,
                customUnit = productDto.customUnit,
                forSale = productDto.forSale,
                quotaCalculationMapName = productDto.quotaCalculationMapName,
                sortOrder = productDto.sortOrder
            )
        )
    }

    // Returns null when the referenced quota group has not been stored
    suspend fun saveQuota(quotaDto: QuotaDto): Long? {
        // The quantity and its unit are inserted before the group lookup. They stay stored even
        // when the method then returns null.
        val quantityId: Long = saveQuantity(quotaDto.quantity)
        val quotaGroup: QuotaGroup? = quotaGroupDao.findByQuotaGroupId(
            quotaDto.quotaGroup.quotaGroupId
        )
        if (quotaGroup == null) {
            return null
        }
        return quotaDao.insert(
            Quota(
                quotaId = quotaDto.quotaId,
                description = quotaDto.description,
                quantity = quantityId,
                quotaGroup = quotaGroup.id
            )
        )
    }


    /**
     * Every call inserts a unit row of its own and stores its returned id in the new quantity row.
     */
    suspend fun saveQuantity(quantityDto: QuantityDto): Long {
        val unitId: Long = saveQuantityUnit(quantityDto.unit)
        return quantityDao.insert(
            Quantity(
                quantityId = quantityDto.quantityId,
                amount = quantityDto.amount,
                unit = unitId
            )
        )
    }

    /**
     * The restriction amount is a full quantity, stored through saveQuantity before the
     * restriction row that points to it.
     */
    suspend fun saveQuantityRestriction(dto: QuantityRestrictionDto): Long {
        val quantityId: Long = saveQuantity(dto.restrictionAmount)
        return quantityRestrictionDao.insert(
            QuantityRestriction(
                quantityRestrictionId = dto.quantityRestrictionId,
                description = dto.description,
                restrictionAmount = quantityId
            )
        )
    }

    /**
     * Only the name and the symbol are copied. The returned value is the new row's id.
     */
    suspend fun saveQuantityUnit(quantityUnitDto: QuantityUnitDto): Long {
        return quantityUnitDao.insert(
            QuantityUnit(
                name = quantityUnitDto.name,
                unitSymbol = quantityUnitDto.unitSymbol
            )
        )
    }

    /**
     * Only the file name is stored in the database. The returned row id is what products, goods
     * and BeldaZo rows reference.
     */
    suspend fun saveIcon(iconDto: IconDto): Long {
        return iconDao.insert(Icon(fileName = iconDto.fileName))
    }
}
