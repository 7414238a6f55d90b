/*
 * Pairs a mention type string with optional user ids, which default to null.
 */
package com.syvavia.ekosdk.message.mention

data class AmityMessageMentionees(
    val type: String,
    val userIds: List<String>? = null
)
