/*
 * Keeps the channel_role rows of one channel member matching a given set of role names. One INSERT
 * OR REPLACE adapter, built in the constructor, binds channelId, userId and roleName for each
 * entity and backs insert. retainAll builds a DELETE whose NOT IN list has one placeholder per
 * kept role. Each writer asserts that no suspending transaction is open and commits only if its
 * statement finishes without throwing.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syvavia.ekosdk.internal.data.model.ChannelMembershipRoleEntity;

import java.util.Collections;
import java.util.List;

/**
 * Writes the rows of channel_role. Written by hand in the form Room generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoChannelRoleDao_Impl extends EkoChannelRoleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChannelMembershipRoleEntity> __insertionAdapterOfChannelMembershipRoleEntity;

  public EkoChannelRoleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannelMembershipRoleEntity = new EntityInsertionAdapter<ChannelMembershipRoleEntity>(__db) {
      @Override
      public String createQuery() {
        // A role row that clashes with an existing one on a uniqueness constraint replaces it, so
        // re-inserting the same membership is not an error.
        return "INSERT OR REPLACE INTO `channel_role` (`channelId`,`userId`,`roleName`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChannelMembershipRoleEntity value) {
        bindString(stmt, 1, value.getChannelId());
        bindString(stmt, 2, value.getUserId());
        bindString(stmt, 3, value.getRoleName());
      }
    };
  }

  @Override
  void insert(final List<ChannelMembershipRoleEntity> roles) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every role of the list is inserted in this single transaction, so a failure part way
      // commits none of them.
      __insertionAdapterOfChannelMembershipRoleEntity.insert(roles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // One placeholder per kept name; an empty array gives "not in ()", which deletes every row of
  // the reference.
  @Override
  void retainAll(final String channelId, final String userId, final String[] roles) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE from channel_role where channelId = ? and userId = ? and roleName not in (");
    // Three kept roles give "not in (?,?,?)". The roles are bound from index 3 onward, after
    // channelId at 1 and userId at 2.
    StringUtil.appendPlaceholders(_stringBuilder, roles.length);
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    bindString(_stmt, 1, channelId);
    bindString(_stmt, 2, userId);
    int _argIndex = 3;
    // A null role is bound as NULL, and NOT IN against a list holding NULL is never true, so no
    // row is deleted in that case.
    for (String _item : roles) {
      bindString(_stmt, _argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Turns a null value into bindNull; non-null strings are bound as they are.
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
