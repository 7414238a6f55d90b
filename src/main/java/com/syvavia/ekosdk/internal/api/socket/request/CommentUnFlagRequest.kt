/*
 * Carries one comment id, null by default, for the socket method v3/comment.unflag.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class CommentUnFlagRequest(var commentId: String? = null) : SocketRequest {
    override fun method() = "v3/comment.unflag"
}
