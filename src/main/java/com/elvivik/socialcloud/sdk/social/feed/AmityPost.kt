/*
 * Immutable, parcelable post model whose fields are private and read through getters. The type and
 * the content are stored as a raw string and raw JSON, and are turned into DataType and Data again
 * on every read. The action methods build a new helper, builder or use case bound to postId on
 * each call. DataType maps a type string to a known kind or to CUSTOM, and Data.from parses the
 * JSON by that kind.
 */
package com.elvivik.socialcloud.sdk.social.feed

import android.os.Parcelable
import com.elvivik.socialcloud.sdk.core.AmityFile
import com.elvivik.socialcloud.sdk.core.JsonObjectParceler
import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.elvivik.socialcloud.sdk.core.reaction.AmityPostReactionQuery
import com.elvivik.socialcloud.sdk.core.reaction.AmityReactor
import com.elvivik.socialcloud.sdk.core.reaction.ReactionReferenceType
import com.elvivik.socialcloud.sdk.core.user.AmityUser
import com.elvivik.socialcloud.sdk.social.AmitySocialClient
import com.elvivik.socialcloud.sdk.social.AmityTextPostEditor
import com.elvivik.socialcloud.sdk.social.comment.AmityComment
import com.elvivik.socialcloud.sdk.social.comment.AmityCommentQuery
import com.elvivik.socialcloud.sdk.social.community.AmityCommunity
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityMember
import com.syvavia.ekosdk.FilePropertiesParceler
import com.syvavia.ekosdk.internal.data.model.AmityReactionMap
import com.syvavia.ekosdk.internal.mapper.AmityFilePropertiesMapper
import com.syvavia.ekosdk.internal.usecase.post.IsPostFlaggedByMeUseCase
import com.syvavia.ekosdk.internal.usecase.post.PostDeleteUseCase
import com.syvavia.rxuploadservice.FileProperties
import com.google.gson.JsonObject
import io.reactivex.Completable
import kotlinx.android.parcel.Parcelize
import kotlinx.parcelize.WriteWith
import org.joda.time.DateTime

