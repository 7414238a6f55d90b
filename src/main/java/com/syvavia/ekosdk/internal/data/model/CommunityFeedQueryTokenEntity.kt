/*
 * Room entity that caches a community feed page token, one row per community, sort, deleted flag,
 * feed type, post types and page number.
 */
package com.syvavia.ekosdk.internal.data.model

import androidx.room.Entity

/**
 * pageNumber is not declared in this class, so Room must find it as a column inherited from
 * EkoQueryToken.
 */
@Entity(
        tableName = COMMUNITY_FEED_QUERY_TOKEN_TABLE_NAME,
        primaryKeys = [
            "communityId",
            "sortBy",
            "isDeleted",
            "feedType",
            "postTypes",
            "pageNumber"
        ]
)
internal class CommunityFeedQueryTokenEntity(
        var communityId: String = "",
        var sortBy: String = "",
        var feedType: String = "",
        var isDeleted: String = "",
        var postTypes: String = ""
) : EkoQueryToken()
