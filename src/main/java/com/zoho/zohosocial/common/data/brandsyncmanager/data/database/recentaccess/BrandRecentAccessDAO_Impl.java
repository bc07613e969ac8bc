/*
 * Implements the DAO for the recent_brands table, whose rows map to BrandRecentAccess objects with
 * brand_id, brand_name, portal_id and last_access_time. The constructor builds four statement
 * holders on the database, and the methods share them: an insert that replaces on conflict, a
 * delete and an update keyed by brand_id, and a reusable delete by portal_id. Each write first
 * asserts that no suspending transaction is active, then runs inside its own transaction that is
 * ended in finally. The one read runs a LIKE query by portal_id and turns each cursor row into a
 * new object.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.database.recentaccess;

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

@SuppressWarnings("unchecked")
public final class BrandRecentAccessDAO_Impl implements BrandRecentAccessDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BrandRecentAccess> __insertionAdapterOfBrandRecentAccess;

  private final EntityDeletionOrUpdateAdapter<BrandRecentAccess> __deletionAdapterOfBrandRecentAccess;

  private final EntityDeletionOrUpdateAdapter<BrandRecentAccess> __updateAdapterOfBrandRecentAccess;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBrandsAccess;

  public BrandRecentAccessDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBrandRecentAccess = new EntityInsertionAdapter<BrandRecentAccess>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that violates a table constraint replace the existing row instead
        // of failing the insert.
        return "INSERT OR REPLACE INTO `recent_brands` (`brand_id`,`brand_name`,`portal_id`,`last_access_time`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BrandRecentAccess value) {
        // The string columns are bound as SQL NULL when the getter returns null, because
        // bindString does not accept null.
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
        // last_access_time is a primitive long, so it needs no null branch.
        stmt.bindLong(4, value.getLast_access_time());
      }
    };
    this.__deletionAdapterOfBrandRecentAccess = new EntityDeletionOrUpdateAdapter<BrandRecentAccess>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `recent_brands` WHERE `brand_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BrandRecentAccess value) {
        if (value.getBrand_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBrand_id());
        }
      }
    };
    this.__updateAdapterOfBrandRecentAccess = new EntityDeletionOrUpdateAdapter<BrandRecentAccess>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort the statement. brand_id is both set and
        // matched from the same getter, so this can update the other columns but can never change
        // a row's brand_id.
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
        // Slot 5 fills the WHERE placeholder, so a row is matched by the object's current
        // brand_id.
        if (value.getBrand_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBrand_id());
        }
      }
    };
    // One compiled statement is reused across calls. Callers must acquire it, bind, and release
    // it.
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
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
      // rolls the change back.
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
      // One row ID per input, in input order, all within a single transaction, so either the whole
      // batch is written or none of it is.
      List<Long> _result = __insertionAdapterOfBrandRecentAccess.insertAndReturnIdsList(access);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final BrandRecentAccess access) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle's affected-row count is discarded. An object whose brand_id matches no row simply
      // deletes nothing.
      __deletionAdapterOfBrandRecentAccess.handle(access);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateBrandAccess(final BrandRecentAccess access) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, an object whose brand_id matches no row updates nothing, and the count is
      // not returned.
      __updateAdapterOfBrandRecentAccess.handle(access);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBrandsAccess(final String portal_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBrandsAccess.acquire();
    int _argIndex = 1;
    // A null portal_id binds NULL. In SQL, portal_id=NULL is never true, so nothing is deleted.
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
      __db.endTransaction();
      // The statement is released after the transaction ends, even when the delete throws, so the
      // shared statement can be acquired again.
      __preparedStmtOfDeleteBrandsAccess.release(_stmt);
    }
  }

  @Override
  public List<BrandRecentAccess> getRecentlyAccessed(final String portal_id) {
    // LIKE rather than '=' means % and _ inside portal_id act as wildcards, and SQLite compares
    // ASCII letters case-insensitively. For example, "ab%" matches "abc" and "ABx". A null
    // argument matches no rows.
    final String _sql = "SELECT * FROM recent_brands WHERE portal_id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (portal_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, portal_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Looked up by name because SELECT * does not fix column order. A missing column throws
      // rather than yielding -1.
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_id");
      final int _cursorIndexOfBrandName = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_name");
      final int _cursorIndexOfPortalId = CursorUtil.getColumnIndexOrThrow(_cursor, "portal_id");
      final int _cursorIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
      // Presized to the row count so the list does not grow while filling.
      final List<BrandRecentAccess> _result = new ArrayList<BrandRecentAccess>(_cursor.getCount());
      while(_cursor.moveToNext()) {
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
        final long _tmpLast_access_time;
        _tmpLast_access_time = _cursor.getLong(_cursorIndexOfLastAccessTime);
        _item = new BrandRecentAccess(_tmpBrand_id,_tmpBrand_name,_tmpPortal_id,_tmpLast_access_time);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query return both resources even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No type converters are required, since every column is a string or a long.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
