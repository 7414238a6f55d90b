package com.syvavia.ekosdk.internal.data.model

/**
 * Paging cursors of a query response.
 */
class FollowQueryToken(val next: String? = null, val previous: String? = null)
