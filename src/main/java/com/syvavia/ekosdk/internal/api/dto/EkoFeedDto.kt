/*
 * Feed data: feed id and type, target id and type, and post count.
 */
package com.syvavia.ekosdk.internal.api.dto

class EkoFeedDto : EkoObjectDto() {

    val feedId: String? = null

    val feedType: String? = null

    val targetId: String? = null

    val targetType: String? = null

    val postCount: Int? = null
}
