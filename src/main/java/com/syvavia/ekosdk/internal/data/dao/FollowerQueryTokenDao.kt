/*
 * Room DAO for follower-query paging tokens in follower_query_token. queryToken runs a
 * caller-built query and completes empty when nothing matches.
 */
package com.syvavia.ekosdk.internal.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import com.syvavia.ekosdk.internal.data.model.FollowerQueryToken
import io.reactivex.Completable
import io.reactivex.Maybe

@Dao
abstract class FollowerQueryTokenDao : AmityPagingTokenDao<FollowerQueryToken> {

    override fun tableName() = "follower_query_token"

    @RawQuery(observedEntities = [FollowerQueryToken::class])
    abstract override fun queryToken(query: SimpleSQLiteQuery): Maybe<FollowerQueryToken>

    /**
     * REPLACE deletes any row with the same key before inserting, so a token's key holds only its
     * newest token.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract override fun insertToken(token: FollowerQueryToken): Completable
}
