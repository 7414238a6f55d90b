package com.syvavia.ekosdk.internal.data.model

/**
 * Paging cursors of a query response.
 */
class EkoCommunityQueryToken(val next: String? = null, val previous: String? = null)
