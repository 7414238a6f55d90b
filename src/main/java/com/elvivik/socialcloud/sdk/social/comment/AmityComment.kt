/*
 * An immutable, parcelable comment record that keeps raw server fields as strings and JSON, and
 * turns them into typed values when read. Reference type and id become a Reference, and the sync
 * state and data type strings become enums with fallbacks. The JSON body is parsed by Gson into a
 * Data subtype. Action methods pass only the comment id to use cases, a reactor, a flagger or a
 * query builder, so the record itself never changes.
 */
package com.elvivik.socialcloud.sdk.social.comment

import android.os.Parcelable
import com.elvivik.socialcloud.sdk.core.JsonObjectParceler
import com.elvivik.socialcloud.sdk.core.reaction.AmityReactor
import com.elvivik.socialcloud.sdk.core.reaction.ReactionReferenceType
import com.elvivik.socialcloud.sdk.core.user.AmityUser
import com.elvivik.socialcloud.sdk.socket.util.EkoGson
import com.syvavia.core.utils.requiredNonNull
import com.syvavia.ekosdk.internal.data.model.AmityReactionMap
import com.syvavia.ekosdk.internal.usecase.comment.DeleteCommentUseCase
import com.syvavia.ekosdk.internal.usecase.comment.IsCommentFlaggedByMeUseCase
import com.google.gson.JsonObject
import io.reactivex.Completable
import kotlinx.android.parcel.Parcelize
import kotlinx.parcelize.TypeParceler
import org.bson.types.ObjectId
import org.joda.time.DateTime

/**
 * Parcelize matches nullable and non-null types separately, so both are registered: data is a
 * non-null JsonObject and metadata is nullable.
 */
@Parcelize
@TypeParceler<JsonObject?, JsonObjectParceler>()
@TypeParceler<JsonObject, JsonObjectParceler>()
/**
 * When no id is given, the default is a freshly generated ObjectId hex string. The properties are
 * private and are read only through the getters below.
 */
