/*
 * Room row in user_feed_query_token keyed by user, sort, deletion flag, post types and page, each
 * filter held as a string.
 */
package com.syvavia.ekosdk.internal.data.model

import androidx.room.Entity

const val USER_FEED_QUERY_TOKEN_TABLE_NAME = "user_feed_query_token"

@Entity(tableName = USER_FEED_QUERY_TOKEN_TABLE_NAME, primaryKeys = ["userId", "sortBy", "isDeleted", "postTypes","pageNumber"])
class UserFeedQueryTokenEntity(
        var userId: String = "",
        var sortBy: String = "",
        var isDeleted: String = "",
        var postTypes: String = ""
) : EkoQueryToken()
