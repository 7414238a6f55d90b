/*
 * Requests follow information, optionally for the user given by userId, which defaults to null.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class GetFollowInfoRequest(
        val userId: String? = null
) : SocketRequest {
    override fun method(): String {
        return "v4/followInfo.get"
    }
}
