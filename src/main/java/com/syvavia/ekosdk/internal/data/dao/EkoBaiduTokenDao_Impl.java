/*
 * Room implementation of EkoBaiduTokenDao for the baidu_token table. Inserts bind all five columns
 * into an INSERT OR REPLACE, updateToken rewrites token, userId and channelId through a reusable
 * compiled statement, and both reads map the first row through readBaiduToken, which returns null
 * for an empty table. insertOrUpdate wraps the superclass logic, which reads the current row and
 * inserts only when the api key differs, in one transaction so the read and the insert commit or
 * roll back together.
 */
package com.syvavia.ekosdk.internal.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syvavia.ekosdk.internal.data.model.EkoBaiduToken;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoBaiduTokenDao_Impl extends EkoBaiduTokenDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EkoBaiduToken> __insertionAdapterOfEkoBaiduToken;

  private final SharedSQLiteStatement __preparedStmtOfUpdateToken;

  public EkoBaiduTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // A conflict on a key or unique constraint replaces the old row entirely, including its token,
    // userId and channelId columns.
    this.__insertionAdapterOfEkoBaiduToken = new EntityInsertionAdapter<EkoBaiduToken>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `baidu_token` (`id`,`apiKey`,`token`,`userId`,`channelId`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoBaiduToken value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getApiKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getApiKey());
        }
        if (value.getToken() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getToken());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChannelId());
        }
      }
    };
    // No WHERE clause: every row in baidu_token is rewritten, which matches the reads that treat
    // the table as a single row.
    this.__preparedStmtOfUpdateToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE baidu_token SET token = ?, userId = ?, channelId = ?";
      }
    };
  }

  @Override
  void insert(final EkoBaiduToken token) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoBaiduToken.insert(token);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final EkoBaiduToken token) {
    // No assertNotSuspendingTransaction here; the read and write made by the superclass run inside
    // this transaction, and an exception from either leaves it unmarked so endTransaction rolls
    // back.
    __db.beginTransaction();
    try {
      super.insertOrUpdate(token);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateToken(final String token, final String userId, final String channelId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateToken.acquire();
    // Bound in the SQL's placeholder order, token, then userId, then channelId; a null argument
    // stores NULL.
    int _argIndex = 1;
    if (token == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, token);
    }
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returned to the shared statement after endTransaction, even when the update throws.
      __preparedStmtOfUpdateToken.release(_stmt);
    }
  }

  @Override
  public Flowable<EkoBaiduToken> getBaiduToken() {
    final String _sql = "SELECT * from baidu_token LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs on subscription and each time baidu_token changes; a null from an empty table is not
    // emitted.
    return RxRoom.createFlowable(__db, false, new String[]{"baidu_token"}, new Callable<EkoBaiduToken>() {
      @Override
      public EkoBaiduToken call() throws Exception {
        return readBaiduToken(_statement);
      }

      // The statement serves every re-run, so it is released only when the Callable is garbage
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  EkoBaiduToken getBaiduTokenNow() {
    final String _sql = "SELECT * from baidu_token LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A blocking read that insertOrUpdate makes inside its transaction; the statement is released
    // right after the single query.
    __db.assertNotSuspendingTransaction();
    try {
      return readBaiduToken(_statement);
    } finally {
      _statement.release();
    }
  }

  private EkoBaiduToken readBaiduToken(final RoomSQLiteQuery _statement) {
    // The cursor is not copied into memory first (false) and no cancellation signal is given
    // (null).
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so a missing column throws instead of mapping the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "apiKey");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final EkoBaiduToken _result;
      if (_cursor.moveToFirst()) {
        // The constructor takes the api key; the other columns go through setters.
        _result = new EkoBaiduToken(_cursor.isNull(_cursorIndexOfApiKey) ? null : _cursor.getString(_cursorIndexOfApiKey));
        _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
        _result.setToken(_cursor.isNull(_cursorIndexOfToken) ? null : _cursor.getString(_cursorIndexOfToken));
        _result.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
        _result.setChannelId(_cursor.isNull(_cursorIndexOfChannelId) ? null : _cursor.getString(_cursorIndexOfChannelId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closed in finally so the cursor is freed even if a getter throws.
      _cursor.close();
    }
  }

  // Empty because every column is plain text, so no TypeConverter is required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
