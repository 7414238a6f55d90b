/*
 * AmityMessage is an immutable, parcelable chat message that serves its stored fields through the
 * AmityMessageContract getters. getData turns the raw JSON payload into one of the sealed Data
 * subclasses, chosen by the message's DataType. getState maps the stored sync-state string onto
 * the State enum. The action methods hand messageId to use cases or builders for deleting,
 * flagging, reacting and querying reactions, and none of them changes this object.
 */
package com.elvivik.socialcloud.sdk.chat.message

import android.os.Parcelable
import com.elvivik.socialcloud.sdk.chat.channel.AmityMentionee
import com.elvivik.socialcloud.sdk.core.AmityFile
import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.core.JsonObjectParceler
import com.elvivik.socialcloud.sdk.core.file.AmityAudio
import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.elvivik.socialcloud.sdk.core.reaction.AmityMessageReactionQuery
import com.elvivik.socialcloud.sdk.core.reaction.AmityReactor
import com.elvivik.socialcloud.sdk.core.reaction.ReactionReferenceType
import com.elvivik.socialcloud.sdk.core.user.AmityUser
import com.elvivik.socialcloud.sdk.socket.util.EkoGson
import com.syvavia.ekosdk.FilePropertiesParceler
import com.syvavia.ekosdk.internal.data.model.AmityReactionMap
import com.syvavia.ekosdk.internal.mapper.AmityFilePropertiesMapper
import com.syvavia.ekosdk.internal.usecase.message.IsMessageFlaggedByMeUseCase
import com.syvavia.ekosdk.internal.usecase.message.MessageDeleteUseCase
import com.syvavia.ekosdk.message.AmityMessageContract
import com.syvavia.ekosdk.message.flag.AmityMessageFlagger
import com.syvavia.rxuploadservice.FileProperties
import com.google.common.base.Objects
import com.google.gson.JsonObject
import io.reactivex.Completable
import kotlinx.android.parcel.Parcelize
import kotlinx.parcelize.WriteWith
import org.bson.types.ObjectId
import org.joda.time.DateTime

/**
 * parentId, data, createdAt, updatedAt, metadata and mentionees have no defaults, so every caller
 * must pass them. messageId defaults to a new ObjectId hex string. As a data class, its equality
 * and hashCode cover all constructor properties, including the raw data and metadata JSON.
 */
