/*
 * Pairs a comment id with a Gson JsonObject of new data for the socket method v3/comment.update.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.google.gson.JsonObject

internal data class CommentUpdateRequest(var commentId: String? = null, var data: JsonObject? = null) : SocketRequest {
    override fun method() = "v3/comment.update"
}
