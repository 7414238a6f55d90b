/*
 * Room DAO that fits AmityPagingTokenDao to community member tokens by naming their table, reading
 * one token with a given query and saving tokens.
 */
package com.syvavia.ekosdk.internal.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery

import com.syvavia.ekosdk.internal.data.model.CommunityMemberQueryTokenEntity

import io.reactivex.Completable
import io.reactivex.Maybe

@Dao
internal abstract class CommunityMemberQueryTokenDao : AmityPagingTokenDao<CommunityMemberQueryTokenEntity> {

    override fun tableName(): String {
        return "community_member_query_token"
    }

    /**
     * The SQL is executed unchanged; with no match, the Maybe completes without a value.
     */
    @RawQuery(observedEntities = [CommunityMemberQueryTokenEntity::class])
    abstract override fun queryToken(query: SimpleSQLiteQuery): Maybe<CommunityMemberQueryTokenEntity>

    /**
     * An existing row with the same key is overwritten.
     */
    @Insert(onConflict = REPLACE)
    abstract override fun insertToken(token: CommunityMemberQueryTokenEntity): Completable

}
