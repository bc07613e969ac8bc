/*
 * Persists and reads brand health rows in the `table_brand_health` SQLite table through Room, as
 * the implementation of BrandHealthDAO. The constructor builds one insertion adapter and two
 * reusable DELETE statements, all tied to the same RoomDatabase. The insert and both deletes each
 * run inside their own database transaction, and the deletes borrow their shared statement and
 * hand it back in a finally block. getBrandHealth runs a one-argument SELECT by brandId and maps
 * each cursor row into a BrandHealthDBObject. Every method first checks that it is not being
 * called from inside a suspending transaction.
 */
package com.zoho.zohosocial.common.data.brandsyncmanager.data.brandhealthmodel;

import android.database.Cursor;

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
public final class BrandHealthDAO_Impl implements BrandHealthDAO {
  // Database that owns the table; every statement below is created against it and every
  // transaction here is begun on it.
  private final RoomDatabase __db;

  // Turns one BrandHealthDBObject into a bound INSERT OR REPLACE statement.
  private final EntityInsertionAdapter<BrandHealthDBObject> __insertionAdapterOfBrandHealthDBObject;

  // Reusable statement that deletes the rows of a single brand; its one placeholder is bound per
  // call.
  private final SharedSQLiteStatement __preparedStmtOfClearBrandHealthDB;

  // Reusable statement that deletes every row in the table, with nothing to bind.
  private final SharedSQLiteStatement __preparedStmtOfClearBrandHealthDB_1;

