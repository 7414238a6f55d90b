/*
 * Socket request that creates a post on a target under the v4 method.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.syvavia.ekosdk.internal.AmityPostAttachment
import com.google.gson.JsonObject

/**
 * Unlike CreatePostRequest, this also carries dataType and a list of attachments; every property
 * is mutable and defaults to null.
 */
data class CreatePostV4Request(
    var targetType: String? = null,
    var targetId: String? = null,
    var data: JsonObject? = null,
    var dataType: String? = null,
    var attachments: List<AmityPostAttachment>? = null,
    var metadata: JsonObject? = null
) : SocketRequest {
  override fun method(): String {
    return  "v4/post.create"
  }
}
