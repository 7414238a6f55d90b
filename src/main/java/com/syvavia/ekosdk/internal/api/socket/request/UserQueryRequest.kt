/*
 * Searches users by keyword, with sorting and nested paging options.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.google.gson.annotations.SerializedName

data class UserQueryRequest @JvmOverloads constructor(
    @SerializedName("keyword")
    val keyword: String? = null,
    var sortBy: String? = null,
    var options: UserQueryOptions = UserQueryOptions()
) : SocketRequest {
    override fun method(): String = "v3/user.query"

    /**
     * skip is read-only, while limit and token can be reassigned.
     */
    data class UserQueryOptions(val skip: Int? = null, var limit: Int? = null, var token: String? = null)
}
