/*
 * Room DAO for user-query paging tokens in user_query_token. queryToken runs a caller-built query
 * and completes empty when nothing matches.
 */
package com.syvavia.ekosdk.internal.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import com.syvavia.ekosdk.internal.data.model.UserQueryTokenEntity
import io.reactivex.Completable
import io.reactivex.Maybe

@Dao
abstract class UserQueryTokenDao : AmityPagingTokenDao<UserQueryTokenEntity> {

    override fun tableName() = "user_query_token"

    @RawQuery(observedEntities = [UserQueryTokenEntity::class])
    abstract override fun queryToken(query: SimpleSQLiteQuery): Maybe<UserQueryTokenEntity>

    /**
     * REPLACE deletes any row with the same key before inserting, so a token's key holds only its
     * newest token.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract override fun insertToken(token: UserQueryTokenEntity): Completable
}
