/*
 * Join request holding one nullable, reassignable community id and a fixed method name.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class CommunityJoinRequest(
    var communityId: String? = null
) : SocketRequest {
    override fun method(): String = "v3/community.join"
}
