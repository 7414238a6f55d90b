/*
 * Holds an optional limit and token, both defaulting to null.
 */
package com.syvavia.ekosdk.internal.api.socket.request

data class FeedQueryOptions(
        val limit: Int? = null,
        val token: String? = null
)