  public BrandHealthDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBrandHealthDBObject = new EntityInsertionAdapter<BrandHealthDBObject>(__db) {
      @Override
      public String createQuery() {
        // `nullif(?, 0)` sends an id of 0 as NULL and any other id unchanged, so id 0 becomes NULL
        // while id 7 is written as 7; OR REPLACE overwrites a row whose unique key clashes instead
        // of failing.
        return "INSERT OR REPLACE INTO `table_brand_health` (`id`,`brandId`,`followersCount`,`followersCountDifference`,`newFollowersCount`,`newFollowersCountDifference`,`reachCount`,`reachCountDifference`,`postCount`,`postCountDifference`,`engagementCount`,`engagementCountDifference`,`network`,`profileName`,`pictureUrl`,`profileId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BrandHealthDBObject value) {
        // The id is a primitive, so it is bound directly with no null check.
        stmt.bindLong(1, value.getId());
        // Each String field is bound as SQL NULL when it is null, because bindString is not given
        // a null value here.
        if (value.getBrandId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBrandId());
        }
        if (value.getFollowersCount() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFollowersCount());
        }
        if (value.getFollowersCountDifference() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFollowersCountDifference());
        }
        if (value.getNewFollowersCount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNewFollowersCount());
        }
        if (value.getNewFollowersCountDifference() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNewFollowersCountDifference());
        }
        if (value.getReachCount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getReachCount());
        }
        if (value.getReachCountDifference() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getReachCountDifference());
        }
        if (value.getPostCount() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPostCount());
        }
        if (value.getPostCountDifference() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPostCountDifference());
        }
        if (value.getEngagementCount() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEngagementCount());
        }
        if (value.getEngagementCountDifference() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEngagementCountDifference());
        }
        // The network value is a primitive int, bound as a long at position 13 with no null check.
        stmt.bindLong(13, value.getNetwork());
        if (value.getProfileName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getProfileName());
        }
        if (value.getPictureUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPictureUrl());
        }
        if (value.getProfileId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getProfileId());
        }
      }
    };
    this.__preparedStmtOfClearBrandHealthDB = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With `brandId=?`, a NULL argument compares as unknown in SQL, so passing null deletes
        // nothing.
        final String _query = "DELETE FROM table_brand_health WHERE brandId=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearBrandHealthDB_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM table_brand_health";
        return _query;
      }
    };
  }

  @Override
  public void insertBrandHealth(final BrandHealthDBObject brandHealthDBObject) {
    // Room check that throws if this blocking call runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBrandHealthDBObject.insert(brandHealthDBObject);
      // Marks the transaction for commit; if the insert throws, this line is skipped and
      // endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearBrandHealthDB(final String brandId) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared statement, which is why release must run in the finally block below so
    // later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearBrandHealthDB.acquire();
    int _argIndex = 1;
    if (brandId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, brandId);
    }
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded; deleting zero rows is not treated as an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released only after the transaction ends, so the statement goes back for reuse whether or
      // not the delete succeeded.
      __preparedStmtOfClearBrandHealthDB.release(_stmt);
    }
  }

  @Override
  public void clearBrandHealthDB() {
    __db.assertNotSuspendingTransaction();
    // Nothing is bound, so the statement removes all rows for all brands.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearBrandHealthDB_1.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearBrandHealthDB_1.release(_stmt);
    }
  }

  @Override
  public List<BrandHealthDBObject> getBrandHealth(final String brandId) {
    final String _sql = "SELECT * FROM table_brand_health WHERE brandId=?";
    // Takes a pooled query object that has one argument slot, which must be given back by release
    // once the cursor is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null brandId is bound as NULL, which `brandId=?` never matches, so the result is an empty
    // list.
    if (brandId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, brandId);
    }
    __db.assertNotSuspendingTransaction();
    // The `false` and `null` arguments mean the cursor is not copied and no cancellation signal is
    // used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if a
      // column is missing from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfFollowersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followersCount");
      final int _cursorIndexOfFollowersCountDifference = CursorUtil.getColumnIndexOrThrow(_cursor, "followersCountDifference");
      final int _cursorIndexOfNewFollowersCount = CursorUtil.getColumnIndexOrThrow(_cursor, "newFollowersCount");
      final int _cursorIndexOfNewFollowersCountDifference = CursorUtil.getColumnIndexOrThrow(_cursor, "newFollowersCountDifference");
      final int _cursorIndexOfReachCount = CursorUtil.getColumnIndexOrThrow(_cursor, "reachCount");
      final int _cursorIndexOfReachCountDifference = CursorUtil.getColumnIndexOrThrow(_cursor, "reachCountDifference");
      final int _cursorIndexOfPostCount = CursorUtil.getColumnIndexOrThrow(_cursor, "postCount");
      final int _cursorIndexOfPostCountDifference = CursorUtil.getColumnIndexOrThrow(_cursor, "postCountDifference");
      final int _cursorIndexOfEngagementCount = CursorUtil.getColumnIndexOrThrow(_cursor, "engagementCount");
      final int _cursorIndexOfEngagementCountDifference = CursorUtil.getColumnIndexOrThrow(_cursor, "engagementCountDifference");
      final int _cursorIndexOfNetwork = CursorUtil.getColumnIndexOrThrow(_cursor, "network");
      final int _cursorIndexOfProfileName = CursorUtil.getColumnIndexOrThrow(_cursor, "profileName");
      final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
      final int _cursorIndexOfProfileId = CursorUtil.getColumnIndexOrThrow(_cursor, "profileId");
      // The list is sized to the row count up front, and when there are no rows an empty list is
      // returned, never null.
      final List<BrandHealthDBObject> _result = new ArrayList<BrandHealthDBObject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BrandHealthDBObject _item;
        final int _tmpId;
        // Id and network are read with getInt and no isNull check, which matches the insert side
        // binding them as non-null primitives.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpBrandId;
        // Each nullable column goes through isNull first so that SQL NULL stays a Java null
        // instead of being read as a string.
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
        }
        final String _tmpFollowersCount;
        if (_cursor.isNull(_cursorIndexOfFollowersCount)) {
          _tmpFollowersCount = null;
        } else {
          _tmpFollowersCount = _cursor.getString(_cursorIndexOfFollowersCount);
        }
        final String _tmpFollowersCountDifference;
        if (_cursor.isNull(_cursorIndexOfFollowersCountDifference)) {
          _tmpFollowersCountDifference = null;
        } else {
          _tmpFollowersCountDifference = _cursor.getString(_cursorIndexOfFollowersCountDifference);
        }
        final String _tmpNewFollowersCount;
        if (_cursor.isNull(_cursorIndexOfNewFollowersCount)) {
          _tmpNewFollowersCount = null;
        } else {
          _tmpNewFollowersCount = _cursor.getString(_cursorIndexOfNewFollowersCount);
        }
        final String _tmpNewFollowersCountDifference;
        if (_cursor.isNull(_cursorIndexOfNewFollowersCountDifference)) {
          _tmpNewFollowersCountDifference = null;
        } else {
          _tmpNewFollowersCountDifference = _cursor.getString(_cursorIndexOfNewFollowersCountDifference);
        }
        final String _tmpReachCount;
        if (_cursor.isNull(_cursorIndexOfReachCount)) {
          _tmpReachCount = null;
        } else {
          _tmpReachCount = _cursor.getString(_cursorIndexOfReachCount);
        }
        final String _tmpReachCountDifference;
        if (_cursor.isNull(_cursorIndexOfReachCountDifference)) {
          _tmpReachCountDifference = null;
        } else {
          _tmpReachCountDifference = _cursor.getString(_cursorIndexOfReachCountDifference);
        }
        final String _tmpPostCount;
        if (_cursor.isNull(_cursorIndexOfPostCount)) {
          _tmpPostCount = null;
        } else {
          _tmpPostCount = _cursor.getString(_cursorIndexOfPostCount);
        }
        final String _tmpPostCountDifference;
        if (_cursor.isNull(_cursorIndexOfPostCountDifference)) {
          _tmpPostCountDifference = null;
        } else {
          _tmpPostCountDifference = _cursor.getString(_cursorIndexOfPostCountDifference);
        }
        final String _tmpEngagementCount;
        if (_cursor.isNull(_cursorIndexOfEngagementCount)) {
          _tmpEngagementCount = null;
        } else {
          _tmpEngagementCount = _cursor.getString(_cursorIndexOfEngagementCount);
        }
        final String _tmpEngagementCountDifference;
        if (_cursor.isNull(_cursorIndexOfEngagementCountDifference)) {
          _tmpEngagementCountDifference = null;
        } else {
          _tmpEngagementCountDifference = _cursor.getString(_cursorIndexOfEngagementCountDifference);
        }
        final int _tmpNetwork;
        _tmpNetwork = _cursor.getInt(_cursorIndexOfNetwork);
        final String _tmpProfileName;
        if (_cursor.isNull(_cursorIndexOfProfileName)) {
          _tmpProfileName = null;
        } else {
          _tmpProfileName = _cursor.getString(_cursorIndexOfProfileName);
        }
        final String _tmpPictureUrl;
        if (_cursor.isNull(_cursorIndexOfPictureUrl)) {
          _tmpPictureUrl = null;
        } else {
          _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
        }
        final String _tmpProfileId;
        if (_cursor.isNull(_cursorIndexOfProfileId)) {
          _tmpProfileId = null;
        } else {
          _tmpProfileId = _cursor.getString(_cursorIndexOfProfileId);
        }
        // Arguments go in the same order as the table columns, from id through profileId.
        _item = new BrandHealthDBObject(_tmpId,_tmpBrandId,_tmpFollowersCount,_tmpFollowersCountDifference,_tmpNewFollowersCount,_tmpNewFollowersCountDifference,_tmpReachCount,_tmpReachCountDifference,_tmpPostCount,_tmpPostCountDifference,_tmpEngagementCount,_tmpEngagementCountDifference,_tmpNetwork,_tmpProfileName,_tmpPictureUrl,_tmpProfileId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column here maps straight to an int or String, so no type
  // converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
