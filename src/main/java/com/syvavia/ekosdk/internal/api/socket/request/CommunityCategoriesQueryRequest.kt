/*
 * Socket request for querying community categories, with sort and deleted filters at top level and
 * paging values grouped in a nested options object.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class CommunityCategoriesQueryRequest(
    var sortBy: String? = null,
    var isDeleted: Boolean? = null,
    var options: CommunityCategoriesQueryOptions = CommunityCategoriesQueryOptions()
) : SocketRequest {
    /**
     * The default options object has both limit and token set to null.
     */
    data class CommunityCategoriesQueryOptions(
        var limit: Int? = null,
        var token: String? = null
    )

    override fun method(): String {
        return METHOD_QUERY_COMMUNITY_CATEGORIES
    }

    companion object {
        private const val METHOD_QUERY_COMMUNITY_CATEGORIES = "v3/community-category.query"
    }
}
