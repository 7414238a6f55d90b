/*
 * Points the shared permission DAO at the channel_permission table, scoped by channel and user.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.syvavia.ekosdk.internal.data.model.ChannelMembershipPermissionEntity;

@Dao
public abstract class EkoChannelPermissionDao extends EkoPermissionDao<ChannelMembershipPermissionEntity> {

    /**
     * Deletes the user's permissions in this channel whose names are not in permissions; an empty
     * array makes NOT IN true for every row, deleting them all.
     */
    @Override
    @Query("DELETE from channel_permission where channelId = :channelId and userId = :userId and permissionName not in (:permissions)")
    abstract void retainAll(String channelId, String userId, String[] permissions);
}
