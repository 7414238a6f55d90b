/*
 * Stores channel members in the channel_membership table and keeps each member's role and
 * permission rows in step on insert and update. Single-field updates change one member row in
 * place, and the two segment counters only ever move forward. Reads come as a live Flowable, as a
 * direct lookup, or as a paged list. The paged list is filtered by membership states, mute flag
 * and optional roles, and is ordered by creation time. The role and permission DAOs are taken once
 * from the database in the constructor and are used by every write.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembershipSortOption;
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.syvavia.ekosdk.internal.data.model.ChannelMembershipPermissionEntity;
import com.syvavia.ekosdk.internal.data.model.ChannelMembershipRoleEntity;
import com.syvavia.ekosdk.internal.entity.ChannelMembershipEntity;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class EkoChannelMembershipDao extends EkoObjectDao<ChannelMembershipEntity> implements AmityPagingDao<ChannelMembershipEntity> {
    /**
     * Passed to EkoRoleDao.update on every insert and update so that role rows follow the
     * membership row.
     */
    private final EkoChannelRoleDao channelRoleDao;
    private final EkoChannelPermissionDao channelPermissionDao;

    /**
     * Takes both helper DAOs from the database returned by UserDatabase.get(), so that database
     * must be obtainable when this DAO is created.
     */
    EkoChannelMembershipDao() {
        UserDatabase db = UserDatabase.get();
        channelRoleDao = db.channelRoleDao();
        channelPermissionDao = db.channelPermissionDao();
    }

    /**
     * isBanned is computed from the same argument. The comparison yields 1 for 'banned', 0 for any
     * other non-null value and NULL for a null membership, so the flag cannot drift from the
     * membership string.
     */
    @Query("UPDATE channel_membership set membership = :membership, isBanned = :membership = 'banned' where channelId = :channelId and userId = :userId")
    public abstract void updateMembership(String channelId, String userId, String membership);

    /**
     * The guard keeps the counter monotonic. With 5 stored, a call with 3 or 5 changes nothing and
     * a call with 7 stores 7, so late or repeated updates cannot move it back.
     */
    @Query("UPDATE channel_membership set readToSegment = :readToSegment where channelId = :channelId and userId = :userId and readToSegment < :readToSegment")
    public abstract void updateReadToSegment(String channelId, String userId, int readToSegment);

    /**
     * Follows the same forward-only rule as updateReadToSegment: the value is written only when it
     * is larger than the stored one.
     */
    @Query("UPDATE channel_membership set lastMentionedSegment = :lastMentionedSegment where channelId = :channelId and userId = :userId and lastMentionedSegment < :lastMentionedSegment")
    public abstract void updateLastMentionedSegment(String channelId, String userId, int lastMentionedSegment);

    @Override
    @Query("DELETE from channel_membership")
    public abstract void deleteAll();

    @Query("DELETE from channel_membership where channelId = :channelId")
    public abstract void deleteAllFromChannel(String channelId);

    @Query("SELECT * from channel_membership where channelId = :channelId and userId = :userId LIMIT 1")
    abstract Flowable<ChannelMembershipEntity> getByChannelIdAndUserIdImpl(String channelId, String userId);

    /**
     * Room's Flowable emits again whenever channel_membership changes. When no row matches, it
     * emits nothing rather than null.
     */
    public Flowable<ChannelMembershipEntity> getByChannelIdAndUserId(String channelId, String userId) {
        return getByChannelIdAndUserIdImpl(channelId, userId);
    }

    /**
     * Blocking lookup on the calling thread; it returns null when the member row is absent.
     */
    @Query("SELECT * from channel_membership where channelId = :channelId and userId = :userId LIMIT 1")
    public abstract ChannelMembershipEntity getByChannelIdAndUserIdNow(String channelId, String userId);

    /**
     * Keeps rows of one channel whose membership is in the list and whose isMuted matches exactly;
     * a null isMuted compares as NULL and selects no rows. With isFilterByRoles set, the user must
     * hold a listed role in channel_role for that channel; otherwise the not-null test admits
     * every row. With display-name sorting off, the first CASE is NULL for all rows, so createdAt
     * ascending or descending decides.
     */
    @Deprecated
    @Query("SELECT * from channel_membership where channelId = :channelId " +
            "and membership in (:memberships) " +
            "and isMuted = :isMuted " +
            "and case when :isFilterByRoles " +
            "then userId in (SELECT userId from channel_role where channelId = :channelId and roleName in (:roles)) " +
            "else userId is not null end " +
            "order by case when :isSortByDisplayName = 1 then channel_membership.displayName end asc, " +
            "case when :isSortByDisplayName = 0 and :isSortByCreatedACS = 1 then channel_membership.createdAt end asc, " +
            "case when :isSortByDisplayName = 0 and :isSortByCreatedACS = 0 then channel_membership.createdAt end desc")
    abstract DataSource.Factory<Integer, ChannelMembershipEntity> getDataSource(String channelId,
                                                                                boolean isFilterByRoles,
                                                                                List<String> roles,
                                                                                List<String> memberships,
                                                                                Boolean isMuted,
                                                                                boolean isSortByDisplayName,
                                                                                boolean isSortByCreatedACS);

    /**
     * An empty roles collection turns the role filter off, while a null one throws on isEmpty.
     */
    @Deprecated
    public DataSource.Factory<Integer, ChannelMembershipEntity> getDataSource(String channelId,
                                                                              AmityRoles roles,
                                                                              List<String> memberships,
                                                                              Boolean isMuted,
                                                                              AmityChannelMembershipSortOption sortBy) {
        return getDataSource(channelId, !roles.isEmpty(), roles, memberships, isMuted, isSortByDisplayName(sortBy), isSortByCreatedACS(sortBy)).map(ChannelMembershipEntity.class::cast);
    }

    @Query("SELECT * from channel_membership where channelId = :channelId " +
            "and membership in (:memberships) " +
            "and isMuted = :isMuted " +
            "and case when :isFilterByRoles " +
            "then userId in (SELECT userId from channel_role where channelId = :channelId and roleName in (:roles)) " +
            "else userId is not null end " +
            "order by case when :isSortByDisplayName = 1 then channel_membership.displayName end asc, " +
            "case when :isSortByDisplayName = 0 and :isSortByCreatedACS = 1 then channel_membership.createdAt end asc, " +
            "case when :isSortByDisplayName = 0 and :isSortByCreatedACS = 0 then channel_membership.createdAt end desc")
    abstract PagingSource<Integer, ChannelMembershipEntity> getPagingSource(String channelId,
                                                                            boolean isFilterByRoles,
                                                                            List<String> roles,
                                                                            List<String> memberships,
                                                                            Boolean isMuted,
                                                                            boolean isSortByDisplayName,
                                                                            boolean isSortByCreatedACS);

    /**
     * Example: empty roles and FIRST_CREATED give the flags false, false, true, so members come
     * oldest first; any other sortBy gives newest first.
     */
    public PagingSource<Integer, ChannelMembershipEntity> getPagingSource(String channelId,
                                                                          AmityRoles roles,
                                                                          List<String> memberships,
                                                                          Boolean isMuted,
                                                                          AmityChannelMembershipSortOption sortBy) {
        return getPagingSource(channelId, !roles.isEmpty(), roles, memberships, isMuted, isSortByDisplayName(sortBy), isSortByCreatedACS(sortBy));
    }

    private Boolean isSortByDisplayName(AmityChannelMembershipSortOption sortBy) {
        // Display name ordering is never used; members are ordered by creation time
        return false;
    }

    /**
     * Only FIRST_CREATED gives ascending order; every other value, null included, gives descending
     * createdAt.
     */
    private Boolean isSortByCreatedACS(AmityChannelMembershipSortOption sortBy) {
        return sortBy == AmityChannelMembershipSortOption.FIRST_CREATED;
    }

    /**
     * Runs as one transaction, so the member row and its role and permission rows are written
     * together, or not at all if any step throws.
     */
    @Override
    @Transaction
    public void insert(ChannelMembershipEntity membership) {
        super.insert(membership);
        EkoRoleDao.update(membership, channelRoleDao, ChannelMembershipRoleEntity::create);
        EkoPermissionDao.update(membership, channelPermissionDao, ChannelMembershipPermissionEntity::create);
    }

    /**
     * The list form writes all member rows, then all role rows, then all permission rows, inside
     * one transaction.
     */
    @Override
    @Transaction
    public void insert(List<ChannelMembershipEntity> memberships) {
        super.insert(memberships);
        EkoRoleDao.update(memberships, channelRoleDao, ChannelMembershipRoleEntity::create);
        EkoPermissionDao.update(memberships, channelPermissionDao, ChannelMembershipPermissionEntity::create);
    }

    @Override
    public void update(ChannelMembershipEntity membership) {
        super.update(membership);
        EkoRoleDao.update(membership, channelRoleDao, ChannelMembershipRoleEntity::create);
        EkoPermissionDao.update(membership, channelPermissionDao, ChannelMembershipPermissionEntity::create);
    }

    @Transaction
    public void updateUser(String userId) {
        updateUserImpl(userId);
    }

    /**
     * Sets userId to its own value, so the data stays the same but every row of that user is still
     * written. Room's observers of channel_membership therefore see a change, and live queries
     * such as getByChannelIdAndUserId run again.
     */
    @Query("UPDATE channel_membership set userId = :userId where userId = :userId")
    abstract void updateUserImpl(String userId);
}
