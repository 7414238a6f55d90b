/*
 * Room DAO for global-feed paging tokens in global_feed_query_token. A lookup runs whatever SQL
 * the caller passes and yields at most one token, completing empty when no row matches.
 */
package com.syvavia.ekosdk.internal.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import com.syvavia.ekosdk.internal.data.model.GlobalFeedQueryTokenEntity
import io.reactivex.Completable
import io.reactivex.Maybe

@Dao
abstract class GlobalFeedQueryTokenDao : AmityPagingTokenDao<GlobalFeedQueryTokenEntity> {

    override fun tableName() = "global_feed_query_token"

    @RawQuery(observedEntities = [GlobalFeedQueryTokenEntity::class])
    abstract override fun queryToken(query: SimpleSQLiteQuery): Maybe<GlobalFeedQueryTokenEntity>

    /**
     * REPLACE swaps out a row with a clashing key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract override fun insertToken(token: GlobalFeedQueryTokenEntity): Completable
}
