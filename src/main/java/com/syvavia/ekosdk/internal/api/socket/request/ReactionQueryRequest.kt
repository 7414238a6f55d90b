/*
 * Socket request that picks a target by reference id and type and nests query options; unlike the
 * v3 requests, its method name has no version prefix.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class ReactionQueryRequest(
        var referenceId: String? = null,
        var referenceType: String? = null,
        var options : ReactionQueryOptions = ReactionQueryOptions()
) : SocketRequest {

    /**
     * Skip, limit and token stay null unless the caller sets them.
     */
    data class ReactionQueryOptions(
            var reactionName: String = "",
            var skip: Int? = null,
            var limit: Int? = null,
            var token: String? = null
    )

    override fun method(): String = "reaction.query"
}
