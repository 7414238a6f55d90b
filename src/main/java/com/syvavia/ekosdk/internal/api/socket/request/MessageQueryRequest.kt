/*
 * Socket request for v3/message.query in which every filter field is mutable and may be null,
 * while paging values sit in a nested options object that each request gets as its own default
 * instance.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class MessageQueryRequest(
    var channelId: String? = null,
    var type: String? = null,
    var isDeleted: Boolean? = null,
    var parentId: String? = null,
    var filterByParentId: Boolean? = null,
    var tags: List<String>? = null,
    var excludeTags: List<String>? = null,
    var options: MessageQueryOptions = MessageQueryOptions()

) : SocketRequest {

    override fun method(): String = "v3/message.query"

    /**
     * Holds the paging values; a default instance leaves all five of them null.
     */
    data class MessageQueryOptions(
        var after: Int? = null,
        var first: Int? = null,
        var before: Int? = null,
        var last: Int? = null,
        var token: String? = null
    )
}
