/*
 * Stores each channel tag as a row keyed on channel and tag name, so a channel holds each tag at
 * most once.
 */
package com.syvavia.ekosdk.internal.data.model

import androidx.room.Entity
import androidx.room.ForeignKey
import com.syvavia.ekosdk.internal.EkoChannelEntity

/**
 * Tags go with their channel on delete.
 */
@Entity(
    tableName = "channel_tag",
    primaryKeys = ["channelId", "tagName"],
    foreignKeys = [ForeignKey(entity = EkoChannelEntity::class, parentColumns = ["channelId"], childColumns = ["channelId"], onDelete = ForeignKey.CASCADE)]
)
class EkoChannelTag(var channelId: String, var tagName: String) {

    companion object {
        @JvmStatic
        fun create(channelId: String, tagName: String) = EkoChannelTag(channelId, tagName)
    }
}
