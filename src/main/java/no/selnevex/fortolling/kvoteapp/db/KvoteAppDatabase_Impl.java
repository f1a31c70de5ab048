/*
 * Defines the SQLite schema behind KvoteAppDatabase and hands out one DAO object of each kind that
 * is bound to this database. createOpenHelper wires a RoomOpenHelper delegate into the platform
 * open helper. Through that delegate the tables are created, dropped, opened and validated. The 17
 * tables fall into small groups: card, config, contact and popup tables stand alone; goods,
 * products, quotas, quantities, units and icons point at one another through SET NULL foreign
 * keys; and the two line tables hang off CUSTOMS_CLEARANCE through cascading deletes. The
 * invalidation tracker, clearAllTables, and the DAO getters all work on this same table list, so
 * adding a table means touching each of them.
 */
package no.selnevex.fortolling.kvoteapp.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.dao.CardDao;
import app.data.dao.CardDaoImpl;
import app.data.dao.ConfigParamDao;
import app.data.dao.ConfigParamDaoImpl;
import app.data.dao.ContactInfoDao;
import app.data.dao.ContactInfoDaoImpl;
import app.data.dao.CurrencyDao;
import app.data.dao.CurrencyDaoImpl;
import app.data.dao.CustomsClearanceDao;
import app.data.dao.CustomsClearanceDaoImpl;
import app.data.dao.IconDao;
import app.data.dao.IconDaoImpl;
import app.data.dao.PopupMessageDao;
import app.data.dao.PopupMessageDaoImpl;
import app.data.dao.ProductDao;
import app.data.dao.ProductDaoImpl;
import app.data.dao.QuantityDao;
import app.data.dao.QuantityDaoImpl;
import app.data.dao.QuantityRestrictionDao;
import app.data.dao.QuantityRestrictionDaoImpl;
import app.data.dao.QuantityUnitDao;
import app.data.dao.QuantityUnitDaoImpl;
import app.data.dao.QuotaDao;
import app.data.dao.QuotaDaoImpl;
import app.data.dao.LorveFenDao;
import app.data.dao.LorveFenDaoImpl;
import app.data.dao.LorveFenLineDao;
import app.data.dao.LorveFenLineDaoImpl;
import app.data.dao.QuotaGroupDao;
import app.data.dao.QuotaGroupDaoImpl;
import app.data.dao.ReceiptDao;
import app.data.dao.ReceiptDaoImpl;
import app.data.dao.BeldaZoDao;
import app.data.dao.BeldaZoDaoImpl;
import app.data.dao.BeldaZoLineDao;
import app.data.dao.BeldaZoLineDaoImpl;

