/*
 * Room row in user_query_token holding a token per search keyword, sort order and page number.
 */
package com.syvavia.ekosdk.internal.data.model

import androidx.room.Entity

const val USER_QUERY_TOKEN_TABLE_NAME = "user_query_token"

@Entity(tableName = USER_QUERY_TOKEN_TABLE_NAME, primaryKeys = ["keyword","sortBy", "pageNumber"])
class UserQueryTokenEntity : EkoQueryToken() {
    lateinit var keyword: String
    lateinit var sortBy: String
}
