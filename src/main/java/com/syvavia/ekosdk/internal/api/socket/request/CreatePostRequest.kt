/*
 * Socket request that creates a post on a target under the v3 method.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.google.gson.JsonObject

/**
 * The properties are mutable and start as null, so callers can fill them in after construction.
 */
data class CreatePostRequest(
        var targetType: String? = null,
        var targetId: String? = null,
        var data: JsonObject? = null,
        var metadata: JsonObject? = null
) : SocketRequest {
    override fun method(): String {
        return "v3/post.create"
    }
}
