/*
 * Socket request asking whether a user is flagged; its method name has no version prefix.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class IsUserFlaggedRequest(
    var userId: String? = null
) : SocketRequest {
    override fun method(): String {
        return "user.isFlagByMe"
    }
}
