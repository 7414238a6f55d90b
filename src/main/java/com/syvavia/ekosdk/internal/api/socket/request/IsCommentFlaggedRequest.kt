/*
 * Socket request asking whether a comment is flagged; commentId stays null unless set.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class IsCommentFlaggedRequest(
    var commentId: String? = null
) : SocketRequest {
    override fun method(): String {
        return "v3/comment.isflagbyme"
    }
}
