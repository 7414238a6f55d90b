/*
 * Room row in global_feed_query_token keeping one token per deletion flag and page number.
 */
package com.syvavia.ekosdk.internal.data.model

import androidx.room.Entity

const val GLOBAL_FEED_QUERY_TOKEN_TABLE_NAME = "global_feed_query_token"
@Entity(tableName = GLOBAL_FEED_QUERY_TOKEN_TABLE_NAME, primaryKeys = ["isDeleted", "pageNumber"])
class GlobalFeedQueryTokenEntity(
        var isDeleted: Boolean = false
) : EkoQueryToken()
