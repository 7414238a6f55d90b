/*
 * Holds the filters for a socket comment query sent under the method name v3/comment.query; every
 * filter defaults to null, so a caller sets only the ones it needs.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class CommentQueryRequest(
        val referenceId: String? = null,
        val referenceType: String? = null,
        val filterByParentId: Boolean? = null,
        val parentId: String? = null,
        val isDeleted: Boolean? = null,
        val sortBy: String? = null,
        val options: CommentQueryRequestOptions = CommentQueryRequestOptions()
) : SocketRequest {
    override fun method() = "v3/comment.query"

    /**
     * Holds the paging settings, which all start null; the fields are var, so they can be changed
     * after the request is built, and the options object itself is never null.
     */
    data class CommentQueryRequestOptions(
            var after: Int? = null,
            var before: Int? = null,
            var limit: Int? = null,
            var skip: Int? = null,
            var type: String? = null,
            var token: String? = null
    )
}
