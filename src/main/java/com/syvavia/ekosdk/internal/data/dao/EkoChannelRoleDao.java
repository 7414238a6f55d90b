/*
 * Points the shared role DAO at the channel_role table, scoped by channel and user.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.syvavia.ekosdk.internal.data.model.ChannelMembershipRoleEntity;

@Dao
public abstract class EkoChannelRoleDao extends EkoRoleDao<ChannelMembershipRoleEntity> {

    /**
     * Deletes the user's roles in this channel that are not listed in roles; an empty array
     * deletes all of them.
     */
    @Override
    @Query("DELETE from channel_role where channelId = :channelId and userId = :userId and roleName not in (:roles)")
    abstract void retainAll(String channelId, String userId, String[] roles);

}
