/*
 * Has the same single-id shape as the join request, but returns the leave method name.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class CommunityLeaveRequest(
    var communityId: String? = null
) : SocketRequest {
    override fun method(): String = "v3/community.leave"
}