@Parcelize
data class AmityMessage internal constructor(
        private val messageId: String = ObjectId.get().toHexString(),
        private val channelId: String = "",
        private val userId: String = "",
        private val parentId: String?,
        private val channelSegment: Int = 0,
        private val childrenNumber: Int = 0,
        private val editedAt: DateTime? = null,
        private val isDeleted: Boolean = false,
        private val readByCount: Int = 0,
        private val flagCount: Int = 0,
        private val tags: AmityTags = AmityTags(),
        private val myReactions: List<String> = emptyList(),
        private val reactions: AmityReactionMap = AmityReactionMap(),
        private val reactionCount: Int = 0,
        private val user: AmityUser? = null,
        private val type: DataType = DataType.CUSTOM,
        private val data: @WriteWith<JsonObjectParceler> JsonObject?,
        private val syncState: String = State.SYNCED.stateName,
        private val createdAt: DateTime,
        private val updatedAt: DateTime,
        private val metadata: @WriteWith<JsonObjectParceler> JsonObject?,
        private val mentionees: List<AmityMentionee>
) : AmityMessageContract, Parcelable {

    override fun getMessageId(): String = messageId

    override fun getChannelId(): String = channelId

    override fun getUserId(): String = userId

    override fun getParentId(): String? = parentId

    override fun getChannelSegment(): Int = channelSegment

    override fun getChildrenNumber(): Int = childrenNumber

    // Falls back to the current time when the message was never edited
    override fun getEditedAt(): DateTime = editedAt ?: DateTime.now()

    override fun isDeleted(): Boolean = isDeleted

    override fun getReadByCount(): Int = readByCount

    override fun getFlagCount(): Int = flagCount

    override fun getTags(): AmityTags = tags

    override fun getMyReactions(): List<String> = myReactions

    override fun getReactionMap(): AmityReactionMap = reactions

    override fun getReactionCount(): Int = reactionCount

    override fun getDataType(): DataType = type

    override fun getCreatedAt(): DateTime = createdAt

    override fun getUpdatedAt(): DateTime = updatedAt

    override fun getUser(): AmityUser? = user

    /**
     * A new Data object is built on every call. A null payload becomes an empty JsonObject, so an
     * IMAGE message without data yields IMAGE("", "", mapped properties of an empty object).
     */
    override fun getData(): Data = Data.from(getDataType(), data ?: JsonObject())

    /**
     * Any stored string that matches no State name, including a null-free but unknown value such
     * as "pending", is reported as SYNCED.
     */
    override fun getState(): State = State.enumOf(syncState)

    /**
     * This reads the raw field rather than getEditedAt, because that getter substitutes the
     * current time. The result is true only when editedAt is strictly after createdAt, so equal
     * timestamps or a null editedAt give false.
     */
    override fun isEdited(): Boolean = if (editedAt != null) editedAt.isAfter(createdAt) else false

    override fun getMetadata(): JsonObject? = metadata

    override fun getMentionees(): List<AmityMentionee> = mentionees

    /**
     * There is one subclass per DataType, and each is parcelized. Equality is written by hand with
     * Guava's Objects.equal over the subclass's own properties.
     */
    sealed class Data : Parcelable {

        @Parcelize
        class TEXT(val messageId: String, private val text: String? = "") : Data() {
            // The field keeps the name "text" so that Gson maps the JSON key onto it
            fun getText(): String {
                return text ?: ""
            }

            /**
             * The edit option is keyed by the messageId found inside the payload, not by the outer
             * message's field.
             */
            fun edit(): AmityTextMessageEditOption {
                return AmityTextMessageEditOption(messageId)
            }

            /**
             * This compares the raw field, so a TEXT with null text and one with "" are unequal
             * even though getText returns "" for both.
             */
            override fun equals(other: Any?): Boolean {
                return other != null && other is TEXT &&
                        Objects.equal(other.messageId, this.messageId) &&
                        Objects.equal(other.text, this.text)
            }

            override fun hashCode(): Int {
                return Objects.hashCode(messageId, text)
            }
        }

        @Parcelize
        class IMAGE(
                val messageId: String,
                val caption: String?,
                private val fileProperties: @WriteWith<FilePropertiesParceler> FileProperties? = null
        ) : Data() {
            /**
             * A new AmityImage is created on each access. The value is null only when the payload
             * mapped to no file properties.
             */
            val image: AmityImage?
                get() = if (fileProperties != null) AmityImage(fileProperties) else null

            override fun equals(other: Any?): Boolean {
                return other != null && other is IMAGE &&
                        Objects.equal(other.messageId, this.messageId) &&
                        Objects.equal(other.caption, this.caption) &&
                        Objects.equal(other.fileProperties, this.fileProperties)

            }

            override fun hashCode(): Int {
                return Objects.hashCode(messageId, caption, fileProperties)
            }

        }

        @Parcelize
        class FILE(
                val messageId: String,
                val caption: String?,
                private val fileProperties: @WriteWith<FilePropertiesParceler> FileProperties? = null
        ) : Data() {
            /**
             * As with IMAGE, a new AmityFile wraps the properties on each read, or the value is
             * null when there are none.
             */
            val file: AmityFile?
                get() = if (fileProperties != null) AmityFile(fileProperties) else null

            override fun equals(other: Any?): Boolean {
                return other != null && other is FILE &&
                        Objects.equal(other.messageId, this.messageId) &&
                        Objects.equal(other.caption, this.caption) &&
                        Objects.equal(other.fileProperties, this.fileProperties)

            }

            override fun hashCode(): Int {
                return Objects.hashCode(messageId, caption, fileProperties)
            }
        }

        @Parcelize
        class AUDIO(
                val messageId: String,
                private val fileProperties: @WriteWith<FilePropertiesParceler> FileProperties? = null
        ) : Data() {
            val audio: AmityAudio?
                get() = if (fileProperties != null) AmityAudio(fileProperties) else null

            override fun equals(other: Any?): Boolean {
                return other != null && other is AUDIO &&
                        Objects.equal(other.messageId, this.messageId) &&
                        Objects.equal(other.fileProperties, this.fileProperties)

            }

            override fun hashCode(): Int {
                return Objects.hashCode(messageId, fileProperties)
            }
        }

        @Parcelize
        class CUSTOM(val rawData: @WriteWith<JsonObjectParceler> JsonObject) : Data() {
            /**
             * This is read from the wrapped JSON on each access and falls back to "" when the key
             * is missing.
             */
            val messageId: String
                get() = rawData["messageId"]?.asString ?: ""

            /**
             * The whole raw payload is deserialized into the requested class with the shared Gson
             * instance.
             */
            fun <T> getSerializedData(clazz: Class<T>): T? {
                return EkoGson.get().fromJson(rawData, clazz)
            }

            /**
             * The returned option targets the messageId read from rawData, so a payload without
             * that key yields an option for "".
             */
            fun edit(): AmityCustomTextMessageEditOption {
                return AmityCustomTextMessageEditOption(messageId)
            }

            /**
             * Only rawData is compared, so two CUSTOM values are equal exactly when their JSON
             * trees are equal.
             */
            override fun equals(other: Any?): Boolean {
                return other != null && other is CUSTOM &&
                        Objects.equal(other.rawData, this.rawData)

            }

            override fun hashCode(): Int {
                return Objects.hashCode(rawData)
            }
        }

        companion object {
            /**
             * messageId and caption are read once and default to "" when absent. For example,
             * IMAGE with {"messageId":"m1"} yields IMAGE("m1", "", mapper result). The else branch
             * is reached only by DataType.CUSTOM, which wraps the payload unchanged.
             */
            internal fun from(dataType: DataType, data: JsonObject): Data {
                val messageId = data.get("messageId")?.asString ?: ""
                val caption = data.get("caption")?.asString ?: ""

                return when (dataType) {
                    DataType.TEXT -> EkoGson.get().fromJson(data, TEXT::class.java)
                    DataType.IMAGE -> IMAGE(messageId, caption, AmityFilePropertiesMapper().map(data))
                    DataType.FILE -> FILE(messageId, caption, AmityFilePropertiesMapper().map(data))
                    DataType.AUDIO -> AUDIO(messageId, AmityFilePropertiesMapper().map(data))
                    else -> CUSTOM(data)
                }
            }
        }
    }

    /**
     * The use case runs on every call with this messageId, and the answer is not cached on the
     * object.
     */
    override fun isFlaggedByMe(): Boolean = IsMessageFlaggedByMeUseCase().execute(messageId)

    /**
     * This returns the use case's Completable for this messageId. The fields of this instance stay
     * as they were.
     */
    fun delete(): Completable {
        return MessageDeleteUseCase().execute(messageId)
    }

    fun report(): AmityMessageFlagger {
        return AmityMessageFlagger(messageId)
    }

    /**
     * The reactor is scoped to the MESSAGE reference type with this messageId, so reactions go to
     * this message only.
     */
    fun react(): AmityReactor {
        return AmityReactor(ReactionReferenceType.MESSAGE, messageId)
    }

    fun getReactions(): AmityMessageReactionQuery.Builder {
        return AmityMessageReactionQuery.Builder(messageId)
    }

    /**
     * stateName values are the strings stored in syncState. They are compared exactly, so "Synced"
     * would not match SYNCED and would still fall back to it.
     */
    enum class State(val stateName: String) {
        CREATED("created"),
        UPLOADING("uploading"),
        SYNCING("syncing"),
        SYNCED("synced"),
        FAILED("failed");

        companion object {
            /**
             * This is a linear search over all five values. Any string without a match falls back
             * to SYNCED.
             */
            fun enumOf(value: String) = values().firstOrNull { it.stateName == value }
                    ?: SYNCED
        }
    }

    /**
     * apiKey is the lowercase type string. Through enumOf, an unknown key such as "video" becomes
     * CUSTOM, so Data.from then wraps that payload as raw JSON.
     */
    enum class DataType(val apiKey: String) {
        TEXT("text"),
        IMAGE("image"),
        FILE("file"),
        AUDIO("audio"),
        CUSTOM("custom");

        companion object {
            fun enumOf(value: String) = values().firstOrNull { it.apiKey == value } ?: CUSTOM
        }
    }
}
