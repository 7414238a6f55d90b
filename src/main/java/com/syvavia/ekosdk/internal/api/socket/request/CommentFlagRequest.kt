/*
 * Socket request that flags one comment, optionally with a list of flag type strings.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class CommentFlagRequest(
    var commentId: String? = null,
    var flagTypes: List<String>? = null
) : SocketRequest {
    override fun method(): String {
        return "v3/comment.flag"
    }
}
