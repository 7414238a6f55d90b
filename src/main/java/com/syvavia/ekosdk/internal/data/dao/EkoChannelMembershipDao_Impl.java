/*
 * Stores and reads channel membership rows in the channel_membership table through Room. Writes go
 * through three paths: an insert-or-replace adapter, delete and update adapters that find a row by
 * channelId and userId, and six precompiled shared statements for targeted updates and deletes.
 * Each entity field maps to one column. Nullable Booleans become 1, 0 or NULL, and roles,
 * permissions and the two DateTime stamps pass through converter fields that serve both the write
 * and the read direction. Reads come in four forms: a Flowable that re-queries when the table
 * changes, a blocking single-row lookup, and two paged queries whose SQL is built per call to fit
 * the memberships and roles lists. Every write runs in a transaction that is ended in a finally
 * block, and each shared statement is released in that same block.
 */
package com.syvavia.ekosdk.internal.data.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvivik.socialcloud.sdk.core.permission.AmityPermissions;
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles;
import com.elvivik.socialcloud.sdk.socket.util.DateTimeTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.EkoPermissionsTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.EkoRolesTypeConverter;
import com.syvavia.ekosdk.internal.entity.ChannelMembershipEntity;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Implements the abstract EkoChannelMembershipDao against one RoomDatabase, covering both its
 * public methods and the package-private Impl methods it declares.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoChannelMembershipDao_Impl extends EkoChannelMembershipDao {
  // Every adapter, shared statement, query and transaction in this class is tied to this database
  // in the constructor, so it must be the database that owns channel_membership and channel_role.
  private final RoomDatabase __db;

  // Used by both insertImpl overloads; because the statement is INSERT OR REPLACE, a row that
  // collides on a unique constraint replaces the existing row instead of failing the insert.
  private final EntityInsertionAdapter<ChannelMembershipEntity> __insertionAdapterOfChannelMembershipEntity;

  // Turns AmityRoles into the roles column text and back. The same instance serves bind() and
  // every cursor reader, so whatever ekoRolesToString writes must be readable by stringToEkoRoles.
  private final EkoRolesTypeConverter __ekoRolesTypeConverter = new EkoRolesTypeConverter();

  // Same two-way role for AmityPermissions and the permissions column; a change to one direction
  // of the converter must be mirrored in the other, or stored rows stop reading back.
  private final EkoPermissionsTypeConverter __ekoPermissionsTypeConverter = new EkoPermissionsTypeConverter();

  // Holds createdAt and updatedAt in the converter's string form. The paged queries sort by the
  // stored createdAt column, so their ordering follows exactly the text this converter writes.
  private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

  // Deletes the row matching an entity's channelId and userId; every other field of the entity is
  // ignored.
  private final EntityDeletionOrUpdateAdapter<ChannelMembershipEntity> __deletionAdapterOfChannelMembershipEntity;

  // Rewrites all twelve columns of the row whose key matches the entity. OR ABORT makes a
  // constraint violation fail the statement instead of replacing or ignoring.
  private final EntityDeletionOrUpdateAdapter<ChannelMembershipEntity> __updateAdapterOfChannelMembershipEntity;

  // Each SharedSQLiteStatement compiles its SQL once and lends it out through acquire(). Every
  // caller below pairs acquire() with release() in a finally block so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfUpdateMembership;

  // Backs updateReadToSegment; its WHERE guard only lets the counter grow.
  private final SharedSQLiteStatement __preparedStmtOfUpdateReadToSegment;

  // Backs updateLastMentionedSegment with the same grow-only guard.
  private final SharedSQLiteStatement __preparedStmtOfUpdateLastMentionedSegment;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFromChannel;

  // Backs updateUserImpl; it rewrites userId across all channels at once.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUserImpl;

  // Wires every adapter and shared statement to the given database. The SQL text is only supplied
  // here through createQuery overrides; nothing is executed.
  public EkoChannelMembershipDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelMembershipEntity = new EntityInsertionAdapter<ChannelMembershipEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes placeholder positions 1 to 12 that bind() fills. Adding or
        // moving a column means changing this list and both bind() methods together.
        return "INSERT OR REPLACE INTO `channel_membership` (`channelId`,`userId`,`readToSegment`,`lastMentionedSegment`,`membership`,`isMuted`,`isBanned`,`roles`,`permissions`,`displayName`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelMembershipEntity value) {
        if (value.getChannelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannelId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        stmt.bindLong(3, value.getReadToSegment());
        stmt.bindLong(4, value.getLastMentionedSegment());
        if (value.getMembership() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMembership());
        }
        final Integer _tmp;
        // Tri-state mapping: true becomes 1, false becomes 0 and null stays NULL. The readers turn
        // NULL back into null, not false, so all three states survive a round trip.
        _tmp = value.isMuted() == null ? null : (value.isMuted() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.isBanned() == null ? null : (value.isBanned() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        // Whatever the converter returns is stored; a null result binds NULL so the roles column
        // can hold no value.
        final String _tmp_2 = __ekoRolesTypeConverter.ekoRolesToString(value.getRoles());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        // The permissions text follows the same rule: a null converter result is stored as NULL.
        final String _tmp_3 = __ekoPermissionsTypeConverter.ekoPermissionsToString(value.getPermissions());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDisplayName());
        }
        // Timestamps are stored as converter text; createdAt at position 11 is also the column the
        // paged queries order by.
        final String _tmp_4 = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final String _tmp_5 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
      }
    };
    this.__deletionAdapterOfChannelMembershipEntity = new EntityDeletionOrUpdateAdapter<ChannelMembershipEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key pair is bound. A null channelId or userId binds NULL, and since column =
        // NULL is never true in SQL, such an entity deletes nothing.
        return "DELETE FROM `channel_membership` WHERE `channelId` = ? AND `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelMembershipEntity value) {
        if (value.getChannelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannelId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
      }
    };
    this.__updateAdapterOfChannelMembershipEntity = new EntityDeletionOrUpdateAdapter<ChannelMembershipEntity>(__db) {
      @Override
      public String createQuery() {
        // The entity's own key is bound to both the SET part (positions 1–2) and the WHERE part
        // (13–14). The key is therefore written back unchanged and only the other ten columns
        // really change; this adapter cannot move a row to a new key.
        return "UPDATE OR ABORT `channel_membership` SET `channelId` = ?,`userId` = ?,`readToSegment` = ?,`lastMentionedSegment` = ?,`membership` = ?,`isMuted` = ?,`isBanned` = ?,`roles` = ?,`permissions` = ?,`displayName` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `channelId` = ? AND `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelMembershipEntity value) {
        if (value.getChannelId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getChannelId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        stmt.bindLong(3, value.getReadToSegment());
        stmt.bindLong(4, value.getLastMentionedSegment());
        if (value.getMembership() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMembership());
        }
        final Integer _tmp;
        _tmp = value.isMuted() == null ? null : (value.isMuted() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.isBanned() == null ? null : (value.isBanned() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final String _tmp_2 = __ekoRolesTypeConverter.ekoRolesToString(value.getRoles());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        final String _tmp_3 = __ekoPermissionsTypeConverter.ekoPermissionsToString(value.getPermissions());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_3);
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDisplayName());
        }
        final String _tmp_4 = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final String _tmp_5 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_5);
        }
        // Positions 13 and 14 feed the WHERE clause with the entity's current key, so an entity
        // whose key matches no row updates nothing.
        if (value.getChannelId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getChannelId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUserId());
        }
      }
    };
    this.__preparedStmtOfUpdateMembership = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Numbered placeholder ?1 is used twice: once to set membership, and once in ?1 = 'banned'
        // to set isBanned to the comparison result. For example, 'banned' gives isBanned 1 and
        // 'member' gives 0. A NULL membership makes the comparison NULL, so isBanned becomes NULL
        // too.
        final String _query = "UPDATE channel_membership set membership = ?1, isBanned = ?1 = 'banned' where channelId = ?2 and userId = ?3";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReadToSegment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The trailing readToSegment < ? guard makes this update forward-only. With a stored 5,
        // passing 3 or 5 changes nothing, and passing 8 stores 8.
        final String _query = "UPDATE channel_membership set readToSegment = ? where channelId = ? and userId = ? and readToSegment < ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastMentionedSegment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same forward-only guard for lastMentionedSegment. With a stored 12, passing 10 leaves 12
        // in place, and passing 15 stores 15.
        final String _query = "UPDATE channel_membership set lastMentionedSegment = ? where channelId = ? and userId = ? and lastMentionedSegment < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears membership rows for every channel and user at once.
        final String _query = "DELETE from channel_membership";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFromChannel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears one channel's rows only; a NULL channelId matches no row, so nothing is deleted.
        final String _query = "DELETE from channel_membership where channelId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserImpl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rewrites userId on every row whose userId equals the second placeholder, in every
        // channel.
        final String _query = "UPDATE channel_membership set userId = ? where userId = ?";
        return _query;
      }
    };
  }

  @Override
  void insertImpl(final ChannelMembershipEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelMembershipEntity.insert(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void insertImpl(final List<ChannelMembershipEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannelMembershipEntity.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final ChannelMembershipEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChannelMembershipEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<ChannelMembershipEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChannelMembershipEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void updateImpl(final ChannelMembershipEntity object) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChannelMembershipEntity.handle(object);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final ChannelMembershipEntity membership) {
    __db.beginTransaction();
    try {
      super.insert(membership);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<ChannelMembershipEntity> memberships) {
    __db.beginTransaction();
    try {
      super.insert(memberships);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUser(final String userId) {
    __db.beginTransaction();
    try {
      super.updateUser(userId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMembership(final String channelId, final String userId,
      final String membership) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMembership.acquire();
    int _argIndex = 1;
    if (membership == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, membership);
    }
    _argIndex = 2;
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    _argIndex = 3;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      // The count of changed rows is discarded, so a call that matches no row returns silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMembership.release(_stmt);
    }
  }

  @Override
  public void updateReadToSegment(final String channelId, final String userId,
      final int readToSegment) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadToSegment.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, readToSegment);
    _argIndex = 2;
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    _argIndex = 3;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 4;
    // Position 4 is the guard value; it must be the same number as position 1 for the forward-only
    // rule to hold.
    _stmt.bindLong(_argIndex, readToSegment);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReadToSegment.release(_stmt);
    }
  }

  @Override
  public void updateLastMentionedSegment(final String channelId, final String userId,
      final int lastMentionedSegment) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastMentionedSegment.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, lastMentionedSegment);
    _argIndex = 2;
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    _argIndex = 3;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, lastMentionedSegment);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateLastMentionedSegment.release(_stmt);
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
  public void deleteAllFromChannel(final String channelId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFromChannel.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfDeleteAllFromChannel.release(_stmt);
    }
  }

  @Override
  void updateUserImpl(final String userId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserImpl.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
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
      __preparedStmtOfUpdateUserImpl.release(_stmt);
    }
  }

  @Override
  Flowable<ChannelMembershipEntity> getByChannelIdAndUserIdImpl(final String channelId,
      final String userId) {
    final String _sql = "SELECT * from channel_membership where channelId = ? and userId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Only channel_membership is observed, so writes to other tables never trigger a re-query. The
    // false argument means each run is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"channel_membership"}, new Callable<ChannelMembershipEntity>() {
      @Override
      public ChannelMembershipEntity call() throws Exception {
        // Each run opens a fresh cursor on the same bound statement and closes it in finally; the
        // statement itself lives across runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the mapping does not depend on the table's column order;
          // a missing column makes getColumnIndexOrThrow throw.
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfReadToSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "readToSegment");
          final int _cursorIndexOfLastMentionedSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMentionedSegment");
          final int _cursorIndexOfMembership = CursorUtil.getColumnIndexOrThrow(_cursor, "membership");
          final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
          final int _cursorIndexOfIsBanned = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanned");
          final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final ChannelMembershipEntity _result;
          // With no matching row, _result stays null. RxRoom's Flowable does not emit null, so
          // such a pass produces no item for subscribers.
          if(_cursor.moveToFirst()) {
            _result = new ChannelMembershipEntity();
            final String _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            _result.setChannelId(_tmpChannelId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final int _tmpReadToSegment;
            _tmpReadToSegment = _cursor.getInt(_cursorIndexOfReadToSegment);
            _result.setReadToSegment(_tmpReadToSegment);
            final int _tmpLastMentionedSegment;
            _tmpLastMentionedSegment = _cursor.getInt(_cursorIndexOfLastMentionedSegment);
            _result.setLastMentionedSegment(_tmpLastMentionedSegment);
            final String _tmpMembership;
            if (_cursor.isNull(_cursorIndexOfMembership)) {
              _tmpMembership = null;
            } else {
              _tmpMembership = _cursor.getString(_cursorIndexOfMembership);
            }
            _result.setMembership(_tmpMembership);
            final Boolean _tmpIsMuted;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsMuted)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsMuted);
            }
            // Any non-zero stored value reads back as true and NULL reads back as null, mirroring
            // the 1/0/NULL that bind() writes.
            _tmpIsMuted = _tmp == null ? null : _tmp != 0;
            _result.setMuted(_tmpIsMuted);
            final Boolean _tmpIsBanned;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsBanned)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsBanned);
            }
            _tmpIsBanned = _tmp_1 == null ? null : _tmp_1 != 0;
            _result.setBanned(_tmpIsBanned);
            final AmityRoles _tmpRoles;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRoles)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRoles);
            }
            // The converter is called even when the column is NULL, receiving null, so the
            // converter decides what a missing roles value becomes.
            _tmpRoles = __ekoRolesTypeConverter.stringToEkoRoles(_tmp_2);
            _result.setRoles(_tmpRoles);
            final AmityPermissions _tmpPermissions;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _tmpPermissions = __ekoPermissionsTypeConverter.stringToEkoPermissions(_tmp_3);
            _result.setPermissions(_tmpPermissions);
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            _result.setDisplayName(_tmpDisplayName);
            final DateTime _tmpCreatedAt;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            // createdAt comes back through the same converter that wrote it; a NULL column passes
            // null into stringToDateTime.
            _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_4);
            _result.setCreatedAt(_tmpCreatedAt);
            final DateTime _tmpUpdatedAt;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_5);
            _result.setUpdatedAt(_tmpUpdatedAt);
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
  public ChannelMembershipEntity getByChannelIdAndUserIdNow(final String channelId,
      final String userId) {
    final String _sql = "SELECT * from channel_membership where channelId = ? and userId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // This check comes after binding but before the first database access, so a call from a
    // suspending transaction fails before any query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfReadToSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "readToSegment");
      final int _cursorIndexOfLastMentionedSegment = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMentionedSegment");
      final int _cursorIndexOfMembership = CursorUtil.getColumnIndexOrThrow(_cursor, "membership");
      final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(_cursor, "isMuted");
      final int _cursorIndexOfIsBanned = CursorUtil.getColumnIndexOrThrow(_cursor, "isBanned");
      final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(_cursor, "roles");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final ChannelMembershipEntity _result;
      // moveToFirst is false when there is no row, which gives the null result; LIMIT 1 means any
      // second row never exists.
      if(_cursor.moveToFirst()) {
        _result = new ChannelMembershipEntity();
        final String _tmpChannelId;
        if (_cursor.isNull(_cursorIndexOfChannelId)) {
          _tmpChannelId = null;
        } else {
          _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        }
        _result.setChannelId(_tmpChannelId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final int _tmpReadToSegment;
        _tmpReadToSegment = _cursor.getInt(_cursorIndexOfReadToSegment);
        _result.setReadToSegment(_tmpReadToSegment);
        final int _tmpLastMentionedSegment;
        _tmpLastMentionedSegment = _cursor.getInt(_cursorIndexOfLastMentionedSegment);
        _result.setLastMentionedSegment(_tmpLastMentionedSegment);
        final String _tmpMembership;
        if (_cursor.isNull(_cursorIndexOfMembership)) {
          _tmpMembership = null;
        } else {
          _tmpMembership = _cursor.getString(_cursorIndexOfMembership);
        }
        _result.setMembership(_tmpMembership);
        final Boolean _tmpIsMuted;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsMuted)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsMuted);
        }
        _tmpIsMuted = _tmp == null ? null : _tmp != 0;
        _result.setMuted(_tmpIsMuted);
        final Boolean _tmpIsBanned;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsBanned)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsBanned);
        }
        _tmpIsBanned = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.setBanned(_tmpIsBanned);
        final AmityRoles _tmpRoles;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfRoles)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfRoles);
        }
        _tmpRoles = __ekoRolesTypeConverter.stringToEkoRoles(_tmp_2);
        _result.setRoles(_tmpRoles);
        final AmityPermissions _tmpPermissions;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPermissions);
        }
        _tmpPermissions = __ekoPermissionsTypeConverter.stringToEkoPermissions(_tmp_3);
        _result.setPermissions(_tmpPermissions);
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        _result.setDisplayName(_tmpDisplayName);
        final DateTime _tmpCreatedAt;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_4);
        _result.setCreatedAt(_tmpCreatedAt);
        final DateTime _tmpUpdatedAt;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_5);
        _result.setUpdatedAt(_tmpUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  DataSource.Factory<Integer, ChannelMembershipEntity> getDataSource(final String channelId,
      final boolean isFilterByRoles, final List<String> roles, final List<String> memberships,
      final Boolean isMuted, final boolean isSortByDisplayName, final boolean isSortByCreatedACS) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from channel_membership where channelId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and membership in (");
    // memberships must be non-null because its size is read here. An empty list gives membership
    // in (), which SQLite accepts and which matches no row.
    final int _inputSize = memberships.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // isMuted = ? with a null isMuted compares against NULL, which is never true, so a null flag
    // returns no rows instead of turning the mute filter off.
    _stringBuilder.append(") and isMuted = ");
    _stringBuilder.append("?");
    // The CASE picks the filter. A true isFilterByRoles keeps only users listed in channel_role
    // for this channel with one of the given role names. A false flag falls through to userId is
    // not null, which drops only rows that have no userId.
    _stringBuilder.append(" and case when ");
    _stringBuilder.append("?");
    _stringBuilder.append(" then userId in (SELECT userId from channel_role where channelId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and roleName in (");
    // roles must be non-null even when isFilterByRoles is false, since its size is read here. With
    // the flag true and an empty list, roleName in () matches nothing, so no row is returned.
    final int _inputSize_1 = roles.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // Three CASE keys set the order. Rows sort by displayName ascending when isSortByDisplayName
    // is 1. Otherwise they sort by createdAt ascending when isSortByCreatedACS is 1, or by
    // createdAt descending when it is 0. A key that does not apply is NULL for every row and has
    // no effect.
    _stringBuilder.append(")) else userId is not null end order by case when ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1 then channel_membership.displayName end asc, case when ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 and ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1 then channel_membership.createdAt end asc, case when ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 and ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 then channel_membership.createdAt end desc");
    final String _sql = _stringBuilder.toString();
    // The count is one channelId, the memberships, eight fixed slots (isMuted, the role flag, the
    // second channelId and five sort flags) and the roles. For example, 2 memberships and 1 role
    // give 1 + 2 + 8 + 1 = 12.
    final int _argCount = 1 + _inputSize + 8 + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    for (String _item : memberships) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Later indices are computed from the list size, not carried over from the loop counter. With
    // 2 memberships, isMuted lands at 4, the role flag at 5 and the second channelId at 6.
    _argIndex = 2 + _inputSize;
    final Integer _tmp;
    _tmp = isMuted == null ? null : (isMuted ? 1 : 0);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3 + _inputSize;
    final int _tmp_1;
    _tmp_1 = isFilterByRoles ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 4 + _inputSize;
    // channelId is bound a second time for the channel_role subquery, so the role lookup is
    // limited to the same channel as the outer query.
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 5 + _inputSize;
    for (String _item_1 : roles) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    // With 2 memberships and 1 role, the five sort flags take positions 8 to 12 in the order
    // displayName, displayName, createdAsc, displayName, createdAsc. This matches the order of the
    // ? marks in the ORDER BY text.
    _argIndex = 5 + _inputSize + _inputSize_1;
    final int _tmp_2;
    _tmp_2 = isSortByDisplayName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_2);
    _argIndex = 6 + _inputSize + _inputSize_1;
    final int _tmp_3;
    _tmp_3 = isSortByDisplayName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_3);
    _argIndex = 7 + _inputSize + _inputSize_1;
    final int _tmp_4;
    _tmp_4 = isSortByCreatedACS ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_4);
    _argIndex = 8 + _inputSize + _inputSize_1;
    final int _tmp_5;
    _tmp_5 = isSortByDisplayName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_5);
    _argIndex = 9 + _inputSize + _inputSize_1;
    final int _tmp_6;
    _tmp_6 = isSortByCreatedACS ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_6);
    // The factory closes over one bound statement. Each create() builds a new
    // LimitOffsetDataSource on it, which pages the query with LIMIT/OFFSET. Each source watches
    // channel_membership and channel_role, so a change to either table invalidates it.
    return new DataSource.Factory<Integer, ChannelMembershipEntity>() {
      @Override
      public LimitOffsetDataSource<ChannelMembershipEntity> create() {
        // The fourth constructor argument is true here and false in getPagingSource; apart from
        // that the two sources are built the same way.
        return new LimitOffsetDataSource<ChannelMembershipEntity>(__db, _statement, false, true, "channel_membership","channel_role") {
          @Override
          protected List<ChannelMembershipEntity> convertRows(Cursor cursor) {
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfReadToSegment = CursorUtil.getColumnIndexOrThrow(cursor, "readToSegment");
            final int _cursorIndexOfLastMentionedSegment = CursorUtil.getColumnIndexOrThrow(cursor, "lastMentionedSegment");
            final int _cursorIndexOfMembership = CursorUtil.getColumnIndexOrThrow(cursor, "membership");
            final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(cursor, "isMuted");
            final int _cursorIndexOfIsBanned = CursorUtil.getColumnIndexOrThrow(cursor, "isBanned");
            final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(cursor, "roles");
            final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            // The list is pre-sized to the cursor's row count for this page, and each row is
            // mapped with the same null rules as the single-row readers.
            final List<ChannelMembershipEntity> _result = new ArrayList<ChannelMembershipEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ChannelMembershipEntity _item_2;
              _item_2 = new ChannelMembershipEntity();
              final String _tmpChannelId;
              if (cursor.isNull(_cursorIndexOfChannelId)) {
                _tmpChannelId = null;
              } else {
                _tmpChannelId = cursor.getString(_cursorIndexOfChannelId);
              }
              _item_2.setChannelId(_tmpChannelId);
              final String _tmpUserId;
              if (cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = cursor.getString(_cursorIndexOfUserId);
              }
              _item_2.setUserId(_tmpUserId);
              final int _tmpReadToSegment;
              _tmpReadToSegment = cursor.getInt(_cursorIndexOfReadToSegment);
              _item_2.setReadToSegment(_tmpReadToSegment);
              final int _tmpLastMentionedSegment;
              _tmpLastMentionedSegment = cursor.getInt(_cursorIndexOfLastMentionedSegment);
              _item_2.setLastMentionedSegment(_tmpLastMentionedSegment);
              final String _tmpMembership;
              if (cursor.isNull(_cursorIndexOfMembership)) {
                _tmpMembership = null;
              } else {
                _tmpMembership = cursor.getString(_cursorIndexOfMembership);
              }
              _item_2.setMembership(_tmpMembership);
              final Boolean _tmpIsMuted;
              final Integer _tmp_7;
              if (cursor.isNull(_cursorIndexOfIsMuted)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getInt(_cursorIndexOfIsMuted);
              }
              // Same tri-state read as elsewhere: NULL gives null, 0 gives false and any other
              // stored number gives true.
              _tmpIsMuted = _tmp_7 == null ? null : _tmp_7 != 0;
              _item_2.setMuted(_tmpIsMuted);
              final Boolean _tmpIsBanned;
              final Integer _tmp_8;
              if (cursor.isNull(_cursorIndexOfIsBanned)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getInt(_cursorIndexOfIsBanned);
              }
              _tmpIsBanned = _tmp_8 == null ? null : _tmp_8 != 0;
              _item_2.setBanned(_tmpIsBanned);
              final AmityRoles _tmpRoles;
              final String _tmp_9;
              if (cursor.isNull(_cursorIndexOfRoles)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = cursor.getString(_cursorIndexOfRoles);
              }
              // Roles and permissions for each paged row are parsed through the shared converter
              // fields; a NULL column passes null to the converter.
              _tmpRoles = __ekoRolesTypeConverter.stringToEkoRoles(_tmp_9);
              _item_2.setRoles(_tmpRoles);
              final AmityPermissions _tmpPermissions;
              final String _tmp_10;
              if (cursor.isNull(_cursorIndexOfPermissions)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = cursor.getString(_cursorIndexOfPermissions);
              }
              _tmpPermissions = __ekoPermissionsTypeConverter.stringToEkoPermissions(_tmp_10);
              _item_2.setPermissions(_tmpPermissions);
              final String _tmpDisplayName;
              if (cursor.isNull(_cursorIndexOfDisplayName)) {
                _tmpDisplayName = null;
              } else {
                _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
              }
              _item_2.setDisplayName(_tmpDisplayName);
              final DateTime _tmpCreatedAt;
              final String _tmp_11;
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = cursor.getString(_cursorIndexOfCreatedAt);
              }
              // Each row's timestamps are parsed through the same DateTimeTypeConverter instance
              // that wrote them.
              _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_11);
              _item_2.setCreatedAt(_tmpCreatedAt);
              final DateTime _tmpUpdatedAt;
              final String _tmp_12;
              if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = cursor.getString(_cursorIndexOfUpdatedAt);
              }
              _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_12);
              _item_2.setUpdatedAt(_tmpUpdatedAt);
              _result.add(_item_2);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  PagingSource<Integer, ChannelMembershipEntity> getPagingSource(final String channelId,
      final boolean isFilterByRoles, final List<String> roles, final List<String> memberships,
      final Boolean isMuted, final boolean isSortByDisplayName, final boolean isSortByCreatedACS) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * from channel_membership where channelId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and membership in (");
    // As in getDataSource, both lists must be non-null and their sizes shape the SQL; empty lists
    // produce empty IN lists that match nothing.
    final int _inputSize = memberships.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and isMuted = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and case when ");
    _stringBuilder.append("?");
    _stringBuilder.append(" then userId in (SELECT userId from channel_role where channelId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and roleName in (");
    final int _inputSize_1 = roles.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")) else userId is not null end order by case when ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1 then channel_membership.displayName end asc, case when ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 and ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 1 then channel_membership.createdAt end asc, case when ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 and ");
    _stringBuilder.append("?");
    _stringBuilder.append(" = 0 then channel_membership.createdAt end desc");
    final String _sql = _stringBuilder.toString();
    // Another worked count: 3 memberships and no roles give 1 + 3 + 8 + 0 = 12. isMuted then sits
    // at 5, the role flag at 6, the second channelId at 7 and the sort flags at 8 to 12.
    final int _argCount = 1 + _inputSize + 8 + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    for (String _item : memberships) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    _argIndex = 2 + _inputSize;
    final Integer _tmp;
    // A null isMuted binds NULL here too, so the query returns no rows rather than skipping the
    // mute filter.
    _tmp = isMuted == null ? null : (isMuted ? 1 : 0);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3 + _inputSize;
    final int _tmp_1;
    _tmp_1 = isFilterByRoles ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 4 + _inputSize;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 5 + _inputSize;
    for (String _item_1 : roles) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex ++;
    }
    _argIndex = 5 + _inputSize + _inputSize_1;
    final int _tmp_2;
    _tmp_2 = isSortByDisplayName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_2);
    _argIndex = 6 + _inputSize + _inputSize_1;
    final int _tmp_3;
    _tmp_3 = isSortByDisplayName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_3);
    _argIndex = 7 + _inputSize + _inputSize_1;
    final int _tmp_4;
    _tmp_4 = isSortByCreatedACS ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_4);
    _argIndex = 8 + _inputSize + _inputSize_1;
    final int _tmp_5;
    _tmp_5 = isSortByDisplayName ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_5);
    _argIndex = 9 + _inputSize + _inputSize_1;
    final int _tmp_6;
    _tmp_6 = isSortByCreatedACS ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_6);
    return new DataSource.Factory<Integer, ChannelMembershipEntity>() {
      @Override
      public LimitOffsetDataSource<ChannelMembershipEntity> create() {
        // The source watches the same two tables, so membership or role writes invalidate it and
        // the Paging 3 source built from it.
        return new LimitOffsetDataSource<ChannelMembershipEntity>(__db, _statement, false, false, "channel_membership","channel_role") {
          @Override
          protected List<ChannelMembershipEntity> convertRows(Cursor cursor) {
            final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(cursor, "channelId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfReadToSegment = CursorUtil.getColumnIndexOrThrow(cursor, "readToSegment");
            final int _cursorIndexOfLastMentionedSegment = CursorUtil.getColumnIndexOrThrow(cursor, "lastMentionedSegment");
            final int _cursorIndexOfMembership = CursorUtil.getColumnIndexOrThrow(cursor, "membership");
            final int _cursorIndexOfIsMuted = CursorUtil.getColumnIndexOrThrow(cursor, "isMuted");
            final int _cursorIndexOfIsBanned = CursorUtil.getColumnIndexOrThrow(cursor, "isBanned");
            final int _cursorIndexOfRoles = CursorUtil.getColumnIndexOrThrow(cursor, "roles");
            final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
            final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(cursor, "displayName");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
            // The row mapping here is the same as in getDataSource's convertRows; keep the two in
            // step when a column changes.
            final List<ChannelMembershipEntity> _result = new ArrayList<ChannelMembershipEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ChannelMembershipEntity _item_2;
              _item_2 = new ChannelMembershipEntity();
              final String _tmpChannelId;
              if (cursor.isNull(_cursorIndexOfChannelId)) {
                _tmpChannelId = null;
              } else {
                _tmpChannelId = cursor.getString(_cursorIndexOfChannelId);
              }
              _item_2.setChannelId(_tmpChannelId);
              final String _tmpUserId;
              if (cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = cursor.getString(_cursorIndexOfUserId);
              }
              _item_2.setUserId(_tmpUserId);
              final int _tmpReadToSegment;
              _tmpReadToSegment = cursor.getInt(_cursorIndexOfReadToSegment);
              _item_2.setReadToSegment(_tmpReadToSegment);
              final int _tmpLastMentionedSegment;
              _tmpLastMentionedSegment = cursor.getInt(_cursorIndexOfLastMentionedSegment);
              _item_2.setLastMentionedSegment(_tmpLastMentionedSegment);
              final String _tmpMembership;
              if (cursor.isNull(_cursorIndexOfMembership)) {
                _tmpMembership = null;
              } else {
                _tmpMembership = cursor.getString(_cursorIndexOfMembership);
              }
              _item_2.setMembership(_tmpMembership);
              final Boolean _tmpIsMuted;
              final Integer _tmp_7;
              if (cursor.isNull(_cursorIndexOfIsMuted)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getInt(_cursorIndexOfIsMuted);
              }
              // Tri-state read again: NULL stays null, 0 is false and any other stored number is
              // true.
              _tmpIsMuted = _tmp_7 == null ? null : _tmp_7 != 0;
              _item_2.setMuted(_tmpIsMuted);
              final Boolean _tmpIsBanned;
              final Integer _tmp_8;
              if (cursor.isNull(_cursorIndexOfIsBanned)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getInt(_cursorIndexOfIsBanned);
              }
              _tmpIsBanned = _tmp_8 == null ? null : _tmp_8 != 0;
              _item_2.setBanned(_tmpIsBanned);
              final AmityRoles _tmpRoles;
              final String _tmp_9;
              if (cursor.isNull(_cursorIndexOfRoles)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = cursor.getString(_cursorIndexOfRoles);
              }
              // Roles and permissions are parsed through the shared converter fields, with null
              // passed in for a NULL column.
              _tmpRoles = __ekoRolesTypeConverter.stringToEkoRoles(_tmp_9);
              _item_2.setRoles(_tmpRoles);
              final AmityPermissions _tmpPermissions;
              final String _tmp_10;
              if (cursor.isNull(_cursorIndexOfPermissions)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = cursor.getString(_cursorIndexOfPermissions);
              }
              _tmpPermissions = __ekoPermissionsTypeConverter.stringToEkoPermissions(_tmp_10);
              _item_2.setPermissions(_tmpPermissions);
              final String _tmpDisplayName;
              if (cursor.isNull(_cursorIndexOfDisplayName)) {
                _tmpDisplayName = null;
              } else {
                _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
              }
              _item_2.setDisplayName(_tmpDisplayName);
              final DateTime _tmpCreatedAt;
              final String _tmp_11;
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = cursor.getString(_cursorIndexOfCreatedAt);
              }
              _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_11);
              _item_2.setCreatedAt(_tmpCreatedAt);
              final DateTime _tmpUpdatedAt;
              final String _tmp_12;
              if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = cursor.getString(_cursorIndexOfUpdatedAt);
              }
              // updatedAt is parsed through the same converter that wrote it, so both timestamps
              // come back in the form they were stored.
              _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_12);
              _item_2.setUpdatedAt(_tmpUpdatedAt);
              _result.add(_item_2);
            }
            return _result;
          }
        };
      }
    }.asPagingSourceFactory().invoke();
  }

  // Returns an empty list because the converters this class uses are constructed here as fields,
  // so none has to be provided from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
