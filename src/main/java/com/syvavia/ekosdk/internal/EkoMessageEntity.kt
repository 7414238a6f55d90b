/*
 * Room entity for the message table, keyed by messageId. It persists server-side fields, reaction
 * data and a sync state string, while user, file and myReactions are @Ignore and filled in after
 * loading. channelSegment only ever grows. rawData merges the id and the attached file into the
 * stored JSON. equals and hashCode cover the persisted fields but none of the ignored ones.
 */
package com.syvavia.ekosdk.internal

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

import com.elvivik.socialcloud.sdk.chat.message.AmityMessage
import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.socket.util.EkoGson
import com.syvavia.ekosdk.EkoObject
import com.syvavia.ekosdk.TaggedEkoObject
import com.syvavia.ekosdk.UserEntity
import com.syvavia.ekosdk.internal.api.dto.EkoMentioneesDto
import com.syvavia.ekosdk.internal.data.model.AmityReactionMap
import com.google.common.base.MoreObjects
import com.google.common.base.Objects
import com.google.gson.JsonObject

import org.bson.types.ObjectId
import org.joda.time.DateTime

/**
 * The composite indexes put channelId first, so a query that filters on one channel can also range
 * or sort on createdAt or channelSegment through the index.
 */
@Entity(tableName = "message",
        indices = [
            Index("channelId"),
            Index("syncState"),
            Index(value = ["channelId", "createdAt"]),
            Index(value = ["channelId", "channelSegment"])])
open class EkoMessageEntity : EkoObject(), TaggedEkoObject {

    @PrimaryKey
    var messageId: String = ObjectId.get().toHexString()

    var channelId: String = ""

    var userId: String = ""

    var parentId: String? = null

    var childrenNumber: Int = 0

    var editedAt: DateTime? = null

    var isDeleted: Boolean = false

    var readByCount: Int = 0

    var flagCount: Int = 0

    override var tags: AmityTags = AmityTags()

    var reactions: AmityReactionMap = AmityReactionMap()

    var reactionCount: Int = 0

    /**
     * Stored as the DataType's apiKey string; dataType converts it back to the enum.
     */
    var type: String = AmityMessage.DataType.CUSTOM.apiKey

    var data: JsonObject? = null

    var fileId: String? = null

    var metadata: JsonObject? = null

    var mentionees: List<EkoMentioneesDto> = emptyList()

    /**
     * Stored as the State's name string rather than the enum, and that string is what the
     * syncState index covers; setState writes it.
     */
    var syncState: String = AmityMessage.State.SYNCED.stateName

    fun setState(state: AmityMessage.State) {
        syncState = state.stateName
    }

    /**
     * Room neither stores nor loads these three fields, so they stay null or empty on entities
     * read straight from the table.
     */
    @Ignore
    var user: UserEntity? = null
    @Ignore
    var file: EkoFileEntity? = null
    @Ignore
    var myReactions: List<String> = emptyList()

    override fun getId() = messageId

    var channelSegment: Int = 0
        set(value) {
            // Keeps the larger value, so the segment never moves back: from 5, setting 3 keeps 5
            // and setting 8 gives 8. Because the field starts at 0, assigning a negative value
            // through this setter leaves 0.
            field = Math.max(field, value)
        }

    val dataType: AmityMessage.DataType
        get() = AmityMessage.DataType.enumOf(type)


    // Writes the messageId and the attached file into data before returning it
    val rawData: JsonObject?
        get() {
            // Changes the stored JsonObject itself, so the added messageId and file stay on data
            // after the call; when data is null, nothing is written and null is returned.
            data?.apply {
                addProperty("messageId", messageId)
                // The file is serialised with EkoGson and added only when one is attached.
                file?.apply {
                    add("file", EkoGson.get().toJsonTree(this))
                }
            }
            return data
        }

    /**
     * After the first cast, Kotlin smart-casts other, so the remaining comparisons read its fields
     * directly.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other) &&
                messageId == (other as EkoMessageEntity).messageId &&
                channelId == other.channelId &&
                userId == other.userId &&
                parentId == other.parentId &&
                fileId == other.fileId &&
                channelSegment == other.channelSegment &&
                childrenNumber == other.childrenNumber &&
                editedAt == other.editedAt &&
                isDeleted == other.isDeleted &&
                readByCount == other.readByCount &&
                flagCount == other.flagCount &&
                tags == other.tags &&
                reactions == other.reactions &&
                reactionCount == other.reactionCount &&
                type == other.type &&
                data == other.data &&
                syncState == other.syncState &&
                metadata == other.metadata &&
                mentionees == other.mentionees
    }

    override fun hashCode(): Int = Objects.hashCode(super.hashCode(), messageId,
            channelId, userId, parentId, fileId, channelSegment,
            childrenNumber, editedAt, isDeleted, readByCount, flagCount, tags, reactions, reactionCount, syncState, type, data, metadata, mentionees)

    override fun internalToString(toStringHelper: MoreObjects.ToStringHelper): String {
        toStringHelper
                .add("messageId", messageId)
                .add("channelId", channelId)
                .add("userId", userId)
                .add("parentId", parentId)
                .add("fileId", fileId)
                .add("channelSegment", channelSegment)
                .add("childrenNumber", childrenNumber)
                .add("editedAt", editedAt)
                .add("isDeleted", isDeleted)
                .add("readByCount", readByCount)
                .add("flagCount", flagCount)
                .add("tags", tags)
                .add("reactions", reactions)
                .add("reactionCount", reactionCount)
                .add("syncState", syncState)
                .add("type", type)
                .add("data", data)
                .add("metadata", metadata)
                .add("mentionees", mentionees)
        return super.internalToString(toStringHelper)
    }
}