@Parcelize
data class AmityPost internal constructor(
    private val postId: String,
    private val target: Target,
    private val parentPostId: String?,
    private val postedUserId: String,
    private val sharedUserId: String?,
    private val dataType: String,
    private val data: @WriteWith<JsonObjectParceler> JsonObject?,
    private val metadata: @WriteWith<JsonObjectParceler> JsonObject?,
    private val sharedCount: Int,
    private val myReactions: List<String>,
    private val reactions: AmityReactionMap,
    private val reactionCount: Int,
    private val commentCount: Int,
    private val flagCount: Int,
    private val latestComments: List<AmityComment>,
    private val children: List<AmityPost>,
    private val postedUser: AmityUser?,
    private val sharedUser: AmityUser?,
    private val isShared: Boolean,
    private val isDeleted: Boolean,
    private val feedType: AmityFeedType,
    private val editedAt: DateTime?,
    private val createdAt: DateTime?,
    private val updatedAt: DateTime?
) : Parcelable {

    /**
     * These getters return the stored values unchanged; only getDataType and getData convert
     * anything.
     */
    fun getPostId(): String = postId
    fun getTarget(): Target = target
    fun getParentPostId(): String? = parentPostId
    fun getPostedUserId(): String = postedUserId
    fun getSharedUserId(): String? = sharedUserId
    /**
     * dataType is non-null here, so sealedOf never takes its null-to-TEXT path; an unknown string
     * becomes CUSTOM.
     */
    fun getDataType(): DataType = DataType.sealedOf(dataType)

    /**
     * Parsed again on every call; a post without data gives an empty object.
     */
    fun getData(): Data = Data.from(postId, getDataType(), data ?: JsonObject())
    fun getMetadata(): JsonObject? = metadata
    fun getSharedCount(): Int = sharedCount
    fun getMyReactions(): List<String> = myReactions
    fun getReactionMap(): AmityReactionMap = reactions
    fun getReactionCount(): Int = reactionCount
    fun getCommentCount(): Int = commentCount
    fun getFlagCount(): Int = flagCount
    fun getLatestComments(): List<AmityComment> = latestComments
    fun getChildren(): List<AmityPost> = children
    fun getPostedUser(): AmityUser? = postedUser
    fun getSharedUser(): AmityUser? = sharedUser
    fun isShared(): Boolean = isShared
    fun isDeleted(): Boolean = isDeleted
    fun getFeedType(): AmityFeedType = feedType
    fun getEditedAt(): DateTime? = editedAt
    fun getCreatedAt(): DateTime? = createdAt
    fun getUpdatedAt(): DateTime? = updatedAt

    /**
     * True only when editedAt is strictly after createdAt, and a null editedAt gives false. A null
     * createdAt is taken as the current time by Joda's isAfter.
     */
    fun isEdited(): Boolean = editedAt?.isAfter(createdAt) ?: false

    /**
     * Read from the local post_flag row on every call.
     */
    fun isFlaggedByMe(): Boolean = IsPostFlaggedByMeUseCase().execute(postId)

    /**
     * Each call makes a new reactor; nothing is cached on the post.
     */
    fun react(): AmityReactor = AmityReactor(ReactionReferenceType.POST, postId)

    fun report(): AmityPostFlagger = AmityPostFlagger(postId)

    /**
     * The deletion goes through the use case, and this instance keeps its old isDeleted value.
     */
    fun delete(): Completable = PostDeleteUseCase().execute(postId)

    fun edit(): AmityTextPostEditor.Builder = AmityTextPostEditor.Builder(postId)

    /**
     * Goes through the social client's comment repository and narrows the query to this post.
     */
    fun getComments(): AmityCommentQuery.Builder =
        AmitySocialClient.newCommentRepository().getComments().post(postId)

    fun getReactions(): AmityPostReactionQuery.Builder = AmityPostReactionQuery.Builder(postId)

    /**
     * TargetType maps the raw target string of a post.
     */
    enum class TargetType(val apiKey: String) {
        COMMUNITY("community"),
        USER("user");

        companion object {
            /**
             * Anything other than "community" is a user target.
             */
            fun enumOf(value: String?): TargetType = values().firstOrNull { it.apiKey == value } ?: USER
        }
    }

    /**
     * The owner the post sits on: either a community together with the creator's membership, or a
     * user. The inner values may be null.
     */
    sealed class Target : Parcelable {
        @Parcelize
        data class COMMUNITY(val community: AmityCommunity?, val creatorMember: AmityCommunityMember?) : Target()

        @Parcelize
        data class USER(val user: AmityUser?) : Target()
    }

    /**
     * fileIdKey names the key of the post data that holds the attached file id.
     */
    sealed class DataType(val apiKey: String, val fileIdKey: String = "") {
        /**
         * Kinds created without a second argument keep the empty fileIdKey, so isAttachmentType is
         * false for them.
         */
        object TEXT : DataType("text")
        object IMAGE : DataType("image", "fileId")
        object FILE : DataType("file", "fileId")
        /**
         * For VIDEO, the key read is the thumbnail's file id, not the video's.
         */
        object VIDEO : DataType("video", "thumbnailFileId")
        object LIVE_STREAM : DataType("liveStream")
        object POLL : DataType("poll")
        /**
         * CUSTOM uses its own string as apiKey, so an unknown server type keeps its original name.
         */
        data class CUSTOM(val customDataType: String) : DataType(customDataType)

        companion object {
            /**
             * A null type is TEXT; an unknown one is CUSTOM with that key.
             */
            fun sealedOf(dataType: String?): DataType =
                listOf(TEXT, IMAGE, FILE, VIDEO, LIVE_STREAM, POLL).firstOrNull { it.apiKey == dataType }
                    ?: if (dataType == null) TEXT else CUSTOM(dataType)

            /**
             * True only for IMAGE, FILE and VIDEO. For example, "poll" and "myType" give false.
             */
            fun isAttachmentType(dataType: String?): Boolean = sealedOf(dataType).fileIdKey.isNotEmpty()
        }
    }

    /**
     * Each variant carries postId, so TEXT can start an edit from the data alone.
     */
    sealed class Data : Parcelable {
        @Parcelize
        data class TEXT(val postId: String, private val text: String?) : Data() {
            /**
             * A missing text becomes "", so callers always get a non-null string.
             */
            fun getText(): String = text ?: ""
            fun edit(): AmityTextPostEditor.Builder = AmityTextPostEditor.Builder(postId)
        }

        @Parcelize
        data class IMAGE(val postId: String, private val fileProperties: @WriteWith<FilePropertiesParceler> FileProperties?) : Data() {
            /**
             * Null when fileProperties is null; otherwise a new AmityImage is made on each call.
             */
            fun getImage(): AmityImage? = fileProperties?.let { AmityImage(it) }
        }

        @Parcelize
        data class FILE(val postId: String, private val fileProperties: @WriteWith<FilePropertiesParceler> FileProperties?) : Data() {
            fun getFile(): AmityFile? = fileProperties?.let { AmityFile(it) }
        }

        @Parcelize
        data class VIDEO(val postId: String, private val fileProperties: @WriteWith<FilePropertiesParceler> FileProperties?) : Data() {
            /**
             * Named for the thumbnail, matching VIDEO's thumbnailFileId key.
             */
            fun getThumbnailImage(): AmityImage? = fileProperties?.let { AmityImage(it) }
        }

        @Parcelize
        data class LIVE_STREAM(val postId: String, val streamId: String) : Data()

        @Parcelize
        data class POLL(val postId: String, val pollId: String) : Data()

        @Parcelize
        data class CUSTOM(val postId: String, val dataType: String, val rawData: @WriteWith<JsonObjectParceler> JsonObject?) : Data()

        companion object {
            /**
             * For example, POLL with {"pollId":"p1"} gives POLL(postId, "p1"), and with {} it
             * gives POLL(postId, "").
             */
            internal fun from(postId: String, dataType: DataType, data: JsonObject): Data {
                // A missing key and a JSON null both give null, so the callers below can
                // substitute a default.
                fun string(key: String) = data.get(key)?.takeIf { !it.isJsonNull }?.asString
                // The when over the sealed DataType is exhaustive, so a new DataType subtype needs
                // its own branch here.
                return when (dataType) {
                    DataType.TEXT -> TEXT(postId, string("text"))
                    // IMAGE, FILE and VIDEO hand the whole data object to the mapper rather than a
                    // single key.
                    DataType.IMAGE -> IMAGE(postId, AmityFilePropertiesMapper().map(data))
                    DataType.FILE -> FILE(postId, AmityFilePropertiesMapper().map(data))
                    DataType.VIDEO -> VIDEO(postId, AmityFilePropertiesMapper().map(data))
                    // A missing id becomes "", so LIVE_STREAM and POLL always hold non-null ids.
                    DataType.LIVE_STREAM -> LIVE_STREAM(postId, string("streamId") ?: "")
                    DataType.POLL -> POLL(postId, string("pollId") ?: "")
                    is DataType.CUSTOM -> CUSTOM(postId, dataType.apiKey, data)
                }
            }
        }
    }
}
