/*
 * Keeps a per-portal record of recently accessed brands in the recent_brands table, where
 * brand_id, brand_name and portal_id are nullable strings and last_access_time is a long. A single
 * insert, a batch insert, an update matched on brand_id and two deletes each run in their own
 * transaction, using statements prepared once in the constructor, so a failed write rolls back.
 * The read binds a portal filter and builds one BrandRecentAccess per matching row.
 */
package com.zoho.zohosocial.database.recentaccess;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BrandRecentAccessDAO_Impl implements BrandRecentAccessDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BrandRecentAccess> __insertionAdapterOfBrandRecentAccess;

  private final EntityDeletionOrUpdateAdapter<BrandRecentAccess> __updateAdapterOfBrandRecentAccess;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBrandsAccess;

  public BrandRecentAccessDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the three strings to placeholders 1 to 3, with null as SQL NULL; last_access_time is
    // bound as a long with no null branch. OR REPLACE makes a row that collides on a unique or
    // primary key overwrite the old one instead of failing.
    this.__insertionAdapterOfBrandRecentAccess = new EntityInsertionAdapter<BrandRecentAccess>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `recent_brands` (`brand_id`,`brand_name`,`portal_id`,`last_access_time`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BrandRecentAccess value) {
        if (value.getBrand_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBrand_id());
        }
        if (value.getBrand_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBrand_name());
        }
        if (value.getPortal_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPortal_id());
        }
        stmt.bindLong(4, value.getLast_access_time());
      }
    };
    // Placeholders 1 to 4 carry the new values and 5 repeats brand_id for the WHERE, so the row is
    // matched by the entity's own brand_id; no matching row, or a null brand_id, updates nothing.
    // OR ABORT turns a constraint violation into an exception, which ends the caller's transaction
    // unsuccessfully.
    this.__updateAdapterOfBrandRecentAccess = new EntityDeletionOrUpdateAdapter<BrandRecentAccess>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `recent_brands` SET `brand_id` = ?,`brand_name` = ?,`portal_id` = ?,`last_access_time` = ? WHERE `brand_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BrandRecentAccess value) {
        if (value.getBrand_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBrand_id());
        }
        if (value.getBrand_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBrand_name());
        }
        if (value.getPortal_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPortal_id());
        }
        stmt.bindLong(4, value.getLast_access_time());
        if (value.getBrand_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBrand_id());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM recent_brands";
        return _query;
      }
    };
    // Clears recent brands for one portal only, whereas deleteAll empties the whole table.
    this.__preparedStmtOfDeleteBrandsAccess = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM recent_brands WHERE portal_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAccess(final BrandRecentAccess access) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBrandRecentAccess.insert(access);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAllAccess(final List<BrandRecentAccess> access) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in within one transaction, so one failure rolls back the whole batch; the
      // returned list holds one row ID per entity, in input order.
      List<Long> _result = __insertionAdapterOfBrandRecentAccess.insertAndReturnIdsList(access);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBrandAccess(final BrandRecentAccess access) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so a caller cannot tell whether any row
      // was updated.
      __updateAdapterOfBrandRecentAccess.handle(access);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteBrandsAccess(final String portal_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBrandsAccess.acquire();
    int _argIndex = 1;
    // A null portal_id binds NULL, and portal_id=NULL never matches, so nothing is deleted.
    if (portal_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, portal_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Releasing after endTransaction in the finally returns the shared statement for the next
      // call even if the delete threw.
      __db.endTransaction();
      __preparedStmtOfDeleteBrandsAccess.release(_stmt);
    }
  }

  @Override
  public List<BrandRecentAccess> getRecentlyAccessed(final String portal_id) {
    // The argument is a LIKE pattern: % and _ act as wildcards and ASCII case is ignored, so "p_1"
    // also matches "pA1" and "P_1". There is no ORDER BY, so rows are not sorted by
    // last_access_time.
    final String _sql = "SELECT * FROM recent_brands WHERE portal_id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (portal_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, portal_id);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is closed and the pooled query released in the finally, even when a column lookup
    // or row read throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_id");
      final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_name");
      final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portal_id");
      final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
      // Presized to the cursor's row count; no match gives an empty list rather than null.
      final List<BrandRecentAccess> _result = new ArrayList<BrandRecentAccess>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BrandRecentAccess _item;
        final String _tmpBrand_id;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrand_id = null;
        } else {
          _tmpBrand_id = _cursor.getString(_cursorIndexOfBrandId);
        }
        final String _tmpBrand_name;
        if (_cursor.isNull(_cursorIndexOfBrandName)) {
          _tmpBrand_name = null;
        } else {
          _tmpBrand_name = _cursor.getString(_cursorIndexOfBrandName);
        }
        final String _tmpPortal_id;
        if (_cursor.isNull(_cursorIndexOfPortalId)) {
          _tmpPortal_id = null;
        } else {
          _tmpPortal_id = _cursor.getString(_cursorIndexOfPortalId);
        }
        // Read as a primitive with no null check, matching the long that is always bound on insert
        // and update.
        final long _tmpLast_access_time;
        _tmpLast_access_time = _cursor.getLong(_cursorIndexOfLastAccessTime);
        _item = new BrandRecentAccess(_tmpBrand_id,_tmpBrand_name,_tmpPortal_id,_tmpLast_access_time);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed since every column maps directly to String or long.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
