/*
 * Implements ChatSettingsDao on Room for the chat_settings table, turning ChatSettingsEntity
 * objects into rows and back. The constructor builds an insert-or-replace adapter, a delete
 * adapter and an update adapter, the last two matched on settingId, plus a shared statement that
 * clears the table. Every bind stores booleans as 1 or 0 and DateTime fields as strings through
 * DateTimeTypeConverter. The public insert and update wrap the superclass methods in a
 * transaction, while insertImpl, updateImpl and delete write through the adapters in their own
 * transaction. getChatSettings returns a Flowable that queries again whenever chat_settings is
 * written.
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

import com.elvivik.socialcloud.sdk.socket.util.DateTimeTypeConverter;
import com.syvavia.ekosdk.internal.ChatSettingsEntity;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class ChatSettingsDao_Impl extends ChatSettingsDao {
    /**
     * Database that every statement runs against. It also supplies the begin, success and end
     * transaction calls that each write uses.
     */
    private final RoomDatabase __db;
    /**
     * Converts createdAt and updatedAt between DateTime and their stored string form, both when
     * binding rows and when reading them.
     */
    private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();
    private final EntityDeletionOrUpdateAdapter<ChatSettingsEntity> __deletionAdapterOfChatSettingsEntity;
    private final EntityInsertionAdapter<ChatSettingsEntity> __insertionAdapterOfChatSettingsEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final EntityDeletionOrUpdateAdapter<ChatSettingsEntity> __updateAdapterOfChatSettingsEntity;

    public ChatSettingsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // With INSERT OR REPLACE, a row that hits a uniqueness conflict is replaced by the new one
        // instead of making the insert fail.
        this.__insertionAdapterOfChatSettingsEntity = new EntityInsertionAdapter<ChatSettingsEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `chat_settings` (`settingId`,`enabled`,`isAllowMentionedChannelEnabled`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?)";
            }

            // Placeholders are 1-based and follow the column order of the query: settingId,
            // enabled, isAllowMentionedChannelEnabled, createdAt, updatedAt.
            public void bind(SupportSQLiteStatement stmt, ChatSettingsEntity value) {
                if (value.getSettingId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSettingId());
                }
                // SQLite has no boolean type, so each flag is stored as 1 or 0. The read path
                // treats any non-zero value as true.
                stmt.bindLong(2, value.getEnabled() ? 1L : 0L);
                stmt.bindLong(3, value.isAllowMentionedChannelEnabled() ? 1L : 0L);
                // Each timestamp is converted first. A null result is bound with bindNull because
                // bindString does not accept null.
                String _tmp = ChatSettingsDao_Impl.this.__dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                String _tmp2 = ChatSettingsDao_Impl.this.__dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
                if (_tmp2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp2);
                }
            }
        };
        // Deletes match only on settingId, so the other fields of the entity passed in do not
        // affect which row is removed.
        this.__deletionAdapterOfChatSettingsEntity = new EntityDeletionOrUpdateAdapter<ChatSettingsEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `chat_settings` WHERE `settingId` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, ChatSettingsEntity value) {
                if (value.getSettingId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSettingId());
                }
            }
        };
        // UPDATE OR ABORT makes a constraint conflict fail the statement, which throws and rolls
        // back the surrounding transaction.
        this.__updateAdapterOfChatSettingsEntity = new EntityDeletionOrUpdateAdapter<ChatSettingsEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `chat_settings` SET `settingId` = ?,`enabled` = ?,`isAllowMentionedChannelEnabled` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `settingId` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, ChatSettingsEntity value) {
                if (value.getSettingId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getSettingId());
                }
                stmt.bindLong(2, value.getEnabled() ? 1L : 0L);
                stmt.bindLong(3, value.isAllowMentionedChannelEnabled() ? 1L : 0L);
                String _tmp = ChatSettingsDao_Impl.this.__dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                String _tmp2 = ChatSettingsDao_Impl.this.__dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
                if (_tmp2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp2);
                }
                // Placeholder 6 is the WHERE key and reuses the same settingId as placeholder 1.
                // For example, an entity with id "s1" binds "s1" to both, so an update rewrites
                // the row in place and never moves it to another id.
                if (value.getSettingId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getSettingId());
                }
            }
        };
        // Compiled once and reused across deleteAll calls through acquire and release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE from chat_settings";
            }
        };
    }

    @Override
    void insertImpl(ChatSettingsEntity object) {
        // Guards against a blocking write inside a suspending Room transaction. The write then
        // runs in its own transaction so that a failure rolls it back.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfChatSettingsEntity.insert(object);
            // If insert throws, this line is skipped and endTransaction rolls the write back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    void insertImpl(List<ChatSettingsEntity> objects) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All entities in the list go into one transaction, so a row that throws undoes the
            // whole batch. An empty list commits a transaction that changes nothing.
            this.__insertionAdapterOfChatSettingsEntity.insert(objects);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(ChatSettingsEntity object) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the count of affected rows, which is dropped here. A settingId with
            // no stored row deletes nothing and raises no error.
            this.__deletionAdapterOfChatSettingsEntity.handle(object);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(List<ChatSettingsEntity> objects) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Deletes each entity by settingId inside one transaction, so either all of the
            // deletes apply or none do.
            this.__deletionAdapterOfChatSettingsEntity.handleMultiple(objects);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    void updateImpl(ChatSettingsEntity object) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // Rows matched by settingId are rewritten. If none matches, nothing changes and no
            // error is raised.
            this.__updateAdapterOfChatSettingsEntity.handle(object);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(ChatSettingsEntity object) {
        // Wraps all of the superclass insert in one transaction. Any transaction opened beneath it
        // nests and commits only when this one does.
        this.__db.beginTransaction();
        try {
            super.insert(object);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void insert(List<ChatSettingsEntity> objects) {
        // Wraps the list form of the superclass insert in one outer transaction, in the same way
        // as the single-entity insert.
        this.__db.beginTransaction();
        try {
            super.insert(objects);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void update(ChatSettingsEntity object) {
        // Makes the superclass update atomic in the same way as insert.
        this.__db.beginTransaction();
        try {
            super.update(object);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in finally after it ends,
        // so it goes back for reuse even when the delete throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // Removes every row of chat_settings. The count of deleted rows is not returned.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public Flowable<ChatSettingsEntity> getChatSettings(String settingId) {
        final String _sql = "select * from chat_settings where settingId = ?";
        // Takes a pooled query sized for one argument. The callable below keeps it and reuses it
        // on every re-run of the Flowable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from chat_settings where settingId = ?", 1);
        int _argIndex = 1;
        // A null settingId binds NULL, and since settingId = NULL is never true in SQL, that query
        // matches no row.
        if (settingId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, settingId);
        }
        // false means each run is not wrapped in a transaction. RxRoom calls the callable again
        // each time chat_settings is invalidated by a write, and a run that returns null emits
        // nothing.
        return RxRoom.createFlowable(this.__db, false, new String[]{"chat_settings"}, new Callable<ChatSettingsEntity>() {
            @Override
            public ChatSettingsEntity call() throws Exception {
                ChatSettingsEntity _result;
                // The cursor is closed in finally after each run, whether the mapping succeeds or
                // throws.
                Cursor _cursor = DBUtil.query(ChatSettingsDao_Impl.this.__db, _statement, false, null);
                try {
                    // Column indexes are looked up by name, so the mapping does not rely on the
                    // column order of select *. A missing column throws.
                    int _cursorIndexOfSettingId = CursorUtil.getColumnIndexOrThrow(_cursor, "settingId");
                    int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
                    int _cursorIndexOfIsAllowMentionedChannelEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isAllowMentionedChannelEnabled");
                    int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
                    int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
                    // Only the first row is mapped and any further rows are ignored. With no row,
                    // the result is null.
                    if (_cursor.moveToFirst()) {
                        ChatSettingsEntity _result2 = new ChatSettingsEntity();
                        String _tmpSettingId = _cursor.isNull(_cursorIndexOfSettingId) ? null : _cursor.getString(_cursorIndexOfSettingId);
                        _result2.setSettingId(_tmpSettingId);
                        // A stored 1 maps to true and 0 to false. Any other non-zero integer also
                        // reads as true.
                        int _tmp = _cursor.getInt(_cursorIndexOfEnabled);
                        boolean _tmpEnabled = _tmp != 0;
                        _result2.setEnabled(_tmpEnabled);
                        boolean _tmpIsAllowMentionedChannelEnabled = _cursor.getInt(_cursorIndexOfIsAllowMentionedChannelEnabled) != 0;
                        _result2.setAllowMentionedChannelEnabled(_tmpIsAllowMentionedChannelEnabled);
                        String _tmpCreatedAt = _cursor.isNull(_cursorIndexOfCreatedAt) ? null : _cursor.getString(_cursorIndexOfCreatedAt);
                        // A NULL createdAt is passed to the converter as null, and whatever the
                        // converter returns is set unchanged.
                        DateTime _tmpCreatedAt2 = ChatSettingsDao_Impl.this.__dateTimeTypeConverter.stringToDateTime(_tmpCreatedAt);
                        _result2.setCreatedAt(_tmpCreatedAt2);
                        String _tmpUpdatedAt = _cursor.isNull(_cursorIndexOfUpdatedAt) ? null : _cursor.getString(_cursorIndexOfUpdatedAt);
                        DateTime _tmpUpdatedAt2 = ChatSettingsDao_Impl.this.__dateTimeTypeConverter.stringToDateTime(_tmpUpdatedAt);
                        _result2.setUpdatedAt(_tmpUpdatedAt2);
                        _result = _result2;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The pooled query is released only when this callable is finalized, because every run
            // of the Flowable reuses the same bound statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns an empty list because this DAO needs no converters from outside; its one converter
     * is created in its own field.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
