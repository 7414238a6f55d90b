/*
 * Implements the push configuration queries over the push_config table. One insertion adapter
 * writes userId, deviceId and state, with a shared converter turning the state enum into a string.
 * The same converter turns the state back when reading, and when binding the hasConfigInState
 * argument. Both reads return Flowables that re-run their query whenever push_config changes.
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

import com.syvavia.ekosdk.internal.data.converter.EkoPushConfigStateConverter;
import com.syvavia.ekosdk.internal.data.model.EkoPushConfig;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoPushConfigDao_Impl extends EkoPushConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EkoPushConfig> __insertionAdapterOfEkoPushConfig;

  // Shared by insertion, reading and the state query, so stored and queried state strings come
  // from the same mapping.
  private final EkoPushConfigStateConverter __ekoPushConfigStateConverter = new EkoPushConfigStateConverter();

  public EkoPushConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEkoPushConfig = new EntityInsertionAdapter<EkoPushConfig>(__db) {
      @Override
      public String createQuery() {
        // Placeholders follow userId, deviceId, state; a row clashing with an existing key is
        // replaced rather than rejected.
        return "INSERT OR REPLACE INTO `push_config` (`userId`,`deviceId`,`state`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoPushConfig value) {
        if (value.getUserId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserId());
        }
        if (value.getDeviceId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDeviceId());
        }
        final String _tmp = __ekoPushConfigStateConverter.ekoPushConfigStateToString(value.getState());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
  }

  @Override
  public void insert(final EkoPushConfig config) {
    // Fails fast inside a suspending transaction; the insert rolls back if binding or execution
    // throws before setTransactionSuccessful.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoPushConfig.insert(config);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<EkoPushConfig> getPushConfig(final String userId) {
    final String _sql = "SELECT * from push_config where userId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Runs the Callable on subscription and after each change to push_config; a null result, when
    // the user has no row, is not emitted.
    return RxRoom.createFlowable(__db, false, new String[]{"push_config"}, new Callable<EkoPushConfig>() {
      @Override
      public EkoPushConfig call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow makes a missing column throw instead of leaving a field unset.
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final EkoPushConfig _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
            final String _tmpDeviceId = _cursor.isNull(_cursorIndexOfDeviceId) ? null : _cursor.getString(_cursorIndexOfDeviceId);
            final String _tmp = _cursor.isNull(_cursorIndexOfState) ? null : _cursor.getString(_cursorIndexOfState);
            // The stored string, or null for SQL NULL, is mapped back to the State enum by the
            // converter.
            final EkoPushConfig.State _tmpState = __ekoPushConfigStateConverter.stringToEkoPushConfigState(_tmp);
            _result = new EkoPushConfig(_tmpUserId, _tmpDeviceId, _tmpState);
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
        // Kept until the Callable is collected, since every re-query reuses this statement with
        // the same binding.
        _statement.release();
      }
    });
  }

  @Override
  Flowable<Boolean> hasConfigInState(final EkoPushConfig.State state) {
    final String _sql = "SELECT EXISTS(SELECT 1 from push_config where state = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The state is bound as the converter's string, so it compares equal to what insert stored; a
    // null string binds SQL NULL, which matches no row.
    final String _tmp = __ekoPushConfigStateConverter.ekoPushConfigStateToString(state);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"push_config"}, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            // EXISTS yields a single integer column: 1 when some row has the state and 0
            // otherwise, so 1 becomes true and 0 becomes false.
            final Integer _tmp_1 = _cursor.isNull(0) ? null : _cursor.getInt(0);
            _result = _tmp_1 == null ? null : _tmp_1 != 0;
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
