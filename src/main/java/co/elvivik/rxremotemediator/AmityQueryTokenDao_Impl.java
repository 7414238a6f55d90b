/*
 * Saves and reads paging tokens and paging ids in a Room SQLite database, keyed by a hash and
 * nonce pair, and wraps each operation in an RxJava Completable or Maybe that does its work only
 * when subscribed. The constructor builds two insert adapters and two reusable delete statements,
 * all bound to one RoomDatabase. Each write method opens a transaction, runs its statement, marks
 * success and ends the transaction. Each query binds its arguments at call time, then on
 * subscription reads at most one row into an AmityQueryToken and completes empty when nothing
 * matches. The Map-based overloads hand off to AmityQueryTokenDao.DefaultImpls, passing this DAO.
 */
package co.elvivik.rxremotemediator;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Maybe;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class AmityQueryTokenDao_Impl implements AmityQueryTokenDao {
  /**
   * Every adapter, statement and query in this class runs against this one database.
   */
  private final RoomDatabase __db;

  /**
   * Turns an AmityQueryToken into one row of amity_query_token.
   */
  private final EntityInsertionAdapter<AmityQueryToken> __insertionAdapterOfAmityQueryToken;

  private final EntityInsertionAdapter<AmityPagingId> __insertionAdapterOfAmityPagingId;

  /**
   * Compiled once and shared between calls, so each use must acquire it and release it when done.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAfterPageNumber;

  private final SharedSQLiteStatement __preparedStmtOfDeletePagingIdsFrom;

  /**
   * Only builds the adapters and statements here; no SQL runs until a returned Completable or
   * Maybe is subscribed.
   */
  public AmityQueryTokenDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAmityQueryToken = new EntityInsertionAdapter<AmityQueryToken>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE replaces a row that clashes on a unique or primary key instead of
        // failing, so saving a token again overwrites the stored one.
        return "INSERT OR REPLACE INTO `amity_query_token` (`hash`,`nonce`,`pageNumber`,`next`,`previous`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AmityQueryToken value) {
        // Placeholder positions follow the column list: 1 hash, 2 nonce, 3 pageNumber, 4 next, 5
        // previous.
        stmt.bindLong(1, value.getHash());
        stmt.bindLong(2, value.getNonce());
        stmt.bindLong(3, value.getPageNumber());
        // Android's bindString rejects null, so a missing next or previous is stored as SQL NULL
        // instead.
        if (value.getNext() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNext());
        }
        if (value.getPrevious() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPrevious());
        }
      }
    };
    this.__insertionAdapterOfAmityPagingId = new EntityInsertionAdapter<AmityPagingId>(__db) {
      @Override
      public String createQuery() {
        // Uses the same replace-on-conflict rule as the token table, with columns hash, nonce,
        // position, id.
        return "INSERT OR REPLACE INTO `amity_paging_id` (`hash`,`nonce`,`position`,`id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AmityPagingId value) {
        stmt.bindLong(1, value.getHash());
        stmt.bindLong(2, value.getNonce());
        stmt.bindLong(3, value.getPosition());
        // A null id is stored as SQL NULL, since bindString cannot take null.
        if (value.getId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAfterPageNumber = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict, so the given page survives. For example, pageNumber 2 removes
        // pages 3, 4 and later for that hash and nonce, and keeps pages 1 and 2.
        final String _query = "delete from amity_query_token where pageNumber > ? and nonce = ? and hash = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePagingIdsFrom = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the page delete, this comparison is inclusive. For example, position 20 removes
        // positions 20, 21 and later, and keeps 0 to 19.
        final String _query = "delete from amity_paging_id where position >= ? and nonce = ? and hash = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable insertToken(final AmityQueryToken token) {
    // fromCallable defers the insert until subscription, so each subscription inserts the token
    // again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAmityQueryToken.insert(token);
          // Marking success before endTransaction is what commits; if insert throws, this line is
          // skipped and endTransaction rolls the insert back.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertPagingIds(final List<AmityPagingId> pagingIds) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is written in one transaction, so either every row commits or none
          // does. An empty list commits nothing.
          __insertionAdapterOfAmityPagingId.insert(pagingIds);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAfterPageNumber(final int pageNumber, final int nonce, final int hash) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // acquire hands out the shared statement, or a new one while it is in use; the finally
        // block must give it back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAfterPageNumber.acquire();
        int _argIndex = 1;
        // Parameters arrive as pageNumber, nonce, hash, and must be bound in the SQL's order:
        // pageNumber, then nonce, then hash.
        _stmt.bindLong(_argIndex, pageNumber);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, nonce);
        _argIndex = 3;
        _stmt.bindLong(_argIndex, hash);
        // Binding happens before the transaction opens; only the delete itself runs inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released after the transaction ends, so the statement is not handed out again while it
          // still runs.
          __preparedStmtOfDeleteAfterPageNumber.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deletePagingIdsFrom(final int position, final int nonce, final int hash) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePagingIdsFrom.acquire();
        // Positions 1 to 3 match position, nonce and hash in the delete SQL.
        _stmt.bindLong(1, position);
        _stmt.bindLong(2, nonce);
        _stmt.bindLong(3, hash);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletePagingIdsFrom.release(_stmt);
        }
      }
    });
  }

  @Override
  public Maybe<AmityQueryToken> getFirstQueryToken(final int hash, final int nonce) {
    // Ascending order with limit 1 picks the lowest page. For example, with pages 1, 2 and 3
    // stored, page 1 is returned.
    final String _sql = "select * from amity_query_token where hash = ? and nonce = ? order by pageNumber asc limit 1";
    // Arguments are bound now, at call time, so every subscription to the returned Maybe runs the
    // same query with the same values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hash);
    _argIndex = 2;
    _statement.bindLong(_argIndex, nonce);
    return Maybe.fromCallable(new Callable<AmityQueryToken>() {
      @Override
      public AmityQueryToken call() throws Exception {
        // Runs the query on whichever thread subscribes; false asks for the cursor as returned,
        // without copying it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, and a missing column throws instead of reading the wrong
          // field.
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
          final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
          final int _cursorIndexOfPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "previous");
          final AmityQueryToken _result;
          // moveToFirst is false when no row matches; _result stays null, and a null return from
          // Maybe.fromCallable completes the Maybe empty instead of emitting.
          if(_cursor.moveToFirst()) {
            _result = new AmityQueryToken();
            final int _tmpHash;
            _tmpHash = _cursor.getInt(_cursorIndexOfHash);
            _result.setHash(_tmpHash);
            final int _tmpNonce;
            _tmpNonce = _cursor.getInt(_cursorIndexOfNonce);
            _result.setNonce(_tmpNonce);
            final int _tmpPageNumber;
            _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
            _result.setPageNumber(_tmpPageNumber);
            final String _tmpNext;
            // Checking isNull keeps a stored SQL NULL as a Java null in next.
            if (_cursor.isNull(_cursorIndexOfNext)) {
              _tmpNext = null;
            } else {
              _tmpNext = _cursor.getString(_cursorIndexOfNext);
            }
            _result.setNext(_tmpNext);
            final String _tmpPrevious;
            if (_cursor.isNull(_cursorIndexOfPrevious)) {
              _tmpPrevious = null;
            } else {
              _tmpPrevious = _cursor.getString(_cursorIndexOfPrevious);
            }
            _result.setPrevious(_tmpPrevious);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even when reading a column throws.
          _cursor.close();
        }
      }

      // The query is released only when this callable is garbage collected, not after call,
      // because the Maybe may be subscribed more than once.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<AmityQueryToken> getLastQueryToken(final int hash, final int nonce) {
    // Descending order with limit 1 picks the highest page. For example, with pages 1, 2 and 3
    // stored, page 3 is returned.
    final String _sql = "select * from amity_query_token where hash = ? and nonce = ? order by pageNumber desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hash);
    _argIndex = 2;
    _statement.bindLong(_argIndex, nonce);
    return Maybe.fromCallable(new Callable<AmityQueryToken>() {
      @Override
      public AmityQueryToken call() throws Exception {
        // Same row mapping as getFirstQueryToken; only the sort order differs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
          final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
          final int _cursorIndexOfPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "previous");
          final AmityQueryToken _result;
          if (_cursor.moveToFirst()) {
            _result = new AmityQueryToken();
            final int _tmpHash;
            _tmpHash = _cursor.getInt(_cursorIndexOfHash);
            _result.setHash(_tmpHash);
            final int _tmpNonce;
            _tmpNonce = _cursor.getInt(_cursorIndexOfNonce);
            _result.setNonce(_tmpNonce);
            final int _tmpPageNumber;
            _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
            _result.setPageNumber(_tmpPageNumber);
            final String _tmpNext;
            if (_cursor.isNull(_cursorIndexOfNext)) {
              _tmpNext = null;
            } else {
              _tmpNext = _cursor.getString(_cursorIndexOfNext);
            }
            _result.setNext(_tmpNext);
            final String _tmpPrevious;
            if (_cursor.isNull(_cursorIndexOfPrevious)) {
              _tmpPrevious = null;
            } else {
              _tmpPrevious = _cursor.getString(_cursorIndexOfPrevious);
            }
            _result.setPrevious(_tmpPrevious);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<AmityQueryToken> getTokenByPageNumber(final int pageNumber, final int hash,
      final int nonce) {
    // Argument order here is pageNumber, hash, nonce. The query has no ORDER BY, so if several
    // rows share these values, which one limit 1 picks is not defined.
    final String _sql = "select * from amity_query_token where pageNumber = ? and hash = ? and nonce = ? limit 1";
    // The 3 sets the number of bind slots and must match the three placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, pageNumber);
    _argIndex = 2;
    _statement.bindLong(_argIndex, hash);
    _argIndex = 3;
    _statement.bindLong(_argIndex, nonce);
    return Maybe.fromCallable(new Callable<AmityQueryToken>() {
      @Override
      public AmityQueryToken call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
          final int _cursorIndexOfNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "nonce");
          final int _cursorIndexOfPageNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "pageNumber");
          final int _cursorIndexOfNext = CursorUtil.getColumnIndexOrThrow(_cursor, "next");
          final int _cursorIndexOfPrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "previous");
          final AmityQueryToken _result;
          // No matching page gives a null result, so the Maybe completes empty.
          if(_cursor.moveToFirst()) {
            _result = new AmityQueryToken();
            final int _tmpHash;
            _tmpHash = _cursor.getInt(_cursorIndexOfHash);
            _result.setHash(_tmpHash);
            final int _tmpNonce;
            _tmpNonce = _cursor.getInt(_cursorIndexOfNonce);
            _result.setNonce(_tmpNonce);
            final int _tmpPageNumber;
            _tmpPageNumber = _cursor.getInt(_cursorIndexOfPageNumber);
            _result.setPageNumber(_tmpPageNumber);
            final String _tmpNext;
            if (_cursor.isNull(_cursorIndexOfNext)) {
              _tmpNext = null;
            } else {
              _tmpNext = _cursor.getString(_cursorIndexOfNext);
            }
            _result.setNext(_tmpNext);
            final String _tmpPrevious;
            if (_cursor.isNull(_cursorIndexOfPrevious)) {
              _tmpPrevious = null;
            } else {
              _tmpPrevious = _cursor.getString(_cursorIndexOfPrevious);
            }
            _result.setPrevious(_tmpPrevious);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when the callable is collected, matching the other two queries.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Map-based form: takes query parameters instead of a hash and hands them, with this DAO, to
   * DefaultImpls.
   */
  @Override
  public Completable deleteAfterPageNumber(final int pageNumber,
      final Map<String, ?> queryParameters, final int nonce) {
    return AmityQueryTokenDao.DefaultImpls.deleteAfterPageNumber(this, pageNumber, queryParameters, nonce);
  }

  /**
   * Delegates with this DAO, the map and nonce; the result is whatever DefaultImpls returns.
   */
  @Override
  public Maybe<AmityQueryToken> getFirstQueryToken(final Map<String, ?> queryParameters,
      final int nonce) {
    return AmityQueryTokenDao.DefaultImpls.getFirstQueryToken(this, queryParameters, nonce);
  }

  @Override
  public Maybe<AmityQueryToken> getLastQueryToken(final Map<String, ?> queryParameters,
      final int nonce) {
    return AmityQueryTokenDao.DefaultImpls.getLastQueryToken(this, queryParameters, nonce);
  }

  /**
   * Unlike the int-based overload, this one returns Maybe<String>, produced by DefaultImpls.
   */
  @Override
  public Maybe<String> getTokenByPageNumber(final int pageNumber,
      final Map<String, ?> queryParameters, final int nonce) {
    return AmityQueryTokenDao.DefaultImpls.getTokenByPageNumber(this, pageNumber, queryParameters, nonce);
  }

  /**
   * This DAO needs no type converters, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