/**
 * Concrete database class holding one lazily created DAO per DAO interface. Each getter creates
 * its DAO at most once under a lock on this instance and passes this database into it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class KvoteAppDatabase_Impl extends KvoteAppDatabase {
  // Volatile so the unlocked read in cardDao() sees a fully built object once another thread has
  // published it. Every DAO field below follows the same rule and stays null until its getter is
  // first called.
  public volatile CardDao cardDao;

  public volatile ConfigParamDao configParamDao;

  public volatile ContactInfoDao contactInfoDao;

  public volatile CustomsClearanceDao customsClearanceDao;

  public volatile LorveFenLineDao lorveFenLineDao;

  public volatile BeldaZoLineDao beldaZoLineDao;

  public volatile LorveFenDao lorveFenDao;

  public volatile IconDao iconDao;

  public volatile ProductDao productDao;

  public volatile QuantityDao quantityDao;

  public volatile QuantityRestrictionDao quantityRestrictionDao;

  public volatile QuantityUnitDao quantityUnitDao;

  public volatile QuotaDao quotaDao;

  public volatile QuotaGroupDao quotaGroupDao;

  public volatile ReceiptDao receiptDao;

  public volatile BeldaZoDao beldaZoDao;

  public volatile CurrencyDao currencyDao;

  public volatile PopupMessageDao popupMessageDao;

  // Builds the open helper for the configured database file. The callback does all schema work;
  // the factory taken from the configuration only supplies the low-level SQLite connection.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 13 passed to the delegate is the schema version RoomOpenHelper compares against the
    // version stored in the file, to decide between create, migrate and validate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
      // Runs only on a fresh database or after dropAllTables. IF NOT EXISTS on every statement
      // makes a repeated run harmless. Foreign keys may name tables created later in the sequence,
      // because SQLite resolves references when rows change, not when a table is declared.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CARD` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT, `ACTIVE` INTEGER, `AGREEMENT_ID` INTEGER, `CARD_NUMBER` TEXT, `CARD_TYPE` TEXT, `EXPIRE_DATE` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CONFIG_PARAM` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT, `NAME` TEXT, `VALUE` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CONTACT_INFO` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT, `PHONE_NUMBER` TEXT, `PHONE_KEY_SELECTION` TEXT, `PHONE_OPENING_HOURS` TEXT, `WEBSITE` TEXT, `WEBSITE_DESCRIPTION` TEXT, `FACEBOOK_APP_LINK` TEXT, `FACEBOOK_WEB_LINK` TEXT, `FACEBOOK_DESCRIPTION` TEXT)");
        // Parent of both line tables. NUMBER_OF_TRAVELLERS, NORWEGIAN_RESIDENT and STATUS are NOT
        // NULL, so an insert that leaves any of them null fails. The other columns accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CUSTOMS_CLEARANCE` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `BONG_NUMBER` INTEGER, `CARD_NUMBER` TEXT, `CONTROL_IMAGE` BLOB, `EXTERNAL_ID` INTEGER, `NUMBER_OF_TRAVELLERS` INTEGER NOT NULL, `NORWEGIAN_RESIDENT` INTEGER NOT NULL, `ABOVE_24_HOURS` INTEGER, `REFERENCE_NUMBER` INTEGER, `STATUS` TEXT NOT NULL, `TIME_FOR_CROSSING` INTEGER, `VALIDITY_TIME` INTEGER, `PAYMENT_URL` TEXT)");
        // Each goods line belongs to one CUSTOMS_CLEARANCE row. ON DELETE CASCADE removes the
        // lines when their clearance is deleted, but only while foreign key enforcement is on,
        // which onOpen switches on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QUOTA_GOODS_LINE` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AMOUNT` REAL NOT NULL, `COUNT` INTEGER NOT NULL, `HISTORICAL_AMOUNT` REAL NOT NULL, `HISTORICAL_PRICE` INTEGER NOT NULL, `PARENT_ID` INTEGER NOT NULL, `PRODUCT_ID` INTEGER NOT NULL, FOREIGN KEY(`PARENT_ID`) REFERENCES `CUSTOMS_CLEARANCE`(`ID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Plain index on the foreign key column, so cascades and lookups by parent do not scan the
        // whole table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_QUOTA_GOODS_LINE_PARENT_ID` ON `QUOTA_GOODS_LINE` (`PARENT_ID`)");
        // Unique pair index: a clearance can hold at most one line per PRODUCT_ID. For example, a
        // second row with PARENT_ID 5 and PRODUCT_ID 9 is rejected while the first still exists.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_QUOTA_GOODS_LINE_PARENT_ID_PRODUCT_ID` ON `QUOTA_GOODS_LINE` (`PARENT_ID`, `PRODUCT_ID`)");
        // All three references use ON DELETE SET NULL. Deleting an ICON, QUANTITY_RESTRICTION or
        // QUOTA row therefore leaves the goods row in place with that column cleared, which is why
        // every one of these columns is nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QUOTA_GOODS` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT, `DESCRIPTION` TEXT, `GOODS_ID` INTEGER, `GOODS_NUMBER` TEXT, `ICON` INTEGER, `NAME` TEXT, `QUANTITY_RESTRICTION` INTEGER, `QUOTA` INTEGER, `QUOTA_CALCULATION_MAP_NAME` TEXT, `SORT_ORDER` INTEGER, FOREIGN KEY(`ICON`) REFERENCES `ICON`(`ID`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`QUANTITY_RESTRICTION`) REFERENCES `QUANTITY_RESTRICTION`(`ID`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`QUOTA`) REFERENCES `QUOTA`(`ID`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_QUOTA_GOODS_ICON` ON `QUOTA_GOODS` (`ICON`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_QUOTA_GOODS_QUANTITY_RESTRICTION` ON `QUOTA_GOODS` (`QUANTITY_RESTRICTION`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_QUOTA_GOODS_QUOTA` ON `QUOTA_GOODS` (`QUOTA`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ICON` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT, `FILE_NAME` TEXT)");
        // PRODUCT has a SET NULL reference to QUANTITY only. The ICON column here carries no
        // foreign key, unlike the ICON columns of QUOTA_GOODS and TRAVEL_GOODS.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PRODUCT` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT, `ADD_INTERVALS_STRING` TEXT, `CUSTOM_UNIT` INTEGER, `DEFINED_IN_REGULATIONS` INTEGER, `FOR_SALE` INTEGER, `GOODS_ID` INTEGER, `ICON` INTEGER, `NAME` TEXT, `PRICE` REAL, `PRODUCT_ID` INTEGER, `QUANTITY` INTEGER, `QUOTA_CALCULATION_MAP_NAME` TEXT, `SORT_ORDER` INTEGER, FOREIGN KEY(`QUANTITY`) REFERENCES `QUANTITY`(`ID`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_PRODUCT_QUANTITY` ON `PRODUCT` (`QUANTITY`)");
        // Unique index: no two PRODUCT rows may share a PRODUCT_ID value. SQLite treats nulls as
        // distinct, so any number of rows with a null PRODUCT_ID are allowed.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PRODUCT_PRODUCT_ID` ON `PRODUCT` (`PRODUCT_ID`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QUANTITY` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT, `QUANTITY_ID` INTEGER, `AMOUNT` REAL, `UNIT` INTEGER, FOREIGN KEY(`UNIT`) REFERENCES `UNIT`(`ID`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_QUANTITY_UNIT` ON `QUANTITY` (`UNIT`)");
        // RESTRICTION_AMOUNT holds a QUANTITY row id, not a number, and is cleared to null if that
        // quantity row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QUANTITY_RESTRICTION` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT, `DESCRIPTION` TEXT, `QUANTITY_RESTRICTION_ID` INTEGER, `RESTRICTION_AMOUNT` INTEGER, FOREIGN KEY(`RESTRICTION_AMOUNT`) REFERENCES `QUANTITY`(`ID`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_QUANTITY_RESTRICTION_RESTRICTION_AMOUNT` ON `QUANTITY_RESTRICTION` (`RESTRICTION_AMOUNT`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `UNIT` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT, `NAME` TEXT, `UNIT_SYMBOL` TEXT)");
        // A quota points at a quantity and at a quota group. Either link becomes null when its
        // target row is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QUOTA` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT, `DESCRIPTION` TEXT, `QUANTITY` INTEGER, `QUOTA_GROUP` INTEGER, `QUOTA_ID` INTEGER, FOREIGN KEY(`QUANTITY`) REFERENCES `QUANTITY`(`ID`) ON UPDATE NO ACTION ON DELETE SET NULL , FOREIGN KEY(`QUOTA_GROUP`) REFERENCES `QUOTA_GROUP`(`ID`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_QUOTA_QUANTITY` ON `QUOTA` (`QUANTITY`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_QUOTA_QUOTA_GROUP` ON `QUOTA` (`QUOTA_GROUP`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QUOTA_GROUP` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT, `CHANGEABLE_QUANTITY` REAL, `CHANGEABLE_TO_QUOTA_GROUP_ID` INTEGER, `DESCRIPTION` TEXT, `INTER_CHANGEABLE` INTEGER, `PARTIALLY_CHANGEABLE` INTEGER, `QUOTA_GROUP_ID` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TRAVEL_GOODS` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT, `DESCRIPTION` TEXT, `GOODS_ID` INTEGER, `GOODS_NUMBER` TEXT, `ICON` INTEGER, `NAME` TEXT, `SORT_ORDER` INTEGER, `TAX_RATE` REAL, `ENABLED` INTEGER, FOREIGN KEY(`ICON`) REFERENCES `ICON`(`ID`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TRAVEL_GOODS_ICON` ON `TRAVEL_GOODS` (`ICON`)");
        // Every column is NOT NULL. PRICE and CURRENCY are stored as TEXT and FEE as REAL. As with
        // QUOTA_GOODS_LINE, rows cascade away with their CUSTOMS_CLEARANCE parent.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TRAVEL_GOODS_LINE` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NAME` TEXT NOT NULL, `PRICE` TEXT NOT NULL, `CURRENCY` TEXT NOT NULL, `FEE` REAL NOT NULL, `PARENT_ID` INTEGER NOT NULL, `GOODS_ID` INTEGER NOT NULL, FOREIGN KEY(`PARENT_ID`) REFERENCES `CUSTOMS_CLEARANCE`(`ID`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TRAVEL_GOODS_LINE_PARENT_ID` ON `TRAVEL_GOODS_LINE` (`PARENT_ID`)");
        // Keyed by the text CODE instead of an autoincrement id, so inserting a second row with
        // the same code hits the primary key constraint. EXCHANGE_RATE is kept as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CURRENCY` (`CODE` TEXT NOT NULL, `NAME` TEXT NOT NULL, `CONVERSION_UNIT` INTEGER NOT NULL, `EXCHANGE_RATE` TEXT NOT NULL, PRIMARY KEY(`CODE`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `POPUP_MESSAGE` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT, `TITLE` TEXT, `TEXT` TEXT, `SHOULD_BE_SHOWN` INTEGER, `POPUP_ID` INTEGER, `LAST_HIDDEN_POPUP_ID` INTEGER)");
        // Bookkeeping table for RoomOpenHelper. It stores the schema identity hash that is checked
        // each time the file is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row at the fixed id. The stored hash must equal the
        // first hash string passed to RoomOpenHelper below; if the two differ, opening an existing
        // file is treated as a schema mismatch.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1c55c86c77198436efbfff4bab8bfbd')");
      }

      // Used when a migration is destructive. It removes the 17 entity tables but leaves
      // room_master_table, then tells each registered callback that data was discarded.
      // createAllTables is expected to run afterwards to rebuild the schema.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CARD`");
        _db.execSQL("DROP TABLE IF EXISTS `CONFIG_PARAM`");
        _db.execSQL("DROP TABLE IF EXISTS `CONTACT_INFO`");
        _db.execSQL("DROP TABLE IF EXISTS `CUSTOMS_CLEARANCE`");
        _db.execSQL("DROP TABLE IF EXISTS `QUOTA_GOODS_LINE`");
        _db.execSQL("DROP TABLE IF EXISTS `QUOTA_GOODS`");
        _db.execSQL("DROP TABLE IF EXISTS `ICON`");
        _db.execSQL("DROP TABLE IF EXISTS `PRODUCT`");
        _db.execSQL("DROP TABLE IF EXISTS `QUANTITY`");
        _db.execSQL("DROP TABLE IF EXISTS `QUANTITY_RESTRICTION`");
        _db.execSQL("DROP TABLE IF EXISTS `UNIT`");
        _db.execSQL("DROP TABLE IF EXISTS `QUOTA`");
        _db.execSQL("DROP TABLE IF EXISTS `QUOTA_GROUP`");
        _db.execSQL("DROP TABLE IF EXISTS `TRAVEL_GOODS`");
        _db.execSQL("DROP TABLE IF EXISTS `TRAVEL_GOODS_LINE`");
        _db.execSQL("DROP TABLE IF EXISTS `CURRENCY`");
        _db.execSQL("DROP TABLE IF EXISTS `POPUP_MESSAGE`");
        // mCallbacks is null when no callbacks were registered, so the loop is guarded. The same
        // guard appears in onCreate and onOpen.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after the tables exist in a new file. It only forwards the event, so user callbacks
      // can seed data into a complete schema.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migrate step. The order matters: the connection is
      // stored first, then foreign keys are switched on, then change tracking starts, and only
      // then are user callbacks run, so they see a database that behaves as the DAOs expect.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        // SQLite leaves foreign key enforcement off per connection by default. Without this, the
        // CASCADE and SET NULL rules declared above would never fire.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the triggers and temporary table the invalidation tracker uses to notice writes
        // to the tables listed in createInvalidationTracker.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, removes any full-text content-sync triggers so that migrations can
      // alter tables freely. None of the tables declared here is a full-text table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the schema found in an existing file against the expected one, table by table. It
      // returns at the first mismatch with a message holding both descriptions, and RoomOpenHelper
      // then refuses to use the file. Any change to a CREATE statement above must be mirrored here
      // exactly, or opening will fail.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Column arguments are name, declared type, not-null flag, position in the primary key (0
        // for none, 1 for the first key column), default value and origin. The map is sized to the
        // table's column count.
        final HashMap<String, TableInfo.Column> _columnsCARD = new HashMap<String, TableInfo.Column>(6);
        // ID is expected with not-null false because the CARD table declares it without NOT NULL.
        // By contrast, CUSTOMS_CLEARANCE declares NOT NULL on its ID and expects true.
        _columnsCARD.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARD.put("ACTIVE", new TableInfo.Column("ACTIVE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARD.put("AGREEMENT_ID", new TableInfo.Column("AGREEMENT_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARD.put("CARD_NUMBER", new TableInfo.Column("CARD_NUMBER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARD.put("CARD_TYPE", new TableInfo.Column("CARD_TYPE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCARD.put("EXPIRE_DATE", new TableInfo.Column("EXPIRE_DATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the file must have no foreign keys and no indices on this table either,
        // since equality also compares these sets.
        final HashSet<TableInfo.ForeignKey> _foreignKeysCARD = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCARD = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCARD = new TableInfo("CARD", _columnsCARD, _foreignKeysCARD, _indicesCARD);
        // Reads the live table description from the open database. For a missing table this yields
        // a description with no columns, which then fails the comparison.
        final TableInfo _existingCARD = TableInfo.read(_db, "CARD");
        // Equality covers the table name, the columns with their type, not-null flag and key
        // position, the foreign keys and the indices. A difference in any of them fails
        // validation.
        if (! _infoCARD.equals(_existingCARD)) {
          // The message names the table and the entity class mapped to it, followed by the
          // expected and found descriptions, so a failing open shows exactly which part differs.
          return new RoomOpenHelper.ValidationResult(false, "CARD(no.selnevex.fortolling.kvoteapp.model.entities.Card).\n"
                  + " Expected:\n" + _infoCARD + "\n"
                  + " Found:\n" + _existingCARD);
        }
        final HashMap<String, TableInfo.Column> _columnsCONFIG_PARAM = new HashMap<String, TableInfo.Column>(3);
        _columnsCONFIG_PARAM.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCONFIG_PARAM.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCONFIG_PARAM.put("VALUE", new TableInfo.Column("VALUE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCONFIG_PARAM = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCONFIG_PARAM = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCONFIG_PARAM = new TableInfo("CONFIG_PARAM", _columnsCONFIG_PARAM, _foreignKeysCONFIG_PARAM, _indicesCONFIG_PARAM);
        final TableInfo _existingCONFIG_PARAM = TableInfo.read(_db, "CONFIG_PARAM");
        if (! _infoCONFIG_PARAM.equals(_existingCONFIG_PARAM)) {
          return new RoomOpenHelper.ValidationResult(false, "CONFIG_PARAM(no.selnevex.fortolling.kvoteapp.model.entities.ConfigParam).\n"
                  + " Expected:\n" + _infoCONFIG_PARAM + "\n"
                  + " Found:\n" + _existingCONFIG_PARAM);
        }
        final HashMap<String, TableInfo.Column> _columnsCONTACT_INFO = new HashMap<String, TableInfo.Column>(9);
        _columnsCONTACT_INFO.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT_INFO.put("PHONE_NUMBER", new TableInfo.Column("PHONE_NUMBER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT_INFO.put("PHONE_KEY_SELECTION", new TableInfo.Column("PHONE_KEY_SELECTION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT_INFO.put("PHONE_OPENING_HOURS", new TableInfo.Column("PHONE_OPENING_HOURS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT_INFO.put("WEBSITE", new TableInfo.Column("WEBSITE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT_INFO.put("WEBSITE_DESCRIPTION", new TableInfo.Column("WEBSITE_DESCRIPTION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT_INFO.put("FACEBOOK_APP_LINK", new TableInfo.Column("FACEBOOK_APP_LINK", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT_INFO.put("FACEBOOK_WEB_LINK", new TableInfo.Column("FACEBOOK_WEB_LINK", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCONTACT_INFO.put("FACEBOOK_DESCRIPTION", new TableInfo.Column("FACEBOOK_DESCRIPTION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCONTACT_INFO = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCONTACT_INFO = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCONTACT_INFO = new TableInfo("CONTACT_INFO", _columnsCONTACT_INFO, _foreignKeysCONTACT_INFO, _indicesCONTACT_INFO);
        final TableInfo _existingCONTACT_INFO = TableInfo.read(_db, "CONTACT_INFO");
        if (! _infoCONTACT_INFO.equals(_existingCONTACT_INFO)) {
          return new RoomOpenHelper.ValidationResult(false, "CONTACT_INFO(no.selnevex.fortolling.kvoteapp.model.entities.ContactInfo).\n"
                  + " Expected:\n" + _infoCONTACT_INFO + "\n"
                  + " Found:\n" + _existingCONTACT_INFO);
        }
        final HashMap<String, TableInfo.Column> _columnsCUSTOMS_CLEARANCE = new HashMap<String, TableInfo.Column>(13);
        // Here not-null is true because the column is declared INTEGER PRIMARY KEY AUTOINCREMENT
        // NOT NULL. The same applies to the ID of both line tables.
        _columnsCUSTOMS_CLEARANCE.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCUSTOMS_CLEARANCE.put("BONG_NUMBER", new TableInfo.Column("BONG_NUMBER", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCUSTOMS_CLEARANCE.put("CARD_NUMBER", new TableInfo.Column("CARD_NUMBER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCUSTOMS_CLEARANCE.put("CONTROL_IMAGE", new TableInfo.Column("CONTROL_IMAGE", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCUSTOMS_CLEARANCE.put("EXTERNAL_ID", new TableInfo.Column("EXTERNAL_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // NUMBER_OF_TRAVELLERS, NORWEGIAN_RESIDENT and STATUS are the only not-null columns
        // besides ID in this table, matching the CREATE statement.
        _columnsCUSTOMS_CLEARANCE.put("NUMBER_OF_TRAVELLERS", new TableInfo.Column("NUMBER_OF_TRAVELLERS", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCUSTOMS_CLEARANCE.put("NORWEGIAN_RESIDENT", new TableInfo.Column("NORWEGIAN_RESIDENT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCUSTOMS_CLEARANCE.put("ABOVE_24_HOURS", new TableInfo.Column("ABOVE_24_HOURS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCUSTOMS_CLEARANCE.put("REFERENCE_NUMBER", new TableInfo.Column("REFERENCE_NUMBER", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCUSTOMS_CLEARANCE.put("STATUS", new TableInfo.Column("STATUS", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCUSTOMS_CLEARANCE.put("TIME_FOR_CROSSING", new TableInfo.Column("TIME_FOR_CROSSING", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCUSTOMS_CLEARANCE.put("VALIDITY_TIME", new TableInfo.Column("VALIDITY_TIME", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCUSTOMS_CLEARANCE.put("PAYMENT_URL", new TableInfo.Column("PAYMENT_URL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCUSTOMS_CLEARANCE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCUSTOMS_CLEARANCE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCUSTOMS_CLEARANCE = new TableInfo("CUSTOMS_CLEARANCE", _columnsCUSTOMS_CLEARANCE, _foreignKeysCUSTOMS_CLEARANCE, _indicesCUSTOMS_CLEARANCE);
        final TableInfo _existingCUSTOMS_CLEARANCE = TableInfo.read(_db, "CUSTOMS_CLEARANCE");
        if (! _infoCUSTOMS_CLEARANCE.equals(_existingCUSTOMS_CLEARANCE)) {
          return new RoomOpenHelper.ValidationResult(false, "CUSTOMS_CLEARANCE(no.selnevex.fortolling.kvoteapp.model.entities.CustomsClearance).\n"
                  + " Expected:\n" + _infoCUSTOMS_CLEARANCE + "\n"
                  + " Found:\n" + _existingCUSTOMS_CLEARANCE);
        }
        final HashMap<String, TableInfo.Column> _columnsQUOTA_GOODS_LINE = new HashMap<String, TableInfo.Column>(7);
        _columnsQUOTA_GOODS_LINE.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUOTA_GOODS_LINE.put("AMOUNT", new TableInfo.Column("AMOUNT", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUOTA_GOODS_LINE.put("COUNT", new TableInfo.Column("COUNT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUOTA_GOODS_LINE.put("HISTORICAL_AMOUNT", new TableInfo.Column("HISTORICAL_AMOUNT", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUOTA_GOODS_LINE.put("HISTORICAL_PRICE", new TableInfo.Column("HISTORICAL_PRICE", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUOTA_GOODS_LINE.put("PARENT_ID", new TableInfo.Column("PARENT_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUOTA_GOODS_LINE.put("PRODUCT_ID", new TableInfo.Column("PRODUCT_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQUOTA_GOODS_LINE = new HashSet<TableInfo.ForeignKey>(1);
        // Foreign key arguments are the referenced table, the on-delete action, the on-update
        // action, the local columns and the referenced columns. Both actions must match the CREATE
        // statement word for word, CASCADE and NO ACTION here.
        _foreignKeysQUOTA_GOODS_LINE.add(new TableInfo.ForeignKey("CUSTOMS_CLEARANCE", "CASCADE", "NO ACTION", Arrays.asList("PARENT_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesQUOTA_GOODS_LINE = new HashSet<TableInfo.Index>(2);
        // Index arguments are the name, the unique flag and the ordered column list. The name has
        // to equal the one used in CREATE INDEX.
        _indicesQUOTA_GOODS_LINE.add(new TableInfo.Index("index_QUOTA_GOODS_LINE_PARENT_ID", false, Arrays.asList("PARENT_ID")));
        // Expected as unique, with PARENT_ID before PRODUCT_ID. Swapping the order or dropping the
        // unique flag would make validation fail.
        _indicesQUOTA_GOODS_LINE.add(new TableInfo.Index("index_QUOTA_GOODS_LINE_PARENT_ID_PRODUCT_ID", true, Arrays.asList("PARENT_ID", "PRODUCT_ID")));
        final TableInfo _infoQUOTA_GOODS_LINE = new TableInfo("QUOTA_GOODS_LINE", _columnsQUOTA_GOODS_LINE, _foreignKeysQUOTA_GOODS_LINE, _indicesQUOTA_GOODS_LINE);
        final TableInfo _existingQUOTA_GOODS_LINE = TableInfo.read(_db, "QUOTA_GOODS_LINE");
        if (! _infoQUOTA_GOODS_LINE.equals(_existingQUOTA_GOODS_LINE)) {
          // The table name QUOTA_GOODS_LINE is reported together with the LorveFenLine entity
          // class.
          return new RoomOpenHelper.ValidationResult(false, "QUOTA_GOODS_LINE(no.selnevex.fortolling.kvoteapp.model.entities.LorveFenLine).\n"
                  + " Expected:\n" + _infoQUOTA_GOODS_LINE + "\n"
                  + " Found:\n" + _existingQUOTA_GOODS_LINE);
        }
        final HashMap<String, TableInfo.Column> _columnsQUOTA_GOODS = new HashMap<String, TableInfo.Column>(10);
        _columnsQUOTA_GOODS.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUOTA_GOODS.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUOTA_GOODS.put("GOODS_ID", new TableInfo.Column("GOODS_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUOTA_GOODS.put("GOODS_NUMBER", new TableInfo.Column("GOODS_NUMBER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUOTA_GOODS.put("ICON", new TableInfo.Column("ICON", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUOTA_GOODS.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUOTA_GOODS.put("QUANTITY_RESTRICTION", new TableInfo.Column("QUANTITY_RESTRICTION", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUOTA_GOODS.put("QUOTA", new TableInfo.Column("QUOTA", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUOTA_GOODS.put("QUOTA_CALCULATION_MAP_NAME", new TableInfo.Column("QUOTA_CALCULATION_MAP_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUOTA_GOODS.put("SORT_ORDER", new TableInfo.Column("SORT_ORDER", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Three SET NULL references, one for each of ICON, QUANTITY_RESTRICTION and QUOTA. Each
        // has a matching plain index further down.
        final HashSet<TableInfo.ForeignKey> _foreignKeysQUOTA_GOODS = new HashSet<TableInfo.ForeignKey>(3);
        _foreignKeysQUOTA_GOODS.add(new TableInfo.ForeignKey("ICON", "SET NULL", "NO ACTION", Arrays.asList("ICON"), Arrays.asList("ID")));
        _foreignKeysQUOTA_GOODS.add(new TableInfo.ForeignKey("QUANTITY_RESTRICTION", "SET NULL", "NO ACTION", Arrays.asList("QUANTITY_RESTRICTION"), Arrays.asList("ID")));
        _foreignKeysQUOTA_GOODS.add(new TableInfo.ForeignKey("QUOTA", "SET NULL", "NO ACTION", Arrays.asList("QUOTA"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesQUOTA_GOODS = new HashSet<TableInfo.Index>(3);
        _indicesQUOTA_GOODS.add(new TableInfo.Index("index_QUOTA_GOODS_ICON", false, Arrays.asList("ICON")));
        _indicesQUOTA_GOODS.add(new TableInfo.Index("index_QUOTA_GOODS_QUANTITY_RESTRICTION", false, Arrays.asList("QUANTITY_RESTRICTION")));
        _indicesQUOTA_GOODS.add(new TableInfo.Index("index_QUOTA_GOODS_QUOTA", false, Arrays.asList("QUOTA")));
        final TableInfo _infoQUOTA_GOODS = new TableInfo("QUOTA_GOODS", _columnsQUOTA_GOODS, _foreignKeysQUOTA_GOODS, _indicesQUOTA_GOODS);
        final TableInfo _existingQUOTA_GOODS = TableInfo.read(_db, "QUOTA_GOODS");
        if (! _infoQUOTA_GOODS.equals(_existingQUOTA_GOODS)) {
          // The table name QUOTA_GOODS is reported together with the LorveFen entity class.
          return new RoomOpenHelper.ValidationResult(false, "QUOTA_GOODS(no.selnevex.fortolling.kvoteapp.model.entities.LorveFen).\n"
                  + " Expected:\n" + _infoQUOTA_GOODS + "\n"
                  + " Found:\n" + _existingQUOTA_GOODS);
        }
        final HashMap<String, TableInfo.Column> _columnsICON = new HashMap<String, TableInfo.Column>(2);
        _columnsICON.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsICON.put("FILE_NAME", new TableInfo.Column("FILE_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysICON = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesICON = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoICON = new TableInfo("ICON", _columnsICON, _foreignKeysICON, _indicesICON);
        final TableInfo _existingICON = TableInfo.read(_db, "ICON");
        if (! _infoICON.equals(_existingICON)) {
          return new RoomOpenHelper.ValidationResult(false, "ICON(no.selnevex.fortolling.kvoteapp.model.entities.Icon).\n"
                  + " Expected:\n" + _infoICON + "\n"
                  + " Found:\n" + _existingICON);
        }
        final HashMap<String, TableInfo.Column> _columnsPRODUCT = new HashMap<String, TableInfo.Column>(13);
        _columnsPRODUCT.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPRODUCT.put("ADD_INTERVALS_STRING", new TableInfo.Column("ADD_INTERVALS_STRING", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPRODUCT.put("CUSTOM_UNIT", new TableInfo.Column("CUSTOM_UNIT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPRODUCT.put("DEFINED_IN_REGULATIONS", new TableInfo.Column("DEFINED_IN_REGULATIONS", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPRODUCT.put("FOR_SALE", new TableInfo.Column("FOR_SALE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPRODUCT.put("GOODS_ID", new TableInfo.Column("GOODS_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPRODUCT.put("ICON", new TableInfo.Column("ICON", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPRODUCT.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPRODUCT.put("PRICE", new TableInfo.Column("PRICE", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPRODUCT.put("PRODUCT_ID", new TableInfo.Column("PRODUCT_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPRODUCT.put("QUANTITY", new TableInfo.Column("QUANTITY", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPRODUCT.put("QUOTA_CALCULATION_MAP_NAME", new TableInfo.Column("QUOTA_CALCULATION_MAP_NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPRODUCT.put("SORT_ORDER", new TableInfo.Column("SORT_ORDER", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPRODUCT = new HashSet<TableInfo.ForeignKey>(1);
        // Only QUANTITY is a foreign key on PRODUCT. The ICON column is an ordinary integer here.
        _foreignKeysPRODUCT.add(new TableInfo.ForeignKey("QUANTITY", "SET NULL", "NO ACTION", Arrays.asList("QUANTITY"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesPRODUCT = new HashSet<TableInfo.Index>(2);
        _indicesPRODUCT.add(new TableInfo.Index("index_PRODUCT_QUANTITY", false, Arrays.asList("QUANTITY")));
        // PRODUCT_ID is expected as a unique index, matching the unique index created above.
        _indicesPRODUCT.add(new TableInfo.Index("index_PRODUCT_PRODUCT_ID", true, Arrays.asList("PRODUCT_ID")));
        final TableInfo _infoPRODUCT = new TableInfo("PRODUCT", _columnsPRODUCT, _foreignKeysPRODUCT, _indicesPRODUCT);
        final TableInfo _existingPRODUCT = TableInfo.read(_db, "PRODUCT");
        if (! _infoPRODUCT.equals(_existingPRODUCT)) {
          return new RoomOpenHelper.ValidationResult(false, "PRODUCT(no.selnevex.fortolling.kvoteapp.model.entities.Product).\n"
                  + " Expected:\n" + _infoPRODUCT + "\n"
                  + " Found:\n" + _existingPRODUCT);
        }
        final HashMap<String, TableInfo.Column> _columnsQUANTITY = new HashMap<String, TableInfo.Column>(4);
        _columnsQUANTITY.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUANTITY.put("QUANTITY_ID", new TableInfo.Column("QUANTITY_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUANTITY.put("AMOUNT", new TableInfo.Column("AMOUNT", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUANTITY.put("UNIT", new TableInfo.Column("UNIT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQUANTITY = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysQUANTITY.add(new TableInfo.ForeignKey("UNIT", "SET NULL", "NO ACTION", Arrays.asList("UNIT"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesQUANTITY = new HashSet<TableInfo.Index>(1);
        _indicesQUANTITY.add(new TableInfo.Index("index_QUANTITY_UNIT", false, Arrays.asList("UNIT")));
        final TableInfo _infoQUANTITY = new TableInfo("QUANTITY", _columnsQUANTITY, _foreignKeysQUANTITY, _indicesQUANTITY);
        final TableInfo _existingQUANTITY = TableInfo.read(_db, "QUANTITY");
        if (! _infoQUANTITY.equals(_existingQUANTITY)) {
          return new RoomOpenHelper.ValidationResult(false, "QUANTITY(no.selnevex.fortolling.kvoteapp.model.entities.Quantity).\n"
                  + " Expected:\n" + _infoQUANTITY + "\n"
                  + " Found:\n" + _existingQUANTITY);
        }
        final HashMap<String, TableInfo.Column> _columnsQUANTITY_RESTRICTION = new HashMap<String, TableInfo.Column>(4);
        _columnsQUANTITY_RESTRICTION.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUANTITY_RESTRICTION.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUANTITY_RESTRICTION.put("QUANTITY_RESTRICTION_ID", new TableInfo.Column("QUANTITY_RESTRICTION_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUANTITY_RESTRICTION.put("RESTRICTION_AMOUNT", new TableInfo.Column("RESTRICTION_AMOUNT", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQUANTITY_RESTRICTION = new HashSet<TableInfo.ForeignKey>(1);
        // The local column RESTRICTION_AMOUNT points at QUANTITY.ID; the column name and the
        // referenced table name differ.
        _foreignKeysQUANTITY_RESTRICTION.add(new TableInfo.ForeignKey("QUANTITY", "SET NULL", "NO ACTION", Arrays.asList("RESTRICTION_AMOUNT"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesQUANTITY_RESTRICTION = new HashSet<TableInfo.Index>(1);
        _indicesQUANTITY_RESTRICTION.add(new TableInfo.Index("index_QUANTITY_RESTRICTION_RESTRICTION_AMOUNT", false, Arrays.asList("RESTRICTION_AMOUNT")));
        final TableInfo _infoQUANTITY_RESTRICTION = new TableInfo("QUANTITY_RESTRICTION", _columnsQUANTITY_RESTRICTION, _foreignKeysQUANTITY_RESTRICTION, _indicesQUANTITY_RESTRICTION);
        final TableInfo _existingQUANTITY_RESTRICTION = TableInfo.read(_db, "QUANTITY_RESTRICTION");
        if (! _infoQUANTITY_RESTRICTION.equals(_existingQUANTITY_RESTRICTION)) {
          return new RoomOpenHelper.ValidationResult(false, "QUANTITY_RESTRICTION(no.selnevex.fortolling.kvoteapp.model.entities.QuantityRestriction).\n"
                  + " Expected:\n" + _infoQUANTITY_RESTRICTION + "\n"
                  + " Found:\n" + _existingQUANTITY_RESTRICTION);
        }
        final HashMap<String, TableInfo.Column> _columnsUNIT = new HashMap<String, TableInfo.Column>(3);
        _columnsUNIT.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUNIT.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUNIT.put("UNIT_SYMBOL", new TableInfo.Column("UNIT_SYMBOL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUNIT = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUNIT = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUNIT = new TableInfo("UNIT", _columnsUNIT, _foreignKeysUNIT, _indicesUNIT);
        final TableInfo _existingUNIT = TableInfo.read(_db, "UNIT");
        if (! _infoUNIT.equals(_existingUNIT)) {
          // The UNIT table is reported together with the QuantityUnit entity class.
          return new RoomOpenHelper.ValidationResult(false, "UNIT(no.selnevex.fortolling.kvoteapp.model.entities.QuantityUnit).\n"
                  + " Expected:\n" + _infoUNIT + "\n"
                  + " Found:\n" + _existingUNIT);
        }
        final HashMap<String, TableInfo.Column> _columnsQUOTA = new HashMap<String, TableInfo.Column>(5);
        _columnsQUOTA.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUOTA.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUOTA.put("QUANTITY", new TableInfo.Column("QUANTITY", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUOTA.put("QUOTA_GROUP", new TableInfo.Column("QUOTA_GROUP", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUOTA.put("QUOTA_ID", new TableInfo.Column("QUOTA_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQUOTA = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysQUOTA.add(new TableInfo.ForeignKey("QUANTITY", "SET NULL", "NO ACTION", Arrays.asList("QUANTITY"), Arrays.asList("ID")));
        _foreignKeysQUOTA.add(new TableInfo.ForeignKey("QUOTA_GROUP", "SET NULL", "NO ACTION", Arrays.asList("QUOTA_GROUP"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesQUOTA = new HashSet<TableInfo.Index>(2);
        _indicesQUOTA.add(new TableInfo.Index("index_QUOTA_QUANTITY", false, Arrays.asList("QUANTITY")));
        _indicesQUOTA.add(new TableInfo.Index("index_QUOTA_QUOTA_GROUP", false, Arrays.asList("QUOTA_GROUP")));
        final TableInfo _infoQUOTA = new TableInfo("QUOTA", _columnsQUOTA, _foreignKeysQUOTA, _indicesQUOTA);
        final TableInfo _existingQUOTA = TableInfo.read(_db, "QUOTA");
        if (! _infoQUOTA.equals(_existingQUOTA)) {
          return new RoomOpenHelper.ValidationResult(false, "QUOTA(no.selnevex.fortolling.kvoteapp.model.entities.Quota).\n"
                  + " Expected:\n" + _infoQUOTA + "\n"
                  + " Found:\n" + _existingQUOTA);
        }
        // QUOTA_GROUP has no declared foreign keys. CHANGEABLE_TO_QUOTA_GROUP_ID is a plain
        // nullable integer, not an enforced link to another group.
        final HashMap<String, TableInfo.Column> _columnsQUOTA_GROUP = new HashMap<String, TableInfo.Column>(7);
        _columnsQUOTA_GROUP.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUOTA_GROUP.put("CHANGEABLE_QUANTITY", new TableInfo.Column("CHANGEABLE_QUANTITY", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUOTA_GROUP.put("CHANGEABLE_TO_QUOTA_GROUP_ID", new TableInfo.Column("CHANGEABLE_TO_QUOTA_GROUP_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUOTA_GROUP.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUOTA_GROUP.put("INTER_CHANGEABLE", new TableInfo.Column("INTER_CHANGEABLE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUOTA_GROUP.put("PARTIALLY_CHANGEABLE", new TableInfo.Column("PARTIALLY_CHANGEABLE", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQUOTA_GROUP.put("QUOTA_GROUP_ID", new TableInfo.Column("QUOTA_GROUP_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQUOTA_GROUP = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQUOTA_GROUP = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQUOTA_GROUP = new TableInfo("QUOTA_GROUP", _columnsQUOTA_GROUP, _foreignKeysQUOTA_GROUP, _indicesQUOTA_GROUP);
        final TableInfo _existingQUOTA_GROUP = TableInfo.read(_db, "QUOTA_GROUP");
        if (! _infoQUOTA_GROUP.equals(_existingQUOTA_GROUP)) {
          return new RoomOpenHelper.ValidationResult(false, "QUOTA_GROUP(no.selnevex.fortolling.kvoteapp.model.entities.QuotaGroup).\n"
                  + " Expected:\n" + _infoQUOTA_GROUP + "\n"
                  + " Found:\n" + _existingQUOTA_GROUP);
        }
        final HashMap<String, TableInfo.Column> _columnsTRAVEL_GOODS = new HashMap<String, TableInfo.Column>(9);
        _columnsTRAVEL_GOODS.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRAVEL_GOODS.put("DESCRIPTION", new TableInfo.Column("DESCRIPTION", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRAVEL_GOODS.put("GOODS_ID", new TableInfo.Column("GOODS_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRAVEL_GOODS.put("GOODS_NUMBER", new TableInfo.Column("GOODS_NUMBER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRAVEL_GOODS.put("ICON", new TableInfo.Column("ICON", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRAVEL_GOODS.put("NAME", new TableInfo.Column("NAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRAVEL_GOODS.put("SORT_ORDER", new TableInfo.Column("SORT_ORDER", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRAVEL_GOODS.put("TAX_RATE", new TableInfo.Column("TAX_RATE", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRAVEL_GOODS.put("ENABLED", new TableInfo.Column("ENABLED", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTRAVEL_GOODS = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTRAVEL_GOODS.add(new TableInfo.ForeignKey("ICON", "SET NULL", "NO ACTION", Arrays.asList("ICON"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesTRAVEL_GOODS = new HashSet<TableInfo.Index>(1);
        _indicesTRAVEL_GOODS.add(new TableInfo.Index("index_TRAVEL_GOODS_ICON", false, Arrays.asList("ICON")));
        final TableInfo _infoTRAVEL_GOODS = new TableInfo("TRAVEL_GOODS", _columnsTRAVEL_GOODS, _foreignKeysTRAVEL_GOODS, _indicesTRAVEL_GOODS);
        final TableInfo _existingTRAVEL_GOODS = TableInfo.read(_db, "TRAVEL_GOODS");
        if (! _infoTRAVEL_GOODS.equals(_existingTRAVEL_GOODS)) {
          // The table name TRAVEL_GOODS is reported together with the BeldaZo entity class.
          return new RoomOpenHelper.ValidationResult(false, "TRAVEL_GOODS(no.selnevex.fortolling.kvoteapp.model.entities.BeldaZo).\n"
                  + " Expected:\n" + _infoTRAVEL_GOODS + "\n"
                  + " Found:\n" + _existingTRAVEL_GOODS);
        }
        // All seven columns are expected as not-null, matching the NOT NULL on each column of
        // TRAVEL_GOODS_LINE.
        final HashMap<String, TableInfo.Column> _columnsTRAVEL_GOODS_LINE = new HashMap<String, TableInfo.Column>(7);
        _columnsTRAVEL_GOODS_LINE.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRAVEL_GOODS_LINE.put("NAME", new TableInfo.Column("NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRAVEL_GOODS_LINE.put("PRICE", new TableInfo.Column("PRICE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRAVEL_GOODS_LINE.put("CURRENCY", new TableInfo.Column("CURRENCY", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRAVEL_GOODS_LINE.put("FEE", new TableInfo.Column("FEE", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRAVEL_GOODS_LINE.put("PARENT_ID", new TableInfo.Column("PARENT_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTRAVEL_GOODS_LINE.put("GOODS_ID", new TableInfo.Column("GOODS_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTRAVEL_GOODS_LINE = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysTRAVEL_GOODS_LINE.add(new TableInfo.ForeignKey("CUSTOMS_CLEARANCE", "CASCADE", "NO ACTION", Arrays.asList("PARENT_ID"), Arrays.asList("ID")));
        final HashSet<TableInfo.Index> _indicesTRAVEL_GOODS_LINE = new HashSet<TableInfo.Index>(1);
        _indicesTRAVEL_GOODS_LINE.add(new TableInfo.Index("index_TRAVEL_GOODS_LINE_PARENT_ID", false, Arrays.asList("PARENT_ID")));
        final TableInfo _infoTRAVEL_GOODS_LINE = new TableInfo("TRAVEL_GOODS_LINE", _columnsTRAVEL_GOODS_LINE, _foreignKeysTRAVEL_GOODS_LINE, _indicesTRAVEL_GOODS_LINE);
        final TableInfo _existingTRAVEL_GOODS_LINE = TableInfo.read(_db, "TRAVEL_GOODS_LINE");
        if (! _infoTRAVEL_GOODS_LINE.equals(_existingTRAVEL_GOODS_LINE)) {
          return new RoomOpenHelper.ValidationResult(false, "TRAVEL_GOODS_LINE(no.selnevex.fortolling.kvoteapp.model.entities.BeldaZoLine).\n"
                  + " Expected:\n" + _infoTRAVEL_GOODS_LINE + "\n"
                  + " Found:\n" + _existingTRAVEL_GOODS_LINE);
        }
        final HashMap<String, TableInfo.Column> _columnsCURRENCY = new HashMap<String, TableInfo.Column>(4);
        // CODE is the primary key at position 1 and is not-null. No other column in this table is
        // part of the key.
        _columnsCURRENCY.put("CODE", new TableInfo.Column("CODE", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCURRENCY.put("NAME", new TableInfo.Column("NAME", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCURRENCY.put("CONVERSION_UNIT", new TableInfo.Column("CONVERSION_UNIT", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCURRENCY.put("EXCHANGE_RATE", new TableInfo.Column("EXCHANGE_RATE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCURRENCY = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCURRENCY = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCURRENCY = new TableInfo("CURRENCY", _columnsCURRENCY, _foreignKeysCURRENCY, _indicesCURRENCY);
        final TableInfo _existingCURRENCY = TableInfo.read(_db, "CURRENCY");
        if (! _infoCURRENCY.equals(_existingCURRENCY)) {
          return new RoomOpenHelper.ValidationResult(false, "CURRENCY(no.selnevex.fortolling.kvoteapp.model.entities.Currency).\n"
                  + " Expected:\n" + _infoCURRENCY + "\n"
                  + " Found:\n" + _existingCURRENCY);
        }
        final HashMap<String, TableInfo.Column> _columnsPOPUP_MESSAGE = new HashMap<String, TableInfo.Column>(6);
        _columnsPOPUP_MESSAGE.put("ID", new TableInfo.Column("ID", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPOPUP_MESSAGE.put("TITLE", new TableInfo.Column("TITLE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPOPUP_MESSAGE.put("TEXT", new TableInfo.Column("TEXT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPOPUP_MESSAGE.put("SHOULD_BE_SHOWN", new TableInfo.Column("SHOULD_BE_SHOWN", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPOPUP_MESSAGE.put("POPUP_ID", new TableInfo.Column("POPUP_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPOPUP_MESSAGE.put("LAST_HIDDEN_POPUP_ID", new TableInfo.Column("LAST_HIDDEN_POPUP_ID", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPOPUP_MESSAGE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPOPUP_MESSAGE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPOPUP_MESSAGE = new TableInfo("POPUP_MESSAGE", _columnsPOPUP_MESSAGE, _foreignKeysPOPUP_MESSAGE, _indicesPOPUP_MESSAGE);
        final TableInfo _existingPOPUP_MESSAGE = TableInfo.read(_db, "POPUP_MESSAGE");
        if (! _infoPOPUP_MESSAGE.equals(_existingPOPUP_MESSAGE)) {
          return new RoomOpenHelper.ValidationResult(false, "POPUP_MESSAGE(no.selnevex.fortolling.kvoteapp.model.entities.PopupMessage).\n"
                  + " Expected:\n" + _infoPOPUP_MESSAGE + "\n"
                  + " Found:\n" + _existingPOPUP_MESSAGE);
        }
        // Reached only when all 17 tables matched, so the file is accepted as is.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a1c55c86c77198436efbfff4bab8bfbd", "0946246fac3bd3848a7c7d24278e5c87");
    // A null configuration name gives an in-memory database under the platform open helper.
    // Otherwise the name selects the database file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every table whose writes should notify observers. There are no shadow tables and no
  // views, so both maps stay empty. A table missing from this list would not trigger refreshes of
  // queries that read it.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CARD","CONFIG_PARAM","CONTACT_INFO","CUSTOMS_CLEARANCE","QUOTA_GOODS_LINE","QUOTA_GOODS","ICON","PRODUCT","QUANTITY","QUANTITY_RESTRICTION","UNIT","QUOTA","QUOTA_GROUP","TRAVEL_GOODS","TRAVEL_GOODS_LINE","CURRENCY","POPUP_MESSAGE");
  }

  // Empties all 17 tables inside one transaction but keeps the schema and room_master_table. It
  // must not be called on the main thread; the assert throws there.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // On API levels below LOLLIPOP the code switches foreign keys off entirely. From LOLLIPOP on
    // it only defers their checks to commit time.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Deferring checks lets the deletes run in any order. For example, CUSTOMS_CLEARANCE is
        // emptied before QUOTA_GOODS_LINE, and any constraint is only evaluated at commit, when
        // all tables are empty.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `CARD`");
      _db.execSQL("DELETE FROM `CONFIG_PARAM`");
      _db.execSQL("DELETE FROM `CONTACT_INFO`");
      // With enforcement on, this delete also cascades to both line tables. Their own DELETE
      // statements below then find nothing left to remove.
      _db.execSQL("DELETE FROM `CUSTOMS_CLEARANCE`");
      _db.execSQL("DELETE FROM `QUOTA_GOODS_LINE`");
      _db.execSQL("DELETE FROM `QUOTA_GOODS`");
      _db.execSQL("DELETE FROM `ICON`");
      _db.execSQL("DELETE FROM `PRODUCT`");
      _db.execSQL("DELETE FROM `QUANTITY`");
      _db.execSQL("DELETE FROM `QUANTITY_RESTRICTION`");
      _db.execSQL("DELETE FROM `UNIT`");
      _db.execSQL("DELETE FROM `QUOTA`");
      _db.execSQL("DELETE FROM `QUOTA_GROUP`");
      _db.execSQL("DELETE FROM `TRAVEL_GOODS`");
      _db.execSQL("DELETE FROM `TRAVEL_GOODS_LINE`");
      _db.execSQL("DELETE FROM `CURRENCY`");
      _db.execSQL("DELETE FROM `POPUP_MESSAGE`");
      // Without this mark, endTransaction rolls back every delete above.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Turns enforcement back on for this connection after the old-device path switched it off.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Forces a full write-ahead-log checkpoint so the deletions reach the main file. The
      // returned cursor is closed at once because only the side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller still holds an outer one, the file
      // is left unshrunk instead of raising an error.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation. Once the field is set, the unlocked read returns it. Otherwise
  // the second check under the lock makes sure concurrent first calls create only one CardDaoImpl
  // and all return the same instance.
  @Override
  public CardDao cardDao() {
    if (cardDao != null) {
      return cardDao;
    } else {
      // Locking on this instance means all DAO getters share one lock. That is only briefly
      // contended, on first use.
      synchronized(this) {
        if(cardDao == null) {
          cardDao = new CardDaoImpl(this);
        }
        return cardDao;
      }
    }
  }

  @Override
  public ConfigParamDao configParamDao() {
    if (configParamDao != null) {
      return configParamDao;
    } else {
      synchronized(this) {
        if(configParamDao == null) {
          configParamDao = new ConfigParamDaoImpl(this);
        }
        return configParamDao;
      }
    }
  }

  @Override
  public ContactInfoDao contactInfoDao() {
    if (contactInfoDao != null) {
      return contactInfoDao;
    } else {
      synchronized(this) {
        if(contactInfoDao == null) {
          contactInfoDao = new ContactInfoDaoImpl(this);
        }
        return contactInfoDao;
      }
    }
  }

  // Same lazy pattern. The CurrencyDaoImpl works against the CURRENCY table keyed by text code.
  @Override
  public CurrencyDao currencyDao() {
    if (currencyDao != null) {
      return currencyDao;
    } else {
      synchronized(this) {
        if(currencyDao == null) {
          currencyDao = new CurrencyDaoImpl(this);
        }
        return currencyDao;
      }
    }
  }

  // Same lazy pattern. Deletes issued through this DAO cascade into both line tables while foreign
  // keys are on.
  @Override
  public CustomsClearanceDao customsClearanceDao() {
    if (customsClearanceDao != null) {
      return customsClearanceDao;
    } else {
      synchronized(this) {
        if(customsClearanceDao == null) {
          customsClearanceDao = new CustomsClearanceDaoImpl(this);
        }
        return customsClearanceDao;
      }
    }
  }

  @Override
  public IconDao iconDao() {
    if (iconDao != null) {
      return iconDao;
    } else {
      synchronized(this) {
        if(iconDao == null) {
          iconDao = new IconDaoImpl(this);
        }
        return iconDao;
      }
    }
  }

  @Override
  public PopupMessageDao popupMessageDao() {
    if (popupMessageDao != null) {
      return popupMessageDao;
    } else {
      synchronized(this) {
        if(popupMessageDao == null) {
          popupMessageDao = new PopupMessageDaoImpl(this);
        }
        return popupMessageDao;
      }
    }
  }

  // Same lazy pattern. Inserts through this DAO are subject to the unique PRODUCT_ID index.
  @Override
  public ProductDao productDao() {
    if (productDao != null) {
      return productDao;
    } else {
      synchronized(this) {
        if(productDao == null) {
          productDao = new ProductDaoImpl(this);
        }
        return productDao;
      }
    }
  }

  @Override
  public QuantityDao quantityDao() {
    if (quantityDao != null) {
      return quantityDao;
    } else {
      synchronized(this) {
        if(quantityDao == null) {
          quantityDao = new QuantityDaoImpl(this);
        }
        return quantityDao;
      }
    }
  }

  @Override
  public QuantityRestrictionDao quantityRestrictionDao() {
    if (quantityRestrictionDao != null) {
      return quantityRestrictionDao;
    } else {
      synchronized(this) {
        if(quantityRestrictionDao == null) {
          quantityRestrictionDao = new QuantityRestrictionDaoImpl(this);
        }
        return quantityRestrictionDao;
      }
    }
  }

  @Override
  public QuantityUnitDao quantityUnitDao() {
    if (quantityUnitDao != null) {
      return quantityUnitDao;
    } else {
      synchronized(this) {
        if(quantityUnitDao == null) {
          quantityUnitDao = new QuantityUnitDaoImpl(this);
        }
        return quantityUnitDao;
      }
    }
  }

  @Override
  public QuotaDao quotaDao() {
    if (quotaDao != null) {
      return quotaDao;
    } else {
      synchronized(this) {
        if(quotaDao == null) {
          quotaDao = new QuotaDaoImpl(this);
        }
        return quotaDao;
      }
    }
  }

  // Same lazy pattern for the LorveFen DAO. It is created with this database and cached for its
  // lifetime.
  @Override
  public LorveFenDao lorveFenDao() {
    if (lorveFenDao != null) {
      return lorveFenDao;
    } else {
      synchronized(this) {
        if(lorveFenDao == null) {
          lorveFenDao = new LorveFenDaoImpl(this);
        }
        return lorveFenDao;
      }
    }
  }

  // Same lazy pattern. Rows written through this DAO must reference an existing CUSTOMS_CLEARANCE
  // id and stay unique per parent and product.
  @Override
  public LorveFenLineDao lorveFenLineDao() {
    if (lorveFenLineDao != null) {
      return lorveFenLineDao;
    } else {
      synchronized(this) {
        if(lorveFenLineDao == null) {
          lorveFenLineDao = new LorveFenLineDaoImpl(this);
        }
        return lorveFenLineDao;
      }
    }
  }

  @Override
  public QuotaGroupDao quotaGroupDao() {
    if (quotaGroupDao != null) {
      return quotaGroupDao;
    } else {
      synchronized(this) {
        if(quotaGroupDao == null) {
          quotaGroupDao = new QuotaGroupDaoImpl(this);
        }
        return quotaGroupDao;
      }
    }
  }

  // Same lazy pattern for ReceiptDaoImpl. Like the other getters, the first call fixes the
  // instance for the life of this database object.
  @Override
  public ReceiptDao receiptDao() {
    if (receiptDao != null) {
      return receiptDao;
    } else {
      synchronized(this) {
        if(receiptDao == null) {
          receiptDao = new ReceiptDaoImpl(this);
        }
        return receiptDao;
      }
    }
  }

  @Override
  public BeldaZoDao beldaZoDao() {
    if (beldaZoDao != null) {
      return beldaZoDao;
    } else {
      synchronized(this) {
        if(beldaZoDao == null) {
          beldaZoDao = new BeldaZoDaoImpl(this);
        }
        return beldaZoDao;
      }
    }
  }

  // Same lazy pattern for the BeldaZoLine DAO. The last getter follows exactly the same locking
  // rules as the first.
  @Override
  public BeldaZoLineDao beldaZoLineDao() {
    if (beldaZoLineDao != null) {
      return beldaZoLineDao;
    } else {
      synchronized(this) {
        if(beldaZoLineDao == null) {
          beldaZoLineDao = new BeldaZoLineDaoImpl(this);
        }
        return beldaZoLineDao;
      }
    }
  }

  // Tells the framework which type converter classes each DAO requires. Every one of the 18 DAO
  // interfaces maps to an empty list, so none needs a converter supplied at build time.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // A fresh map is built on every call. Callers get their own copy rather than a shared
    // instance.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(CardDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ConfigParamDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ContactInfoDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CustomsClearanceDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LorveFenLineDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BeldaZoLineDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LorveFenDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(IconDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ProductDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(QuantityDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(QuantityRestrictionDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(QuantityUnitDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(QuotaDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(QuotaGroupDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ReceiptDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(BeldaZoDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CurrencyDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PopupMessageDao.class, Collections.<Class<?>>emptyList());
    // Includes an entry for each DAO getter above. A DAO left out of this map would have no
    // declared converter requirement recorded for it.
    return _typeConvertersMap;
  }
}
