/*
 * Room DAO for message-query paging tokens in message_query_token. A lookup runs whatever SQL the
 * caller passes and yields at most one token, completing empty when no row matches. An insert
 * overwrites any row with a clashing key.
 */
package com.syvavia.ekosdk.internal.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import com.syvavia.ekosdk.internal.data.model.EkoMessageQueryToken
import com.syvavia.ekosdk.internal.data.model.UserQueryTokenEntity
import io.reactivex.Completable
import io.reactivex.Maybe

@Dao
abstract class EkoMessageQueryTokenDao : AmityPagingTokenDao<EkoMessageQueryToken> {

    override fun tableName() = "message_query_token"

    @RawQuery(observedEntities = [UserQueryTokenEntity::class])
    abstract override fun queryToken(query: SimpleSQLiteQuery): Maybe<EkoMessageQueryToken>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract override fun insertToken(token: EkoMessageQueryToken): Completable
}
