/*
 * Wraps a single optional community id for a get-by-id socket call.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class CommunityGetByIdRequest(
    var communityId: String? = null
) : SocketRequest {
    override fun method(): String = "v3/community.get"
}
