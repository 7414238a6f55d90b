/*
 * Stores each member's role names per community in the community_role table. insert upserts rows,
 * and retainAll removes that member's rows whose roleName is not in a given array. Together they
 * let a caller write a role set and then drop the roles no longer held. Every call wraps its
 * statement in a transaction on the shared RoomDatabase.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syvavia.ekosdk.internal.data.model.CommunityMembershipRoleEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoCommunityRoleDao_Impl extends EkoCommunityRoleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CommunityMembershipRoleEntity> __insertionAdapterOfCommunityMembershipRoleEntity;

  public EkoCommunityRoleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommunityMembershipRoleEntity = new EntityInsertionAdapter<CommunityMembershipRoleEntity>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes with a stored one on a unique key replaces it, so inserting an
        // unchanged role again leaves the table as it was.
        return "INSERT OR REPLACE INTO `community_role` (`communityId`,`userId`,`roleName`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunityMembershipRoleEntity value) {
        if (value.getCommunityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCommunityId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getRoleName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRoleName());
        }
      }
    };
  }

  @Override
  void insert(final List<CommunityMembershipRoleEntity> objects) {
    // This Room check rejects the blocking call while a coroutine-based transaction is active on
    // the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommunityMembershipRoleEntity.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void retainAll(final String communityId, final String userId, final String[] roles) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE from community_role where communityId = ? and userId = ? and roleName not in (");
    final int _inputSize = roles.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh on each call because the number of placeholders follows
    // roles.length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (communityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, communityId);
    }
    _argIndex++;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex++;
    // Under SQL's three-valued logic, a null entry makes NOT IN evaluate to NULL for every other
    // name, so no row is deleted. A null communityId or userId likewise matches nothing.
    for (String _item : roles) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
