/*
 * Holds one mutable community id for a delete call, and that id may be left null.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class CommunityDeleteByIdRequest(
    var communityId: String? = null
) : SocketRequest {
    override fun method(): String = "v3/community.delete"
}
