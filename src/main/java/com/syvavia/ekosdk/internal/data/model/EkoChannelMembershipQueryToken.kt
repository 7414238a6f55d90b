/*
 * Room entity for channel membership page tokens, keyed by channel, roles, membership filter, sort
 * order and page number.
 */
package com.syvavia.ekosdk.internal.data.model

import androidx.room.Entity
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembershipFilter
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles

@Entity(
        tableName = CHANNEL_MEMBERSHIP_QUERY_TOKEN_TABLE_NAME,
        primaryKeys = [
            "channelId",
            "roles",
            "filter",
            "sortBy",
            "pageNumber"
        ]
)
internal class EkoChannelMembershipQueryToken : EkoQueryToken() {
    /**
     * Each lateinit field must be assigned before Room saves the row, or reading it throws.
     */
    lateinit var channelId: String
    /**
     * Roles and filter are key columns, so Room needs type converters for them.
     */
    lateinit var roles: AmityRoles
    lateinit var filter: AmityChannelMembershipFilter
    lateinit var sortBy: String
}
