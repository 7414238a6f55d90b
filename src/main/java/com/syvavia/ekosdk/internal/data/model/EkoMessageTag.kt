/*
 * Stores each message tag as a row keyed on message and tag name, so a message holds each tag at
 * most once.
 */
package com.syvavia.ekosdk.internal.data.model

import androidx.room.Entity
import androidx.room.ForeignKey
import com.syvavia.ekosdk.internal.EkoMessageEntity

/**
 * Tags go with their message on delete.
 */
@Entity(
    tableName = "message_tag",
    primaryKeys = ["messageId", "tagName"],
    foreignKeys = [ForeignKey(entity = EkoMessageEntity::class, parentColumns = ["messageId"], childColumns = ["messageId"], onDelete = ForeignKey.CASCADE)]
)
class EkoMessageTag(var messageId: String, var tagName: String) {

    companion object {
        @JvmStatic
        fun create(messageId: String, tagName: String) = EkoMessageTag(messageId, tagName)
    }
}
