/*
 * Describes a socket request that updates one existing message, found by messageId; data, tags,
 * metadata and mentionees are all optional and default to null when left out.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.syvavia.ekosdk.message.mention.AmityMessageMentionees
import com.google.gson.JsonObject

data class MessageUpdateDataRequest(
        val messageId: String,
        val data: JsonObject? = null,
        val tags: AmityTags? = null,
        val metadata: JsonObject? = null,
        val mentionees: List<AmityMessageMentionees>? = null
) : SocketRequest {

    override fun method() = "v3/message.update"

}
