/*
 * Room implementation of the api key DAO. Insert binds id and apiKey into an INSERT OR REPLACE
 * inside its own transaction, and both reads share readApiKey, which maps the first row of the
 * api_key table or returns null when it is empty. The Flowable re-runs that query whenever Room
 * sees api_key change, while the Maybe runs it once per subscription and completes empty on null.
 */
package com.syvavia.ekosdk.internal.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syvavia.ekosdk.internal.data.model.EkoApiKey;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoApiKeyDao_Impl extends EkoApiKeyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EkoApiKey> __insertionAdapterOfEkoApiKey;

  public EkoApiKeyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEkoApiKey = new EntityInsertionAdapter<EkoApiKey>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes on a key or unique constraint is removed first, so inserting under an
        // existing id overwrites the stored key.
        return "INSERT OR REPLACE INTO `api_key` (`id`,`apiKey`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoApiKey value) {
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
      }
    };
  }

  @Override
  public void insert(final EkoApiKey apiKey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoApiKey.insert(apiKey);
      // Commits only if the insert returned; an exception skips this and endTransaction rolls
      // back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<EkoApiKey> getCurrentApiKeyFlowable() {
    final String _sql = "SELECT * from api_key LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A null from readApiKey, as on an empty table, is not emitted, so subscribers see nothing
    // until a key is stored.
    return RxRoom.createFlowable(__db, false, new String[]{"api_key"}, new Callable<EkoApiKey>() {
      @Override
      public EkoApiKey call() throws Exception {
        return readApiKey(_statement);
      }

      // The statement is shared by every re-run of the query, so it is released only when the
      // Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<EkoApiKey> getCurrentApiKey() {
    final String _sql = "SELECT * from api_key LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A null result completes the Maybe empty.
    return Maybe.fromCallable(new Callable<EkoApiKey>() {
      @Override
      public EkoApiKey call() throws Exception {
        return readApiKey(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private EkoApiKey readApiKey(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "apiKey");
      final EkoApiKey _result;
      // An empty table leaves moveToFirst false, giving null.
      if (_cursor.moveToFirst()) {
        _result = new EkoApiKey();
        _result.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId));
        _result.setApiKey(_cursor.isNull(_cursorIndexOfApiKey) ? null : _cursor.getString(_cursorIndexOfApiKey));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
