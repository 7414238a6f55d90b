/*
 * Implements EkoChannelMembershipPagingDao directly on a RoomDatabase. Writes go through one
 * insertion adapter that binds each ChannelMembershipEntity to a twelve-column INSERT OR REPLACE,
 * run as a deferred Completable inside a transaction. Reads take a query that is already built and
 * return a PagingSource whose rows a private cursor converter maps back into entities. Search and
 * query building are handed to the interface's DefaultImpls. The roles, permissions and DateTime
 * converters are fields shared by the write and read paths, so both directions use the same string
 * forms.
 */
package com.syvavia.ekosdk.internal.data.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembership;
import com.elvivik.socialcloud.sdk.core.permission.AmityPermissions;
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles;
import com.elvivik.socialcloud.sdk.socket.util.DateTimeTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.EkoPermissionsTypeConverter;
import com.syvavia.ekosdk.internal.data.converter.EkoRolesTypeConverter;
import com.syvavia.ekosdk.internal.entity.ChannelMembershipEntity;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

public final class EkoChannelMembershipPagingDao_Impl implements EkoChannelMembershipPagingDao {
    private final RoomDatabase __db;

    /**
     * Writes whole rows with INSERT OR REPLACE, so an entity whose key matches a stored row
     * replaces that row instead of failing.
     */
    private final EntityInsertionAdapter<ChannelMembershipEntity> __insertionAdapterOfChannelMembershipEntity;

    /**
     * Each converter instance is used both by bind and by the cursor converter, so a value is
     * written and read back through the same object.
     */
    private final EkoRolesTypeConverter __ekoRolesTypeConverter = new EkoRolesTypeConverter();

    private final EkoPermissionsTypeConverter __ekoPermissionsTypeConverter = new EkoPermissionsTypeConverter();

    private final DateTimeTypeConverter __dateTimeTypeConverter = new DateTimeTypeConverter();

    public EkoChannelMembershipPagingDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfChannelMembershipEntity = new EntityInsertionAdapter<ChannelMembershipEntity>(__db) {
            @Override
            public String createQuery() {
                // The twelve column names fix the order of the placeholders, and bind must fill
                // positions 1 to 12 in exactly this order.
                return "INSERT OR REPLACE INTO `channel_membership` (`channelId`,`userId`,`readToSegment`,`lastMentionedSegment`,`membership`,`isMuted`,`isBanned`,`roles`,`permissions`,`displayName`,`createdAt`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ChannelMembershipEntity value) {
                // Nullable strings are stored as SQL NULL through bindNull, not as text.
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
                // The two segment counters have no null case and are always bound as numbers.
                stmt.bindLong(3, value.getReadToSegment());
                stmt.bindLong(4, value.getLastMentionedSegment());
                if (value.getMembership() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMembership());
                }
                final Integer _tmp;
                // Boolean flags map true to 1, false to 0 and null to NULL, which is the form the
                // cursor converter expects when it reads them back.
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
                final String _tmp_2;
                // Roles and permissions are each stored as one text column in the string form
                // their converter produces; a null result is stored as NULL.
                _tmp_2 = __ekoRolesTypeConverter.ekoRolesToString(value.getRoles());
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, _tmp_2);
                }
                final String _tmp_3;
                _tmp_3 = __ekoPermissionsTypeConverter.ekoPermissionsToString(value.getPermissions());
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
                final String _tmp_4;
                // Timestamps are stored as text produced by the DateTime converter.
                _tmp_4 = __dateTimeTypeConverter.dateTimeToString(value.getCreatedAt());
                if (_tmp_4 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_4);
                }
                final String _tmp_5;
                _tmp_5 = __dateTimeTypeConverter.dateTimeToString(value.getUpdatedAt());
                if (_tmp_5 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_5);
                }
            }
        };
    }

    /**
     * Nothing is written until the Completable is subscribed, and each subscription inserts the
     * whole list in one transaction. If any row fails, endTransaction runs without
     * setTransactionSuccessful, every row of the call is rolled back, and the error reaches the
     * subscriber. An empty list commits an empty transaction.
     */
    @Override
    public Completable insertChannelMembership(final List<ChannelMembershipEntity> entities) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfChannelMembershipEntity.insert(entities);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    /**
     * A DataSource.Factory creates LimitOffsetDataSource instances that page the caller's query
     * with LIMIT and OFFSET. asPagingSourceFactory().invoke() then turns that factory into a
     * single PagingSource, and each call returns a new source.
     */
    @Override
    public PagingSource<Integer, ChannelMembershipEntity> queryPagingData(
            SimpleSQLiteQuery sqlQuery) {
        final SupportSQLiteQuery _internalQuery = sqlQuery;
        return new DataSource.Factory<Integer, ChannelMembershipEntity>() {
            @Override
            public LimitOffsetDataSource<ChannelMembershipEntity> create() {
                // Watching both channel_membership and amity_paging_id means a write to either
                // table invalidates the source, so the pager reloads when member rows or paging id
                // rows change.
                return new LimitOffsetDataSource<ChannelMembershipEntity>(__db, _internalQuery, false, false,new String[]{"channel_membership","amity_paging_id"}) {
                    @Override
                    protected List<ChannelMembershipEntity> convertRows(Cursor cursor) {
                        // The list is sized to the page's row count. Because the cursor starts
                        // before the first row, the loop converts every row of the page in order.
                        final List<ChannelMembershipEntity> _res = new ArrayList<ChannelMembershipEntity>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final ChannelMembershipEntity _item;
                            _item = __entityCursorConverter_comSyvaviaEkosdkInternalEntityChannelMembershipEntity(cursor);
                            _res.add(_item);
                        }
                        return _res;
                    }
                };
            }
        }.asPagingSourceFactory().invoke();
    }

    /**
     * Delegates to the interface's DefaultImpls with this as the receiver, so the search logic
     * lives there and not in this class.
     */
    @Override
    public PagingSource<Integer, ChannelMembershipEntity> searchChannelMembership(String channelId,
            AmityRoles roles, List<? extends AmityChannelMembership> filters,
            String keyword) {
        return EkoChannelMembershipPagingDao.DefaultImpls.searchChannelMembership(this, channelId, roles, filters, keyword);
    }

    /**
     * Builds the paging query in DefaultImpls from the table, key columns, parameters, nonce and
     * order; this class adds nothing to it.
     */
    public SimpleSQLiteQuery generateSqlQuery(String tableName, String primaryKeyColumnName,
            Map<String, ?> additionalPrimaryKeys, Map<String, ?> queryParameters, int nonce,
            co.elvivik.rxremotemediator.AmityPagingDao.Order order) {
        return EkoChannelMembershipPagingDao.DefaultImpls.generateSqlQuery(this, tableName, primaryKeyColumnName, additionalPrimaryKeys, queryParameters, nonce, order);
    }

    /**
     * Reports that no converter has to be supplied from outside, because all three are created in
     * this class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Looks up every column by name and skips any that the cursor lacks (index -1), leaving that
     * field as the new entity holds it. Queries that select fewer columns therefore still map, and
     * extra columns such as paging ids are simply ignored.
     */
    private ChannelMembershipEntity __entityCursorConverter_comSyvaviaEkosdkInternalEntityChannelMembershipEntity(
            Cursor cursor) {
        final int _cursorIndexOfChannelId = cursor.getColumnIndex("channelId");
        final int _cursorIndexOfUserId = cursor.getColumnIndex("userId");
        final int _cursorIndexOfReadToSegment = cursor.getColumnIndex("readToSegment");
        final int _cursorIndexOfLastMentionedSegment = cursor.getColumnIndex("lastMentionedSegment");
        final int _cursorIndexOfMembership = cursor.getColumnIndex("membership");
        final int _cursorIndexOfIsMuted = cursor.getColumnIndex("isMuted");
        final int _cursorIndexOfIsBanned = cursor.getColumnIndex("isBanned");
        final int _cursorIndexOfRoles = cursor.getColumnIndex("roles");
        final int _cursorIndexOfPermissions = cursor.getColumnIndex("permissions");
        final int _cursorIndexOfDisplayName = cursor.getColumnIndex("displayName");
        final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
        final int _cursorIndexOfUpdatedAt = cursor.getColumnIndex("updatedAt");
        final ChannelMembershipEntity _entity = new ChannelMembershipEntity();
        if (_cursorIndexOfChannelId != -1) {
            final String _tmpChannelId;
            if (cursor.isNull(_cursorIndexOfChannelId)) {
                _tmpChannelId = null;
            } else {
                _tmpChannelId = cursor.getString(_cursorIndexOfChannelId);
            }
            _entity.setChannelId(_tmpChannelId);
        }
        if (_cursorIndexOfUserId != -1) {
            final String _tmpUserId;
            if (cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
            } else {
                _tmpUserId = cursor.getString(_cursorIndexOfUserId);
            }
            _entity.setUserId(_tmpUserId);
        }
        // The segment counters are read with getInt and no NULL check, unlike the nullable columns
        // around them.
        if (_cursorIndexOfReadToSegment != -1) {
            final int _tmpReadToSegment;
            _tmpReadToSegment = cursor.getInt(_cursorIndexOfReadToSegment);
            _entity.setReadToSegment(_tmpReadToSegment);
        }
        if (_cursorIndexOfLastMentionedSegment != -1) {
            final int _tmpLastMentionedSegment;
            _tmpLastMentionedSegment = cursor.getInt(_cursorIndexOfLastMentionedSegment);
            _entity.setLastMentionedSegment(_tmpLastMentionedSegment);
        }
        if (_cursorIndexOfMembership != -1) {
            final String _tmpMembership;
            if (cursor.isNull(_cursorIndexOfMembership)) {
                _tmpMembership = null;
            } else {
                _tmpMembership = cursor.getString(_cursorIndexOfMembership);
            }
            _entity.setMembership(_tmpMembership);
        }
        // isMuted and isBanned read back as null for NULL, false for 0 and true for any other
        // integer, such as 1 or 2.
        if (_cursorIndexOfIsMuted != -1) {
            final Integer _tmp;
            if (cursor.isNull(_cursorIndexOfIsMuted)) {
                _tmp = null;
            } else {
                _tmp = cursor.getInt(_cursorIndexOfIsMuted);
            }
            final Boolean _tmpIsMuted;
            _tmpIsMuted = _tmp == null ? null : _tmp != 0;
            _entity.setMuted(_tmpIsMuted);
        }
        if (_cursorIndexOfIsBanned != -1) {
            final Integer _tmp_1;
            if (cursor.isNull(_cursorIndexOfIsBanned)) {
                _tmp_1 = null;
            } else {
                _tmp_1 = cursor.getInt(_cursorIndexOfIsBanned);
            }
            final Boolean _tmpIsBanned;
            _tmpIsBanned = _tmp_1 == null ? null : _tmp_1 != 0;
            _entity.setBanned(_tmpIsBanned);
        }
        // A NULL roles column is passed to the converter as null, and whatever AmityRoles
        // stringToEkoRoles returns is set unchanged; permissions follow the same path.
        if (_cursorIndexOfRoles != -1) {
            final String _tmp_2;
            if (cursor.isNull(_cursorIndexOfRoles)) {
                _tmp_2 = null;
            } else {
                _tmp_2 = cursor.getString(_cursorIndexOfRoles);
            }
            final AmityRoles _tmpRoles;
            _tmpRoles = __ekoRolesTypeConverter.stringToEkoRoles(_tmp_2);
            _entity.setRoles(_tmpRoles);
        }
        if (_cursorIndexOfPermissions != -1) {
            final String _tmp_3;
            if (cursor.isNull(_cursorIndexOfPermissions)) {
                _tmp_3 = null;
            } else {
                _tmp_3 = cursor.getString(_cursorIndexOfPermissions);
            }
            final AmityPermissions _tmpPermissions;
            _tmpPermissions = __ekoPermissionsTypeConverter.stringToEkoPermissions(_tmp_3);
            _entity.setPermissions(_tmpPermissions);
        }
        if (_cursorIndexOfDisplayName != -1) {
            final String _tmpDisplayName;
            if (cursor.isNull(_cursorIndexOfDisplayName)) {
                _tmpDisplayName = null;
            } else {
                _tmpDisplayName = cursor.getString(_cursorIndexOfDisplayName);
            }
            _entity.setDisplayName(_tmpDisplayName);
        }
        // createdAt and updatedAt are parsed from the stored text by the same converter instance
        // that wrote them.
        if (_cursorIndexOfCreatedAt != -1) {
            final String _tmp_4;
            if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_4 = null;
            } else {
                _tmp_4 = cursor.getString(_cursorIndexOfCreatedAt);
            }
            final DateTime _tmpCreatedAt;
            _tmpCreatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_4);
            _entity.setCreatedAt(_tmpCreatedAt);
        }
        if (_cursorIndexOfUpdatedAt != -1) {
            final String _tmp_5;
            if (cursor.isNull(_cursorIndexOfUpdatedAt)) {
                _tmp_5 = null;
            } else {
                _tmp_5 = cursor.getString(_cursorIndexOfUpdatedAt);
            }
            final DateTime _tmpUpdatedAt;
            _tmpUpdatedAt = __dateTimeTypeConverter.stringToDateTime(_tmp_5);
            _entity.setUpdatedAt(_tmpUpdatedAt);
        }
        // Returns a new entity for each row, which convertRows appends to the page list.
        return _entity;
    }
}
