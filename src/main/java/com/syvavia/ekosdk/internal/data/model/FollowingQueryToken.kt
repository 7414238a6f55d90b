/*
 * Room row in following_query_token holding a token per user, follow-status filter and page, with
 * the filter defaulting to ACCEPTED.
 */
package com.syvavia.ekosdk.internal.data.model

import androidx.room.Entity

import com.elvivik.socialcloud.sdk.core.user.AmityFollowStatusFilter

const val FOLLOWING_QUERY_TOKEN_TABLE_NAME = "following_query_token"

@Entity(tableName = FOLLOWING_QUERY_TOKEN_TABLE_NAME, primaryKeys = ["userId", "filter", "pageNumber"])
class FollowingQueryToken : EkoQueryToken() {
    lateinit var userId: String
    var filter: AmityFollowStatusFilter = AmityFollowStatusFilter.ACCEPTED
}
