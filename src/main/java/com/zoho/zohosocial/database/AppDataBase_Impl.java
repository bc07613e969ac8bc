/*
 * Implements the app's Room database: it creates, checks and opens an SQLite file with three
 * tables, `recent_brands`, `offline_drafts` and `table_brand_health`, and hands out the DAO
 * objects that read and write them. createOpenHelper wires a RoomOpenHelper delegate whose
 * callbacks create or drop the tables, validate the on-disk schema and record the open database,
 * so DAOs can only work after that open path has run. createInvalidationTracker names the same
 * three tables so query observers hear about changes to them. The DAO getters build each DAO once,
 * lazily, with double-checked locking over volatile fields, and every DAO shares this database
 * instance.
 */
package com.zoho.zohosocial.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zoho.zohosocial.common.data.brandsyncmanager.data.brandhealthmodel.BrandHealthDAO;
import com.zoho.zohosocial.common.data.brandsyncmanager.data.brandhealthmodel.BrandHealthDAO_Impl;
import com.zoho.zohosocial.database.offlinedrafts.OfflineDraftDAO;
import com.zoho.zohosocial.database.offlinedrafts.OfflineDraftDAO_Impl;
import com.zoho.zohosocial.database.recentaccess.BrandRecentAccessDAO;
import com.zoho.zohosocial.database.recentaccess.BrandRecentAccessDAO_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unchecked and deprecation warnings are silenced for the whole class, covering the raw callback
 * lists and older Room helper calls used below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Built on first call to getBrandRecentAccessDAO; volatile so a thread that skips the lock still
  // sees a fully constructed object.
  private volatile BrandRecentAccessDAO _brandRecentAccessDAO;

  // Lazily built by getOfflineDraftDAO under the same locking scheme as the field above.
  private volatile OfflineDraftDAO _offlineDraftDAO;

  // Lazily built by getBrandHealthDAO; stays null until that getter is first called.
  private volatile BrandHealthDAO _brandHealthDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 3, and the two hash strings passed after it let
    // RoomOpenHelper compare the schema stored in the file with the one this class expects before
    // any DAO touches the data.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Each table has a single-column primary key: one row per brand_id here, one draft per
        // timestamp string in `offline_drafts`, so two drafts saved with the same timestamp text
        // clash, and an AUTOINCREMENT integer id in `table_brand_health`. Every column is NOT
        // NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `recent_brands` (`brand_id` TEXT NOT NULL, `brand_name` TEXT NOT NULL, `portal_id` TEXT NOT NULL, `last_access_time` INTEGER NOT NULL, PRIMARY KEY(`brand_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `offline_drafts` (`timestamp` TEXT NOT NULL, `portalID` TEXT NOT NULL, `brandId` TEXT NOT NULL, `postInfo` TEXT NOT NULL, PRIMARY KEY(`timestamp`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_brand_health` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `brandId` TEXT NOT NULL, `followersCount` TEXT NOT NULL, `followersCountDifference` TEXT NOT NULL, `newFollowersCount` TEXT NOT NULL, `newFollowersCountDifference` TEXT NOT NULL, `reachCount` TEXT NOT NULL, `reachCountDifference` TEXT NOT NULL, `postCount` TEXT NOT NULL, `postCountDifference` TEXT NOT NULL, `engagementCount` TEXT NOT NULL, `engagementCountDifference` TEXT NOT NULL, `network` INTEGER NOT NULL, `profileName` TEXT NOT NULL, `pictureUrl` TEXT NOT NULL, `profileId` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id keeps exactly one row in room_master_table, holding
        // the same hash that is passed to RoomOpenHelper, so later opens can tell whether the
        // stored schema matches.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '77ccd157e2a65fe14c919f03fc9c3f12')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // Only the three data tables are dropped; room_master_table stays and is rewritten when
        // createAllTables runs again.
        db.execSQL("DROP TABLE IF EXISTS `recent_brands`");
        db.execSQL("DROP TABLE IF EXISTS `offline_drafts`");
        db.execSQL("DROP TABLE IF EXISTS `table_brand_health`");
        // After the drop, every registered callback is told a destructive migration happened, so
        // listeners can reset anything derived from the lost rows.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Callbacks run only after createAllTables has built the schema, so they may insert seed
        // rows.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database field must be set before the invalidation tracker is initialised, because
        // the tracker works through that open connection.
        mDatabase = db;
        // Listeners' onOpen callbacks run after this, so they see a database whose change tracking
        // is already active.
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes any full-text-search sync triggers before migrations change tables, so they
        // cannot fire against half-altered tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Expected column layout for `recent_brands`; map capacity matches its four columns.
        final HashMap<String, TableInfo.Column> _columnsRecentBrands = new HashMap<String, TableInfo.Column>(4);
        // Arguments are name, declared type, not-null flag, primary-key position, default and
        // origin: position 1 marks the sole key column, 0 means the column is outside the key.
        _columnsRecentBrands.put("brand_id", new TableInfo.Column("brand_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentBrands.put("brand_name", new TableInfo.Column("brand_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentBrands.put("portal_id", new TableInfo.Column("portal_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentBrands.put("last_access_time", new TableInfo.Column("last_access_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentBrands = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentBrands = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentBrands = new TableInfo("recent_brands", _columnsRecentBrands, _foreignKeysRecentBrands, _indicesRecentBrands);
        // Reads the table's real layout from the open file so it can be compared with the expected
        // description.
        final TableInfo _existingRecentBrands = TableInfo.read(db, "recent_brands");
        // Tables are checked in order and only the first mismatch is reported; e.g. a
        // `recent_brands` lacking `portal_id` fails here and the later two tables are never
        // checked.
        if (!_infoRecentBrands.equals(_existingRecentBrands)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_brands(com.zoho.zohosocial.database.recentaccess.BrandRecentAccess).\n"
                  + " Expected:\n" + _infoRecentBrands + "\n"
                  + " Found:\n" + _existingRecentBrands);
        }
        // Same check for `offline_drafts`, whose key column is `timestamp`.
        final HashMap<String, TableInfo.Column> _columnsOfflineDrafts = new HashMap<String, TableInfo.Column>(4);
        _columnsOfflineDrafts.put("timestamp", new TableInfo.Column("timestamp", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineDrafts.put("portalID", new TableInfo.Column("portalID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineDrafts.put("brandId", new TableInfo.Column("brandId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineDrafts.put("postInfo", new TableInfo.Column("postInfo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineDrafts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineDrafts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineDrafts = new TableInfo("offline_drafts", _columnsOfflineDrafts, _foreignKeysOfflineDrafts, _indicesOfflineDrafts);
        final TableInfo _existingOfflineDrafts = TableInfo.read(db, "offline_drafts");
        if (!_infoOfflineDrafts.equals(_existingOfflineDrafts)) {
          return new RoomOpenHelper.ValidationResult(false, "offline_drafts(com.zoho.zohosocial.database.offlinedrafts.OfflineDraft).\n"
                  + " Expected:\n" + _infoOfflineDrafts + "\n"
                  + " Found:\n" + _existingOfflineDrafts);
        }
        // Sixteen columns expected for `table_brand_health`; only `id` is a key column, and
        // `network` is the one INTEGER column besides it.
        final HashMap<String, TableInfo.Column> _columnsTableBrandHealth = new HashMap<String, TableInfo.Column>(16);
        _columnsTableBrandHealth.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBrandHealth.put("brandId", new TableInfo.Column("brandId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBrandHealth.put("followersCount", new TableInfo.Column("followersCount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBrandHealth.put("followersCountDifference", new TableInfo.Column("followersCountDifference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBrandHealth.put("newFollowersCount", new TableInfo.Column("newFollowersCount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBrandHealth.put("newFollowersCountDifference", new TableInfo.Column("newFollowersCountDifference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBrandHealth.put("reachCount", new TableInfo.Column("reachCount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBrandHealth.put("reachCountDifference", new TableInfo.Column("reachCountDifference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBrandHealth.put("postCount", new TableInfo.Column("postCount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBrandHealth.put("postCountDifference", new TableInfo.Column("postCountDifference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBrandHealth.put("engagementCount", new TableInfo.Column("engagementCount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBrandHealth.put("engagementCountDifference", new TableInfo.Column("engagementCountDifference", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBrandHealth.put("network", new TableInfo.Column("network", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBrandHealth.put("profileName", new TableInfo.Column("profileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBrandHealth.put("pictureUrl", new TableInfo.Column("pictureUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableBrandHealth.put("profileId", new TableInfo.Column("profileId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableBrandHealth = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableBrandHealth = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableBrandHealth = new TableInfo("table_brand_health", _columnsTableBrandHealth, _foreignKeysTableBrandHealth, _indicesTableBrandHealth);
        final TableInfo _existingTableBrandHealth = TableInfo.read(db, "table_brand_health");
        if (!_infoTableBrandHealth.equals(_existingTableBrandHealth)) {
          return new RoomOpenHelper.ValidationResult(false, "table_brand_health(com.zoho.zohosocial.common.data.brandsyncmanager.data.brandhealthmodel.BrandHealthDBObject).\n"
                  + " Expected:\n" + _infoTableBrandHealth + "\n"
                  + " Found:\n" + _existingTableBrandHealth);
        }
        // Reached only when all three tables match, letting the open proceed to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "77ccd157e2a65fe14c919f03fc9c3f12", "9152b4593c12af76157a3fd004116b63");
    // The helper is configured with the context and file name from the builder configuration and
    // the callback above, so every create, upgrade and open event goes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The SQLite implementation is whatever factory the builder configuration holds; this class
    // does not choose it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty maps: there are no full-text-search shadow tables and no views to track.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these three tables are observed; a write to any of them marks queries that read it as
    // stale.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recent_brands","offline_drafts","table_brand_health");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the database was built to allow that.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so they commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `recent_brands`");
      _db.execSQL("DELETE FROM `offline_drafts`");
      // DELETE keeps the AUTOINCREMENT counter, so new health rows continue numbering after the
      // highest id used before the clear.
      _db.execSQL("DELETE FROM `table_brand_health`");
      super.setTransactionSuccessful();
    } finally {
      // Ended in finally so a failed delete still closes the transaction and rolls it back.
      super.endTransaction();
      // A full checkpoint copies write-ahead-log pages into the main file before VACUUM compacts
      // it; the cursor is closed at once since only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction; if the caller wrapped this call in an outer
      // transaction, the nested one above has not really ended, so compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares, so Room can
    // check at build time that every needed converter was supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(BrandRecentAccessDAO.class, BrandRecentAccessDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineDraftDAO.class, OfflineDraftDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(BrandHealthDAO.class, BrandHealthDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty set: this database declares no auto-migration spec classes.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Returns an empty list, so any version upgrade relies on migrations or fallback settings
    // given to the builder.
    return Arrays.asList();
  }

  @Override
  public BrandRecentAccessDAO getBrandRecentAccessDAO() {
    // Fast path without locking once the DAO exists.
    if (_brandRecentAccessDAO != null) {
      return _brandRecentAccessDAO;
    } else {
      // Locks on the database instance itself, so all three getters and any other code
      // synchronizing on it share one lock.
      synchronized(this) {
        // Checked again inside the lock: if two threads both saw null, the second one in finds the
        // first one's instance and returns it instead of building another.
        if(_brandRecentAccessDAO == null) {
          _brandRecentAccessDAO = new BrandRecentAccessDAO_Impl(this);
        }
        return _brandRecentAccessDAO;
      }
    }
  }

  @Override
  public OfflineDraftDAO getOfflineDraftDAO() {
    // Same double-checked pattern as getBrandRecentAccessDAO, giving one shared draft DAO per
    // database.
    if (_offlineDraftDAO != null) {
      return _offlineDraftDAO;
    } else {
      synchronized(this) {
        if(_offlineDraftDAO == null) {
          _offlineDraftDAO = new OfflineDraftDAO_Impl(this);
        }
        return _offlineDraftDAO;
      }
    }
  }

  @Override
  public BrandHealthDAO getBrandHealthDAO() {
    // Same lazy single-instance pattern; the DAO receives this database and so reuses its open
    // helper and invalidation tracker.
    if (_brandHealthDAO != null) {
      return _brandHealthDAO;
    } else {
      synchronized(this) {
        if(_brandHealthDAO == null) {
          _brandHealthDAO = new BrandHealthDAO_Impl(this);
        }
        return _brandHealthDAO;
      }
    }
  }
}
