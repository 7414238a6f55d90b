/*
 * Describes a comment to create, sent under v3/comment.create.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.google.gson.JsonObject

/**
 * Fields are var, so callers may fill them in after construction; each starts as null.
 */
data class CreateCommentRequest(
    var commentId: String? = null,
    var referenceType: String? = null,
    var referenceId: String? = null,
    var parentId: String? = null,
    var data: JsonObject? = null
): SocketRequest {
    override fun method(): String {
        return "v3/comment.create"
    }
}
