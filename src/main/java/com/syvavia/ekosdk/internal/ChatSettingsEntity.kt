/*
 * Room row of the chat settings, keyed by settingId, which getId also returns. Both flags default
 * to false and settingId to an empty string.
 */
package com.syvavia.ekosdk.internal

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.syvavia.ekosdk.EkoObject

/**
 * The network's chat settings, stored under one settingId.
 */
@Entity(tableName = "chat_settings")
class ChatSettingsEntity : EkoObject() {

    @PrimaryKey
    var settingId: String = ""

    var enabled: Boolean = false

    var isAllowMentionedChannelEnabled: Boolean = false

    override fun getId(): String = settingId
}
