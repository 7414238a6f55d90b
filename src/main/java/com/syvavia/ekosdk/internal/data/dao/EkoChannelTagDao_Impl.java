/*
 * Keeps the channel_tag rows of one channel matching a given set of tag names. The constructor
 * builds an INSERT OR REPLACE adapter binding channelId and tagName for each tag, and insert
 * writes a whole list through it in one transaction. retainAll deletes every tag of the channel
 * whose name is outside the kept array. Null values are bound as SQL NULL through the private
 * helper.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syvavia.ekosdk.internal.data.model.EkoChannelTag;

import java.util.Collections;
import java.util.List;

/**
 * Writes the rows of channel_tag. Written by hand in the form Room generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoChannelTagDao_Impl extends EkoChannelTagDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EkoChannelTag> __insertionAdapterOfEkoChannelTag;

  public EkoChannelTagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEkoChannelTag = new EntityInsertionAdapter<EkoChannelTag>(__db) {
      @Override
      public String createQuery() {
        // Re-inserting an existing tag replaces the clashing row instead of failing the batch.
        return "INSERT OR REPLACE INTO `channel_tag` (`channelId`,`tagName`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoChannelTag value) {
        bindString(stmt, 1, value.getChannelId());
        bindString(stmt, 2, value.getTagName());
      }
    };
  }

  @Override
  void insert(final List<EkoChannelTag> tags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All tags of the list share one transaction and commit or roll back together.
      __insertionAdapterOfEkoChannelTag.insert(tags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // One placeholder per kept name; an empty array gives "not in ()", which deletes every row of
  // the reference.
  @Override
  void retainAll(final String channelId, final String[] tags) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE from channel_tag where channelId = ? and tagName not in (");
    // Tags are not scoped by user, so only channelId precedes the kept names. Two tags give "not
    // in (?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, tags.length);
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    bindString(_stmt, 1, channelId);
    // Index 2 follows the single fixed parameter channelId. A null tag in the array makes NOT IN
    // never true, so nothing is deleted.
    int _argIndex = 2;
    for (String _item : tags) {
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
