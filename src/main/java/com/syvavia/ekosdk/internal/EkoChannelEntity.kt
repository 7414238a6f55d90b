/*
 * Room entity for the channel table, keyed by channelId, which defaults to a random ObjectId hex
 * string so a new instance has an id before one is assigned. Its columns are persisted directly.
 * The user and the avatar file are marked @Ignore and attached after loading, and avatar turns the
 * attached file into an image on each read.
 */
package com.syvavia.ekosdk.internal

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannel
import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.syvavia.ekosdk.EkoObject
import com.syvavia.ekosdk.TaggedEkoObject
import com.syvavia.ekosdk.UserEntity
import com.syvavia.ekosdk.internal.mapper.AmityFilePropertiesMapper
import com.google.gson.JsonObject

import org.bson.types.ObjectId
import org.joda.time.DateTime

@Entity(tableName = "channel",
        indices = [Index("channelId")])
open class EkoChannelEntity : EkoObject(), TaggedEkoObject {

    @PrimaryKey
    var channelId: String = ObjectId.get().toHexString()

    var displayName: String? = null

    var metadata: JsonObject? = null

    var messageCount: Int = 0

    var isRateLimited: Boolean = false

    var isMuted: Boolean = false

    var lastActivity: DateTime? = null

    var memberCount: Int = 0

    override var tags: AmityTags = AmityTags()

    var channelType: String? = null

    var avatarFileId: String? = null

    var isDeleted: Boolean = false

    @Ignore
    var user: UserEntity? = null

    /**
     * Set only through setAvatarFile and read only by avatar; Room does not store it.
     */
    @Ignore
    private var avatarFile: EkoFileEntity? = null

    fun setAvatarFile(avatarFile: EkoFileEntity?) {
        this.avatarFile = avatarFile
    }

    override fun getId() = channelId

    /**
     * The base class always returns 0 here and false from hasUnreadMention; both are open so
     * subclasses can supply real values.
     */
    open val unreadCount: Int
        get() = 0

    open fun hasUnreadMention(): Boolean = false

    fun getType(): AmityChannel.Type {
        return AmityChannel.Type.enumOf(channelType)
    }

    val avatar: AmityImage?
        get() = AmityFilePropertiesMapper().map(avatarFile)?.let { AmityImage(it) }

}
