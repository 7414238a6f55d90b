/*
 * Room implementation of the account table, whose rows hold a userId, access and refresh tokens, a
 * device id, an isActive flag and the last inactive channel ids query. Writes go through
 * insertion, deletion and update adapters or two reusable compiled statements, each in its own
 * transaction that commits only after setTransactionSuccessful, and the three methods that call
 * into the superclass are wrapped the same way. Reads build a RoomSQLiteQuery and map rows with
 * accountFromCursor: Flowables re-run it whenever the account table changes, the Maybe runs it on
 * subscription, and the Now methods run it on the calling thread.
 */
package com.syvavia.ekosdk.internal.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syvavia.ekosdk.internal.api.dto.EkoInactiveChannelIdsDto;
import com.syvavia.ekosdk.internal.data.model.EkoAccount;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoAccountDao_Impl extends EkoAccountDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EkoAccount> __insertionAdapterOfEkoAccount;

  private final EntityDeletionOrUpdateAdapter<EkoAccount> __deletionAdapterOfEkoAccount;

  private final EntityDeletionOrUpdateAdapter<EkoAccount> __updateAdapterOfEkoAccount;

  // Compiled once and reused through acquire and release, so repeated calls do not prepare the SQL
  // again.
  private final SharedSQLiteStatement __preparedStmtOfSetAllIsActive;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastInactiveChannelIdsQueryInternal;

  public EkoAccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE deletes any row that clashes on a key or unique constraint before
    // inserting, so inserting an existing account overwrites it.
    this.__insertionAdapterOfEkoAccount = new EntityInsertionAdapter<EkoAccount>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `account` (`userId`,`accessToken`,`refreshToken`,`deviceId`,`isActive`,`lastInactiveChannelIdsQuery`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoAccount value) {
        bindAccount(stmt, value);
      }
    };
    // Deletes by userId alone; the other fields of the passed account play no part.
    this.__deletionAdapterOfEkoAccount = new EntityDeletionOrUpdateAdapter<EkoAccount>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `account` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoAccount value) {
        // A null userId binds NULL, and userId = NULL is never true in SQL, so nothing is deleted.
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
      }
    };
    // Placeholder 7 is the WHERE key and gets the same userId as placeholder 1, so the update only
    // rewrites the matching row and never moves it to another id; if no row matches, nothing is
    // written.
    this.__updateAdapterOfEkoAccount = new EntityDeletionOrUpdateAdapter<EkoAccount>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `account` SET `userId` = ?,`accessToken` = ?,`refreshToken` = ?,`deviceId` = ?,`isActive` = ?,`lastInactiveChannelIdsQuery` = ? WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoAccount value) {
        bindAccount(stmt, value);
        if (value.getUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserId());
        }
      }
    };
    // No WHERE clause: every account row gets the same isActive value.
    this.__preparedStmtOfSetAllIsActive = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE account SET isActive = ?";
      }
    };
    this.__preparedStmtOfUpdateLastInactiveChannelIdsQueryInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE account set lastInactiveChannelIdsQuery = ? where userId = ?";
      }
    };
  }

  // Placeholders 1 to 6 follow the column order of the INSERT and of the UPDATE's SET list.
  private static void bindAccount(SupportSQLiteStatement stmt, EkoAccount value) {
    if (value.getUserId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getUserId());
    }
    if (value.getAccessToken() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getAccessToken());
    }
    if (value.getRefreshToken() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getRefreshToken());
    }
    if (value.getDeviceId() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getDeviceId());
    }
    // Booleans are stored as 1 or 0; accountFromCursor reads any nonzero value back as true.
    final int _tmp = value.isActive() ? 1 : 0;
    stmt.bindLong(5, _tmp);
    if (value.getLastInactiveChannelIdsQuery() == null) {
      stmt.bindNull(6);
    } else {
      stmt.bindString(6, value.getLastInactiveChannelIdsQuery());
    }
  }

  @Override
  void insert(final EkoAccount account) {
    // Throws if called while a suspending Room transaction is active, where a blocking call like
    // this one is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoAccount.insert(account);
      // Marking success before endTransaction is what commits; an exception skips it, so the
      // finally block rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final EkoAccount account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEkoAccount.handle(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final EkoAccount account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfEkoAccount.handle(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The @Transaction methods run the superclass logic inside one transaction, which the writes it
  // makes through this DAO join.
  @Override
  public EkoAccount activateAccount(final String userId) {
    // No assertNotSuspendingTransaction here, unlike the single-statement writes; the superclass
    // body runs between begin and end, and any exception it throws leaves the transaction unmarked
    // and rolled back.
    __db.beginTransaction();
    try {
      EkoAccount _result = super.activateAccount(userId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deactivateAccount(final String userId) {
    __db.beginTransaction();
    try {
      super.deactivateAccount(userId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLastInactiveChannelIdsQuery(final EkoInactiveChannelIdsDto ekoInactiveChannelIdsDto) {
    __db.beginTransaction();
    try {
      super.updateLastInactiveChannelIdsQuery(ekoInactiveChannelIdsDto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void setAllIsActive(final boolean isActive) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetAllIsActive.acquire();
    int _argIndex = 1;
    final int _tmp = isActive ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and even on failure, so the shared statement goes back for
      // the next call.
      __preparedStmtOfSetAllIsActive.release(_stmt);
    }
  }

  @Override
  void updateLastInactiveChannelIdsQueryInternal(final String userId,
      final String lastInactiveChannelIdsQuery) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastInactiveChannelIdsQueryInternal.acquire();
    // Parameters are bound in the order they appear in the SQL, not in the method's order.
    int _argIndex = 1;
    if (lastInactiveChannelIdsQuery == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastInactiveChannelIdsQuery);
    }
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLastInactiveChannelIdsQueryInternal.release(_stmt);
    }
  }

  @Override
  public Flowable<List<EkoAccount>> getAll() {
    final String _sql = "SELECT * from account";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs the query on subscription and after every change Room records in the account table,
    // emitting the whole list each time.
    return RxRoom.createFlowable(__db, false, new String[]{"account"}, new Callable<List<EkoAccount>>() {
      @Override
      public List<EkoAccount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the row count; an empty table yields an empty list, which is still emitted.
          final List<EkoAccount> _result = new ArrayList<EkoAccount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(accountFromCursor(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is reused by each re-run of the Flowable, so it is released only when the
      // Callable itself is garbage collected, not after one call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<EkoAccount> getByIdFlowable(final String userId) {
    final RoomSQLiteQuery _statement = byIdStatement(userId);
    // When no row has this id the callable returns null, and RxRoom's Flowable skips that emission
    // rather than sending an item.
    return RxRoom.createFlowable(__db, false, new String[]{"account"}, new Callable<EkoAccount>() {
      @Override
      public EkoAccount call() throws Exception {
        return firstAccount(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<EkoAccount> getByIdMaybe(final String userId) {
    final RoomSQLiteQuery _statement = byIdStatement(userId);
    // A null result completes the Maybe empty.
    return Maybe.fromCallable(new Callable<EkoAccount>() {
      @Override
      public EkoAccount call() throws Exception {
        return firstAccount(_statement);
      }

      // Released on garbage collection, since each subscription to the Maybe runs the same
      // statement again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  EkoAccount getByIdNow(final String userId) {
    // Runs the query once on the calling thread and returns null when no account has this id; the
    // statement is released in finally as soon as it has run.
    final RoomSQLiteQuery _statement = byIdStatement(userId);
    __db.assertNotSuspendingTransaction();
    try {
      return firstAccount(_statement);
    } finally {
      _statement.release();
    }
  }

  @Override
  Flowable<EkoAccount> getByIsActiveFlowable(final boolean isActive) {
    final RoomSQLiteQuery _statement = byIsActiveStatement(isActive);
    return RxRoom.createFlowable(__db, false, new String[]{"account"}, new Callable<EkoAccount>() {
      @Override
      public EkoAccount call() throws Exception {
        return firstAccount(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  EkoAccount getByIsActiveNow(final boolean isActive) {
    final RoomSQLiteQuery _statement = byIsActiveStatement(isActive);
    __db.assertNotSuspendingTransaction();
    try {
      return firstAccount(_statement);
    } finally {
      _statement.release();
    }
  }

  // Takes a fresh one-parameter query from the pool for each call; ownership passes to the caller,
  // which must release it.
  private static RoomSQLiteQuery byIdStatement(final String userId) {
    final String _sql = "SELECT * from account where userId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and userId = NULL matches no row in SQL, so a null id always finds
    // nothing.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return _statement;
  }

  private static RoomSQLiteQuery byIsActiveStatement(final boolean isActive) {
    // LIMIT 1 with no ORDER BY: if several rows share this isActive value, which one comes back is
    // not fixed by the query.
    final String _sql = "SELECT * from account where isActive = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Same 1 or 0 encoding that bindAccount writes.
    final int _tmp = isActive ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    return _statement;
  }

  // Maps the first row, or returns null when there is none.
  private EkoAccount firstAccount(final RoomSQLiteQuery _statement) {
    // The cursor is not copied into memory first (false) and no cancellation signal is given
    // (null).
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      if (_cursor.moveToFirst()) {
        return accountFromCursor(_cursor);
      } else {
        return null;
      }
    } finally {
      // Closed in finally so the cursor is freed whether or not mapping throws.
      _cursor.close();
    }
  }

  private static EkoAccount accountFromCursor(final Cursor _cursor) {
    // Columns are looked up by name, so table column order does not matter; a missing column
    // throws rather than reading the wrong index.
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
    final int _cursorIndexOfAccessToken = CursorUtil.getColumnIndexOrThrow(_cursor, "accessToken");
    final int _cursorIndexOfRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshToken");
    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
    final int _cursorIndexOfLastInactiveChannelIdsQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "lastInactiveChannelIdsQuery");
    final EkoAccount _item = new EkoAccount();
    _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
    _item.setAccessToken(_cursor.isNull(_cursorIndexOfAccessToken) ? null : _cursor.getString(_cursorIndexOfAccessToken));
    _item.setRefreshToken(_cursor.isNull(_cursorIndexOfRefreshToken) ? null : _cursor.getString(_cursorIndexOfRefreshToken));
    _item.setDeviceId(_cursor.isNull(_cursorIndexOfDeviceId) ? null : _cursor.getString(_cursorIndexOfDeviceId));
    _item.setActive(_cursor.getInt(_cursorIndexOfIsActive) != 0);
    _item.setLastInactiveChannelIdsQuery(_cursor.isNull(_cursorIndexOfLastInactiveChannelIdsQuery) ? null : _cursor.getString(_cursorIndexOfLastInactiveChannelIdsQuery));
    return _item;
  }

  // Empty because every column here is text or a boolean stored as an integer, so no TypeConverter
  // is needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
