/*
 * Carries the fields for a socket request that creates a message under the v3 message create
 * method.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.syvavia.ekosdk.message.mention.AmityMessageMentionees
import com.google.gson.JsonObject

/**
 * Every field is nullable and defaults to null, so an instance can be built with any subset of
 * them.
 */
data class CreateMessageRequest(
    val messageId: String? = null,
    val channelId: String? = null,
    val parentId: String? = null,
    val fileId: String? = null,
    val type: String? = null,
    val data: JsonObject? = null,
    val tags: AmityTags? = null,
    val metadata: JsonObject? = null,
    val mentionees: List<AmityMessageMentionees>? = null
) : SocketRequest {
  /**
   * Fixed method name that does not depend on any field value.
   */
  override fun method(): String = "v3/message.create"

}
