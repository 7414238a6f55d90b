/*
 * Socket request that deletes one comment by its id, under a v3 method name.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class CommentDeleteRequest(
    var commentId: String? = null
) : SocketRequest {
    override fun method(): String {
        return "v3/comment.delete"
    }
}
