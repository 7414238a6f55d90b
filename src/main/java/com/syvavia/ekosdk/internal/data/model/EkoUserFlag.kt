package com.syvavia.ekosdk.internal.data.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.syvavia.ekosdk.EkoObject
import com.syvavia.ekosdk.UserEntity

/**
 * The server's flag and the flag set on this device for one user.
 */
@Entity(
    tableName = "user_flag",
    foreignKeys = [ForeignKey(entity = UserEntity::class, parentColumns = ["userId"], childColumns = ["userId"], onDelete = ForeignKey.CASCADE)]
)
class EkoUserFlag : EkoObject() {

    @PrimaryKey
    var userId: String = ""

    var flag: String? = null

    var localFlag: String? = null

    override fun getId(): String = userId
}
