/*
 * Room row in follower_query_token holding a token per user, follow-status filter and page, with
 * the filter defaulting to ACCEPTED.
 */
package com.syvavia.ekosdk.internal.data.model

import androidx.room.Entity

import com.elvivik.socialcloud.sdk.core.user.AmityFollowStatusFilter

const val FOLLOWER_QUERY_TOKEN_TABLE_NAME = "follower_query_token"

@Entity(tableName = FOLLOWER_QUERY_TOKEN_TABLE_NAME, primaryKeys = ["userId", "filter", "pageNumber"])
class FollowerQueryToken : EkoQueryToken() {
    lateinit var userId: String
    var filter: AmityFollowStatusFilter = AmityFollowStatusFilter.ACCEPTED
}
