package com.syvavia.ekosdk.internal.data.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.syvavia.ekosdk.EkoObject
import com.syvavia.ekosdk.internal.EkoMessageEntity

/**
 * The server's flag and the flag set on this device for one message.
 */
@Entity(
    tableName = "message_flag",
    foreignKeys = [ForeignKey(entity = EkoMessageEntity::class, parentColumns = ["messageId"], childColumns = ["messageId"], onDelete = ForeignKey.CASCADE)]
)
class EkoMessageFlag : EkoObject() {

    @PrimaryKey
    var messageId: String = ""

    var flag: String? = null

    var localFlag: String? = null

    override fun getId(): String = messageId
}
