/*
 * Socket request for the update endpoint; the post id and the Gson data and metadata objects are
 * mutable and default to null.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.google.gson.JsonObject

data class PostUpdateRequest(
        var postId: String? = null,
        var data: JsonObject? = null,
        var metadata: JsonObject? = null
) : SocketRequest {
    override fun method(): String {
        return "v3/post.update"
    }
}
