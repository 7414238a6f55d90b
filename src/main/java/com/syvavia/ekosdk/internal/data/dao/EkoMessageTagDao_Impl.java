/*
 * Writes message_tag rows through Room. insert stores a list of messageId and tagName pairs with a
 * prepared insertion adapter, and retainAll deletes one message's tags that are not in a given
 * set. Both run their statement inside a transaction that is marked successful only after the SQL
 * completes, so a throw leaves the table unchanged.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.syvavia.ekosdk.internal.data.model.EkoMessageTag;

import java.util.Collections;
import java.util.List;

/**
 * Writes the rows of message_tag. Written by hand in the form Room generates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EkoMessageTagDao_Impl extends EkoMessageTagDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EkoMessageTag> __insertionAdapterOfEkoMessageTag;

  public EkoMessageTagDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEkoMessageTag = new EntityInsertionAdapter<EkoMessageTag>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a pair that hits a uniqueness conflict replaces the stored row instead
        // of failing.
        return "INSERT OR REPLACE INTO `message_tag` (`messageId`,`tagName`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EkoMessageTag value) {
        bindString(stmt, 1, value.getMessageId());
        bindString(stmt, 2, value.getTagName());
      }
    };
  }

  @Override
  void insert(final List<EkoMessageTag> tags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction; an empty list writes nothing.
      __insertionAdapterOfEkoMessageTag.insert(tags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // One placeholder per kept name; an empty array gives "not in ()", which deletes every row of
  // the reference.
  @Override
  void retainAll(final String messageId, final String[] tags) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE from message_tag where messageId = ? and tagName not in (");
    StringUtil.appendPlaceholders(_stringBuilder, tags.length);
    _stringBuilder.append(")");
    // Compiled fresh on each call because the placeholder count follows tags.length. For messageId
    // "m1" and tags {"a","b"} the text ends with "not in (?,?)" and binds "m1" at 1, "a" at 2 and
    // "b" at 3.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    bindString(_stmt, 1, messageId);
    int _argIndex = 2;
    for (String _item : tags) {
      // A null entry is bound as NULL, and under SQL rules NOT IN with a NULL in the list is never
      // true, so in that case no row is deleted.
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

  // Sends null to bindNull because the platform bindString rejects null.
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  // No type converters are needed, since both columns are bound as plain text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
