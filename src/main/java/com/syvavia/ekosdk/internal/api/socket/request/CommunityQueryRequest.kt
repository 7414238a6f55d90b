/*
 * Holds the search fields of a socket request that queries communities; every field has a default,
 * so @JvmOverloads lets Java callers pass only a leading subset.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.google.gson.annotations.SerializedName

data class CommunityQueryRequest @JvmOverloads constructor(
    @SerializedName("keyword")
    val keyword: String? = null,
    @SerializedName("categoryId")
    val categoryId: String? = null,
    val filter: String?  = null,
    val sortBy: String? = null,
    val isDeleted: Boolean? = null,
    val options: CommunityQueryOptions = CommunityQueryOptions()
) : SocketRequest {
    override fun method(): String =  "v3/community.query"

    data class CommunityQueryOptions(
        val limit: Int? = null,
        val token: String? = null
    )
}
