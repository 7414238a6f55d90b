package com.syvavia.ekosdk.internal.data.model

/**
 * Paging cursors of a query response.
 */
class EkoStreamQueryToken(val next: String? = null, val previous: String? = null)