data class AmityComment(
    private val commentId: String = ObjectId.get().toHexString(),
    private val referenceType: String,
    private val referenceId: String,
    private val userId: String,
    private val parentId: String?,
    private val rootId: String?,
    private val dataType: String = DataType.TEXT.apiKey,
    private val data: JsonObject,
    private val metadata: JsonObject?,
    private val childrenNumber: Int,
    private val latestReplies: List<AmityComment> = emptyList(),
    private val flagCount: Int,
    private val myReactions: List<String>,
    private val reactionCount: Int,
    private val reactions: AmityReactionMap,
    private val isDeleted: Boolean,
    private val editedAt: DateTime?,
    private val createdAt: DateTime?,
    private val updatedAt: DateTime?,
    private val syncState: String,
    private val user: AmityUser?
) : AmityCommentContract, Parcelable {
    sealed class Reference {
        companion object {
            /**
             * Any type other than "post" or "content" maps to the UNKNOWN singleton, which drops
             * referenceId.
             */
            internal fun from(referenceType: String, referenceId: String): Reference {
                return when (referenceType) {
                    "post" -> POST(referenceId)
                    "content" -> CONTENT(referenceId)
                    else -> UNKNOWN
                }
            }
        }

        class POST(val postId: String) : Reference()

        class CONTENT(val contentId: String) : Reference()

        object UNKNOWN : Reference()
    }

    enum class State(val stateName: String) {
        CREATED("created"),
        SYNCING("syncing"),
        SYNCED("synced"),
        FAILED("failed");

        companion object {
            /**
             * An unrecognised string falls back to SYNCED. For example, "pending" yields SYNCED,
             * so an unknown state looks synced to callers.
             */
            fun enumOf(value: String): State {
                return values().firstOrNull {
                    it.stateName == value
                } ?: SYNCED
            }
        }
    }

    enum class DataType(val apiKey: String) {
        TEXT("text");

        companion object {
            /**
             * With TEXT as the only constant, every input, including an unknown key, resolves to
             * TEXT.
             */
            fun enumOf(value: String): DataType {
                return values().firstOrNull {
                    it.apiKey == value
                } ?: TEXT
            }
        }
    }

    sealed class Data : Parcelable {
        companion object {
            /**
             * The when has no else branch and lists every DataType. Adding a constant to DataType
             * means adding a branch here, or this will not compile.
             */
            internal fun from(dataType: DataType, data: JsonObject): Data {
                return when (dataType) {
                    DataType.TEXT -> EkoGson.get().fromJson(data, TEXT::class.java)
                }
            }
        }

        @Parcelize
        class TEXT(
            val commentId: String,
            private val text: String? = ""
        ) : Data(), Parcelable {
            /**
             * Returns "" in place of a null text, so callers never receive null.
             */
            fun getText(): String {
                return text ?: ""
            }

            fun edit(): AmityTextCommentEditOption {
                return  AmityTextCommentEditOption(commentId)
            }

            /**
             * Equality compares only commentId and text, because TEXT is a plain class rather than
             * a data class. hashCode uses the same two fields so that equal objects hash alike.
             */
            override fun equals(other: Any?): Boolean {
                return if (other == null || other !is TEXT) {
                    false
                } else {
                    com.google.common.base.Objects.equal(other.commentId, commentId)
                            && com.google.common.base.Objects.equal(other.text, text)
                }
            }

            override fun hashCode(): Int {
                return com.google.common.base.Objects.hashCode(commentId, text)
            }
        }
    }

    override fun getCommentId(): String {
        return commentId
    }

    // Computed on each call from the stored strings instead of being cached.
    override fun getReference(): Reference {
        return Reference.from(referenceType, referenceId)
    }

    override fun getParentId(): String? {
        return parentId
    }

    override fun getUserId(): String {
        return userId
    }

    override fun getState(): State {
        return State.enumOf(syncState)
    }

    override fun getDataType(): DataType {
        return DataType.enumOf(dataType)
    }

    // The JSON is parsed again on every call, giving a new Data instance each time. Instances with
    // the same content still compare equal through TEXT.equals.
    override fun getData(): Data {
        return Data.from(getDataType(), data)
    }

    override fun getChildrenNumber(): Int {
        return childrenNumber
    }

    override fun getFlagCount(): Int {
        return flagCount
    }

    override fun getReactionCount(): Int {
        return reactionCount
    }

    override fun getReactionMap(): AmityReactionMap {
        return reactions
    }

    override fun getMyReactions(): List<String> {
        return myReactions
    }

    override fun getLatestReplies(): List<AmityComment> {
        return latestReplies
    }

    // Builds a query keyed by this comment's id. getReactionMap, by contrast, returns the map
    // stored on this record.
    fun getReactions(): AmityCommentReactionQuery.Builder {
        return AmityCommentReactionQuery.Builder(
            commentId = commentId
        )
    }

    override fun isDeleted(): Boolean {
        return isDeleted
    }

    override fun getEditedAt(): DateTime? {
        return editedAt
    }

    override fun getCreatedAt(): DateTime? {
        return createdAt
    }

    override fun getUpdatedAt(): DateTime? {
        return updatedAt
    }

    override fun getUser(): AmityUser? {
        return user
    }

    // The result is true only when editedAt is strictly after createdAt. Equal times, say both
    // 10:00, give false; an edit at 10:05 gives true.
    override fun isEdited(): Boolean {
        return requiredNonNull(editedAt?.isAfter(createdAt))
    }

    // Not stored on the record: a new use case is asked on each call.
    override fun isFlaggedByMe(): Boolean {
        return IsCommentFlaggedByMeUseCase().execute(commentId)
    }

    // Only the id is passed to the use case; this record's isDeleted is left as it was.
    fun delete(): Completable {
        return DeleteCommentUseCase().execute(commentId)
    }

    // The reactor is tagged with ReactionReferenceType.COMMENT so that reactions are addressed to
    // this comment's id.
    fun react(): AmityReactor {
        return AmityReactor(ReactionReferenceType.COMMENT, commentId)
    }

    fun report(): AmityCommentFlagger {
        return AmityCommentFlagger(commentId)
    }
}
