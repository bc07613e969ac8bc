/*
 * Stores, reads and deletes drafts in the offline_drafts table, where each row holds four nullable
 * string columns. The constructor prepares the write statements once: an insert adapter and two
 * shared delete statements. Each write then runs in its own transaction, so a failure rolls back.
 * The query binds a portal and brand filter and builds one OfflineDraft per row, in column order
 * timestamp, portalID, brandId, postInfo.
 */
package com.zoho.zohosocial.database.offlinedrafts;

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
public final class OfflineDraftDAO_Impl implements OfflineDraftDAO {
  // Every statement and transaction here runs against this database; all four fields are set once
  // in the constructor and never reassigned.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OfflineDraft> __insertionAdapterOfOfflineDraft;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDraft;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDrafts;

  public OfflineDraftDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds draft fields to placeholders 1 to 4 in column-list order, turning a null getter value
    // into SQL NULL; with OR REPLACE, a draft colliding with an existing row on a unique or
    // primary key overwrites that row instead of failing.
    this.__insertionAdapterOfOfflineDraft = new EntityInsertionAdapter<OfflineDraft>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `offline_drafts` (`timestamp`,`portalID`,`brandId`,`postInfo`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OfflineDraft value) {
        if (value.getTimestamp() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTimestamp());
        }
        if (value.getPortalID() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPortalID());
        }
        if (value.getBrandId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBrandId());
        }
        if (value.getPostInfo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPostInfo());
        }
      }
    };
    // The shared statements are compiled once and reused through acquire and release, so each
    // caller must release in a finally block.
    this.__preparedStmtOfDeleteDraft = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM offline_drafts WHERE timestamp=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllDrafts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM offline_drafts";
        return _query;
      }
    };
  }

  @Override
  public void insertDraft(final OfflineDraft offlineDraft) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOfflineDraft.insert(offlineDraft);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDraft(final String timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDraft.acquire();
    int _argIndex = 1;
    // A null timestamp binds NULL, and timestamp=NULL is never true in SQL, so nothing is deleted.
    if (timestamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, timestamp);
    }
    // The statement is bound before the transaction opens and released after endTransaction in the
    // finally, so it is returned even when the delete throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDraft.release(_stmt);
    }
  }

  @Override
  public void deleteAllDrafts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDrafts.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllDrafts.release(_stmt);
    }
  }

  @Override
  public List<OfflineDraft> getOfflineDrafts(final String portalId, final String brandId) {
    // LIKE treats % and _ in the arguments as wildcards and, in SQLite, ignores ASCII case, so
    // "abc" also matches "ABC"; a null argument makes the comparison NULL and returns no rows.
    final String _sql = "SELECT * FROM offline_drafts WHERE portalID LIKE ? AND brandId LIKE?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (portalId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, portalId);
    }
    _argIndex = 2;
    if (brandId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, brandId);
    }
    __db.assertNotSuspendingTransaction();
    // Reads outside any transaction; the cursor is closed and the pooled query released in the
    // finally, even if building a row throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are located by name, so a result missing any of them throws before any row is
      // read.
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfPortalID = CursorUtil.getColumnIndexOrThrow(_cursor, "portalID");
      final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brandId");
      final int _cursorIndexOfPostInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "postInfo");
      // Presized to the row count; no match yields an empty list, never null.
      final List<OfflineDraft> _result = new ArrayList<OfflineDraft>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OfflineDraft _item;
        final String _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getString(_cursorIndexOfTimestamp);
        }
        final String _tmpPortalID;
        if (_cursor.isNull(_cursorIndexOfPortalID)) {
          _tmpPortalID = null;
        } else {
          _tmpPortalID = _cursor.getString(_cursorIndexOfPortalID);
        }
        final String _tmpBrandId;
        if (_cursor.isNull(_cursorIndexOfBrandId)) {
          _tmpBrandId = null;
        } else {
          _tmpBrandId = _cursor.getString(_cursorIndexOfBrandId);
        }
        final String _tmpPostInfo;
        if (_cursor.isNull(_cursorIndexOfPostInfo)) {
          _tmpPostInfo = null;
        } else {
          _tmpPostInfo = _cursor.getString(_cursorIndexOfPostInfo);
        }
        _item = new OfflineDraft(_tmpTimestamp,_tmpPortalID,_tmpBrandId,_tmpPostInfo);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed because every column maps directly to a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
