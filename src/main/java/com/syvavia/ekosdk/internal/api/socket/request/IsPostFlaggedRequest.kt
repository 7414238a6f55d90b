/*
 * Socket request asking whether a post is flagged; postId stays null unless set.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class IsPostFlaggedRequest(
    var postId: String? = null
) : SocketRequest {
    override fun method(): String {
        return "v3/post.isflagbyme"
    }
}
