/*
 * Room DAO for channel-query paging tokens in channel_query_token. A lookup runs whatever SQL the
 * caller passes and yields at most one token, completing empty when no row matches. An insert
 * overwrites any row with a clashing key.
 */
package com.syvavia.ekosdk.internal.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import com.syvavia.ekosdk.internal.data.model.EkoChannelQueryToken
import com.syvavia.ekosdk.internal.data.model.UserQueryTokenEntity
import io.reactivex.Completable
import io.reactivex.Maybe

@Dao
internal abstract class EkoChannelQueryTokenDao : AmityPagingTokenDao<EkoChannelQueryToken> {

    override fun tableName() = "channel_query_token"

    @RawQuery(observedEntities = [UserQueryTokenEntity::class])
    abstract override fun queryToken(query: SimpleSQLiteQuery): Maybe<EkoChannelQueryToken>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract override fun insertToken(token: EkoChannelQueryToken): Completable
}
