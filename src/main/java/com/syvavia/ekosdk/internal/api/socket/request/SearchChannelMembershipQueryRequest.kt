package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.google.gson.annotations.SerializedName

/**
 * Searches the users of one channel by keyword, narrowed by roles and memberships. Its caller names
 * the channel communityId; the server reads channelId, options and skip.
 */
internal data class SearchChannelMembershipQueryRequest(
    @SerializedName("channelId") val communityId: String,
    val roles: List<String>?,
    val memberships: List<String>,
    @SerializedName("options") val option: SearchChannelMembershipQueryOptions,
    val search: String?
) : SocketRequest {

    override fun method(): String = "v3/channel.queryUsers"

    data class SearchChannelMembershipQueryOptions(
        @SerializedName("skip") val offset: Int? = null,
        val limit: Int? = null,
        val token: String? = null
    )
}
