/*
 * Room DAO that fits AmityPagingTokenDao to channel membership tokens in
 * channel_membership_query_token: it names the table, runs a given query for one token and saves
 * tokens.
 */
package com.syvavia.ekosdk.internal.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy.REPLACE
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery

import com.syvavia.ekosdk.internal.data.model.EkoChannelMembershipQueryToken
import com.syvavia.ekosdk.internal.data.model.UserQueryTokenEntity

import io.reactivex.Completable
import io.reactivex.Maybe

@Dao
internal abstract class EkoChannelMembershipQueryTokenDao : AmityPagingTokenDao<EkoChannelMembershipQueryToken> {

    override fun tableName(): String {
        return "channel_membership_query_token"
    }

    /**
     * Executes the SQL it is handed; no matching row completes the Maybe empty.
     */
    @RawQuery(observedEntities = [UserQueryTokenEntity::class])
    abstract override fun queryToken(query: SimpleSQLiteQuery): Maybe<EkoChannelMembershipQueryToken>

    /**
     * Saving a token with an existing key replaces that row.
     */
    @Insert(onConflict = REPLACE)
    abstract override fun insertToken(token: EkoChannelMembershipQueryToken): Completable

}
