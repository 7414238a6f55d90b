/*
 * Socket request that removes a following of the given user id.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class UnfollowRequest(
    val userId: String)
    : SocketRequest
{
    override fun method(): String {
        return "v4/following.delete"
    }
}
