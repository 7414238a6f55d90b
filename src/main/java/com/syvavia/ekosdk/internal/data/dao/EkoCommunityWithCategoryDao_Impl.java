/*
 * Records which categories a community belongs to in the category table. insert upserts
 * communityId and categoryId pairs, and retainAll deletes a community's pairs whose categoryId is
 * not in the given array. Both run in a transaction on the shared RoomDatabase, so a failed call
 * leaves the table unchanged.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syvavia.ekosdk.internal.data.model.EkoCategoryEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoCommunityWithCategoryDao_Impl extends EkoCommunityWithCategoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EkoCategoryEntity> __insertionAdapterOfEkoCategoryEntity;

  public EkoCommunityWithCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEkoCategoryEntity = new EntityInsertionAdapter<EkoCategoryEntity>(__db) {
      @Override
      public String createQuery() {
        // Binds communityId and then categoryId, and a pair that clashes on a unique key replaces
        // the stored row.
        return "INSERT OR REPLACE INTO `category` (`communityId`,`categoryId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoCategoryEntity value) {
        if (value.getCommunityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCommunityId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryId());
        }
      }
    };
  }

  @Override
  void insert(final List<EkoCategoryEntity> objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEkoCategoryEntity.insert(objects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  void retainAll(final String communityId, final String[] categoryIds) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // For example, categoryIds {"x","y"} yields "not in (?,?)", with communityId, "x" and "y" at
    // indexes 1 to 3. An empty array yields "not in ()", which SQLite evaluates as true, so all of
    // the community's categories are removed.
    _stringBuilder.append("DELETE from category where communityId = ? and categoryId not in (");
    final int _inputSize = categoryIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (communityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, communityId);
    }
    _argIndex++;
    for (String _item : categoryIds) {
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
      // This runs even if the delete throws, so the transaction is always closed, and it is rolled
      // back when it was not marked successful.
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
