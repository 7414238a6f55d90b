package com.elvivik.socialcloud.sdk.social.feed

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * One answer of a poll as the server returns it; id is what vote() takes.
 */
@Parcelize
data class AmityPollAnswer(
    val id: String,
    val dataType: String,
    val data: String,
    val voteCount: Int,
    val isVotedByUser: Boolean
) : Parcelable {

    /**
     * An answer to create; only TEXT answers exist.
     */
    sealed class Data(val apiKey: String) {
        class TEXT(val data: String) : Data("text")
    }
}
