/*
 * Holds one reaction as a Parcelable data class. The raw referenceType and referenceId strings are
 * private, and callers see them only as the typed Reference computed on each read.
 */
package com.elvivik.socialcloud.sdk.core.reaction

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import org.joda.time.DateTime

@Parcelize
data class AmityReaction(
    override val reactionId: String,
    private val referenceType: String,
    private val referenceId: String,
    override val reactionName: String,
    override val userId: String,
    override val userDisplayName: String,
    override val createdAt: DateTime
) : AmityReactionContract,
    Parcelable {
    sealed class Reference {
        class MESSAGE(val messageId: String) : Reference()
        class POST(val postId: String) : Reference()
        class COMMENT(val commentId: String) : Reference()
        object UNKNOWN : Reference()

        companion object {
            internal fun from(referenceType: String, referenceId: String): Reference {
                // Matching is exact, so ("post", "p1") gives POST("p1"). "Post" or any other
                // unlisted type gives UNKNOWN, which drops the id.
                return when (referenceType) {
                    "post" -> POST(referenceId)
                    "comment" -> COMMENT(referenceId)
                    "message" -> MESSAGE(referenceId)
                    else -> UNKNOWN
                }
            }
        }
    }

    /**
     * A new Reference is built on every read, and MESSAGE, POST and COMMENT are plain classes with
     * identity equality, so two reads never compare equal with ==.
     */
    override val reference: Reference
        get() = Reference.from(referenceType, referenceId)
}
