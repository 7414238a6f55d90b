/*
 * Room DAO that serves channel members as paged data and saves fetched members.
 * searchChannelMembership turns a channel, roles, membership filters and a keyword into one raw
 * query through generateSqlQuery from AmityPagingDao. queryPagingData runs that query as a
 * PagingSource. insertChannelMembership writes the rows that source reads.
 */
package com.syvavia.ekosdk.internal.data.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery

import co.elvivik.rxremotemediator.AmityPagingDao
import co.elvivik.rxremotemediator.AmityPagingId

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembership
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles
import com.syvavia.ekosdk.internal.entity.ChannelMembershipEntity

import io.reactivex.Completable

@Dao
internal interface EkoChannelMembershipPagingDao: AmityPagingDao<ChannelMembershipEntity> {

    /**
     * Listing AmityPagingId with the member entity makes the PagingSource invalidate when either
     * table changes.
     */
    @RawQuery(observedEntities = [ChannelMembershipEntity::class, AmityPagingId::class])
    fun queryPagingData(sqlQuery: SimpleSQLiteQuery): PagingSource<Int, ChannelMembershipEntity>

    fun searchChannelMembership(channelId: String,
                                roles: AmityRoles,
                                filters: List<AmityChannelMembership>,
                                keyword: String?) =
        queryPagingData(
            generateSqlQuery(
                tableName = "channel_membership",
                primaryKeyColumnName = "userId",
                mapOf("channelId" to channelId),
                mapOf(
                    "channelId" to channelId,
                    "roles" to roles,
                    "memberships" to filters,
                    "search" to (keyword ?: "")
                ),
                ChannelMembershipEntity.NONCE
            )
        )

    /**
     * Members whose primary key is already stored are overwritten.
     */
    @Insert(onConflict = REPLACE)
    fun insertChannelMembership(entities: List<ChannelMembershipEntity>): Completable

}
