/*
 * Pages one user's feed over the socket, keyed by user id, sort order and an optional deleted
 * filter, with the post types key left empty. The key map, the request's converter and each new
 * token row all encode the filter the same way: true or false becomes "true" or "false", and null
 * becomes an empty string.
 */
package com.syvavia.ekosdk.internal.data.boundarycallback

import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.UserFeedQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.FeedQueryOptions
import com.syvavia.ekosdk.internal.api.socket.request.UserFeedQueryRequest
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.model.UserFeedQueryTokenEntity

/** The token row of this user, sort and deleted filter. */
internal class UserFeedBoundaryCallback(
        private val userId: String,
        private val sortBy: String,
        private val isDeleted: Boolean?,
        val pageSize: Int
) : FeedTokenBoundaryCallback<UserFeedQueryTokenEntity>(UserDatabase.get().userFeedQueryTokenDao()) {

    init {
        // Runs once the constructor properties hold their values, and starts paging with the given
        // page size.
        start(pageSize)
    }

    override fun primaryKeys(): Map<String, Any> = mapOf(
            "userId" to userId,
            "sortBy" to sortBy,
            "isDeleted" to (isDeleted?.toString() ?: ""),
            "postTypes" to ""
    )

    override fun query(options: FeedQueryOptions) = EkoSocket.call(Call.create(
            UserFeedQueryRequest(userId, sortBy, isDeleted, null, options), UserFeedQueryConverter(primaryKeys())))

    override fun newToken() = UserFeedQueryTokenEntity(userId, sortBy, isDeleted?.toString() ?: "", "")
}
