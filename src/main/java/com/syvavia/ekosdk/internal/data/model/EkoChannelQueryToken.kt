/*
 * Room entity for channel list page tokens, keyed by channel types, filter, included and excluded
 * tags, and page number.
 */
package com.syvavia.ekosdk.internal.data.model

import androidx.room.Entity
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannel
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelFilter
import com.elvivik.socialcloud.sdk.core.AmityTags

@Entity(
        tableName = CHANNEL_QUERY_TOKEN_TABLE_NAME,
        primaryKeys = [
            "types",
            "filter",
            "includingTags",
            "excludingTags",
            "pageNumber"
        ]
)
internal class EkoChannelQueryToken : EkoQueryToken() {
    /**
     * Each lateinit field must be set before Room reads it. The type list, filter and tags are key
     * columns, so they need type converters.
     */
    lateinit var types: List<AmityChannel.Type>
    lateinit var filter: AmityChannelFilter
    lateinit var includingTags: AmityTags
    lateinit var excludingTags: AmityTags
}
