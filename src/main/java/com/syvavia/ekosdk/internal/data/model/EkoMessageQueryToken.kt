/*
 * Room row in message_query_token whose eight-column composite key gives each combination of
 * channel, parent, tag filters, deletion flags, parent filtering and page its own token row.
 */
package com.syvavia.ekosdk.internal.data.model

import androidx.room.Entity

import com.elvivik.socialcloud.sdk.core.AmityTags

const val MESSAGE_QUERY_TOKEN_TABLE_NAME = "message_query_token"

@Entity(tableName = MESSAGE_QUERY_TOKEN_TABLE_NAME,
        primaryKeys = ["channelId", "parentId", "includingTags", "excludingTags", "includingIsDeleted", "isDeleted", "isFilterByParentId", "pageNumber"])
class EkoMessageQueryToken : EkoQueryToken() {
    lateinit var channelId: String
    lateinit var parentId: String

    lateinit var includingTags: AmityTags
    lateinit var excludingTags: AmityTags
    var includingIsDeleted: Boolean = false
    var isDeleted: Boolean = false
    var isFilterByParentId: Boolean = false
}
