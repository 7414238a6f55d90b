/*
 * Socket request that fetches several users at once from a list of ids.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class UserGetRequest(
        var userIds: List<String>? = null
) : SocketRequest {

    override fun method(): String = "v3/user.getList"
}
