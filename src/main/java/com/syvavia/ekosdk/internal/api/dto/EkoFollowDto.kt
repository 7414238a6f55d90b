/*
 * Describes one follow link as nullable source, target and status strings.
 */
package com.syvavia.ekosdk.internal.api.dto

import java.util.Objects

data class EkoFollowDto(
    val from: String? = null,
    val to: String? = null,
    val status: String? = null,
) : EkoObjectDto() {

    /**
     * Hashes only from and to, so a status change keeps the same id.
     */
    val id: String
        get() = Objects.hash(from, to).toString()
}
