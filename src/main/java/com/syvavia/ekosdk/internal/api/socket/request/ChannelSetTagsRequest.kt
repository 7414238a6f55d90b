/*
 * Carries a channel id and an AmityTags value as a socket request.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class ChannelSetTagsRequest(
    var channelId: String? = null,
    var tags: AmityTags? = null
) : SocketRequest {
    /**
     * Constant call name for this request type.
     */
    override fun method(): String {
        return "channel.setTags"
    }
}
