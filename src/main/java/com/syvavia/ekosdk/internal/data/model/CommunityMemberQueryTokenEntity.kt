/*
 * Room entity that caches community member page tokens, unique per community, membership filter,
 * roles, sort option and page number.
 */
package com.syvavia.ekosdk.internal.data.model

import androidx.room.Entity

@Entity(
        tableName = COMMUNITY_MEMBER_QUERY_TOKEN_TABLE_NAME,
        primaryKeys = [
            "communityId",
            "memberships",
            "roles",
            "sortOption",
            "pageNumber"
        ]
)
/**
 * The filters are stored as plain strings that default to empty.
 */
internal class CommunityMemberQueryTokenEntity(
        var communityId: String = "",
        var memberships: String = "",
        var roles: String = "",
        var sortOption: String = ""
) : EkoQueryToken()
