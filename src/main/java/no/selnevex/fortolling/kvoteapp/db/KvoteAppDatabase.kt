/*
 * Declares the Room database over seventeen entity tables at schema version 13 and exposes one
 * generated DAO per abstract accessor. Its companion holds three mutable lists of SQL lines, one
 * for each upgrade step from 10 to 13, plus readAssetLines, which appends the lines of an asset
 * file to such a list. Each Migration reads its list only when Room runs it, so the list must be
 * filled before the database is opened on an older schema file. Steps run in version order, so a
 * version 10 file goes through all three lists.
 */
package no.selnevex.fortolling.kvoteapp.db

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.StatusConverter
import app.data.dao.CardDao
import app.data.dao.ConfigParamDao
import app.data.dao.ContactInfoDao
import app.data.dao.CurrencyDao
import app.data.dao.CustomsClearanceDao
import app.data.dao.IconDao
import app.data.dao.PopupMessageDao
import app.data.dao.ProductDao
import app.data.dao.QuantityDao
import app.data.dao.QuantityRestrictionDao
import app.data.dao.QuantityUnitDao
import app.data.dao.QuotaDao
import app.data.dao.LorveFenDao
import app.data.dao.LorveFenLineDao
import app.data.dao.QuotaGroupDao
import app.data.dao.ReceiptDao
import app.data.dao.BeldaZoDao
import app.data.dao.BeldaZoLineDao
import java.io.BufferedReader
import java.io.InputStreamReader
import no.selnevex.fortolling.kvoteapp.model.entities.Card
import no.selnevex.fortolling.kvoteapp.model.entities.ConfigParam
import no.selnevex.fortolling.kvoteapp.model.entities.ContactInfo
import no.selnevex.fortolling.kvoteapp.model.entities.Currency
import no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance
import no.selnevex.fortolling.kvoteapp.model.entities.Icon
import no.selnevex.fortolling.kvoteapp.model.entities.PopupMessage
import no.selnevex.fortolling.kvoteapp.model.entities.Product
import no.selnevex.fortolling.kvoteapp.model.entities.Quantity
import no.selnevex.fortolling.kvoteapp.model.entities.QuantityRestriction
import no.selnevex.fortolling.kvoteapp.model.entities.QuantityUnit
import no.selnevex.fortolling.kvoteapp.model.entities.Quota
import no.selnevex.fortolling.kvoteapp.model.entities.LorveFen
import no.selnevex.fortolling.kvoteapp.model.entities.LorveFenLine
import no.selnevex.fortolling.kvoteapp.model.entities.QuotaGroup
import no.selnevex.fortolling.kvoteapp.model.entities.BeldaZo
import no.selnevex.fortolling.kvoteapp.model.entities.BeldaZoLine

/**
 * Raising version above 13 needs a matching Migration or a destructive fallback on the builder,
 * otherwise Room refuses to open an existing version 13 file; exportSchema false means no schema
 * JSON is written at build time.
 */
@Database(
	entities = [
		Card::class,
		ConfigParam::class,
		ContactInfo::class,
		CustomsClearance::class,
		LorveFenLine::class,
		LorveFen::class,
		Icon::class,
		Product::class,
		Quantity::class,
		QuantityRestriction::class,
		QuantityUnit::class,
		Quota::class,
		QuotaGroup::class,
		BeldaZo::class,
		BeldaZoLine::class,
		Currency::class,
		PopupMessage::class],
	version = 13,
	exportSchema = false
)
/**
 * Declared at database level, the converters in StatusConverter apply to every entity and DAO of
 * this database.
 */
@TypeConverters(StatusConverter::class)
abstract class KvoteAppDatabase : RoomDatabase() {

	/**
	 * Room generates the bodies of these accessors, each returning a DAO that works through this
	 * database's connection.
	 */
	abstract fun cardDao(): CardDao
	abstract fun configParamDao(): ConfigParamDao
	abstract fun contactInfoDao(): ContactInfoDao
	abstract fun currencyDao(): CurrencyDao
	abstract fun customsClearanceDao(): CustomsClearanceDao
	abstract fun iconDao(): IconDao
	abstract fun popupMessageDao(): PopupMessageDao
	abstract fun productDao(): ProductDao
	abstract fun quantityDao(): QuantityDao
	abstract fun quantityRestrictionDao(): QuantityRestrictionDao
	abstract fun quantityUnitDao(): QuantityUnitDao
	abstract fun quotaDao(): QuotaDao
	abstract fun lorveFenDao(): LorveFenDao
	abstract fun lorveFenLineDao(): LorveFenLineDao
	abstract fun quotaGroupDao(): QuotaGroupDao
	abstract fun receiptDao(): ReceiptDao
	abstract fun beldaZoDao(): BeldaZoDao
	abstract fun beldaZoLineDao(): BeldaZoLineDao

	companion object {

		@JvmField
		val INSTANCE: KvoteAppDatabase? = null

		// SQL statements for migration to version 11
		@JvmField
		val migration10To11Statements: MutableList<String> = mutableListOf()

		// SQL statements for migration to version 12
		@JvmField
		val migration11To12Statements: MutableList<String> = mutableListOf()

		// SQL statements for migration to version 13
		@JvmField
		val migration12To13Statements: MutableList<String> = mutableListOf()

		// Adds every line of the asset file that is not blank and does not open a block comment
		@JvmStatic
		fun readAssetLines(
			context: Context,
			output: MutableList<String>,
			filename: String
		) {
			// use closes the reader, and with it the asset stream, even when readLine throws; a
			// missing asset makes assets.open throw IOException before anything is added.
			BufferedReader(InputStreamReader(context.assets.open(filename))).use { r: BufferedReader ->
				var line = r.readLine()
				while (line != null) {
					if (!line.isBlank() && !line.startsWith("/*")) output.add(line)
					line = r.readLine()
				}
			}
		}

		@JvmField
		val migration10To11: Migration =
			object : Migration(10, 11) {
				override fun migrate(database: SupportSQLiteDatabase) {
					// All statements of this step share one transaction: if any execSQL throws,
					// setTransactionSuccessful is skipped and endTransaction rolls back every
					// statement of the step. An empty list leaves the schema unchanged.
					database.beginTransaction()
					try {
						// Statements run in list order, which matches the line order of the asset
						// when readAssetLines filled the list.
						for (migrationScript: String in migration10To11Statements)
							database.execSQL(migrationScript)

						database.setTransactionSuccessful()
					} finally {
						database.endTransaction()
					}
				}
			}

		@JvmField
		val migration11To12: Migration =
			object : Migration(11, 12) {
				// Same transaction pattern as the step from 10 to 11, reading
				// migration11To12Statements.
				override fun migrate(database: SupportSQLiteDatabase) {
					database.beginTransaction()
					try {
						for (migrationScript: String in migration11To12Statements)
							database.execSQL(migrationScript)

						database.setTransactionSuccessful()
					} finally {
						database.endTransaction()
					}
				}
			}

		@JvmField
		val migration12To13: Migration =
			object : Migration(12, 13) {
				// Same transaction pattern again, reading migration12To13Statements; this is the
				// last step up to the declared version 13.
				override fun migrate(database: SupportSQLiteDatabase) {
					database.beginTransaction()
					try {
						for (migrationScript: String in migration12To13Statements)
							database.execSQL(migrationScript)

						database.setTransactionSuccessful()
					} finally {
						database.endTransaction()
					}
				}
			}
	}
}
