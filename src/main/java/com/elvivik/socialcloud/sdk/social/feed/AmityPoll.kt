/*
 * Holds one poll as an immutable parcelable value whose status and answer type are sealed sets of
 * singleton objects, each carrying its string key. Each fromApiKey maps a string onto those
 * singletons, with UNKNOWN for anything that doesn't match.
 */
package com.elvivik.socialcloud.sdk.social.feed

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import org.joda.time.DateTime

/**
 * Parcelize generates the parcel read and write code from the constructor properties.
 */
@Parcelize
data class AmityPoll(
        val pollId: String,
        val userId: String,
        val question: String,
        val answers: List<AmityPollAnswer>,
        val answerType: AnswerType,
        val status: Status,
        val closedAt: DateTime,
        val isDeleted: Boolean,
        val isVoted: Boolean,
        val createdAt: DateTime,
        val updatedAt: DateTime
) : Parcelable {

    sealed class Status(val apiKey: String) : Parcelable {
        @Parcelize
        object OPEN : Status("open")

        @Parcelize
        object CLOSED : Status("closed")

        @Parcelize
        object UNKNOWN : Status("unknown")

        companion object {
            /**
             * Matching is exact and case sensitive, so "Open" yields UNKNOWN, as does "unknown"
             * through the final branch.
             */
            fun fromApiKey(apiKey: String): Status {
                return if (apiKey == OPEN.apiKey) {
                    OPEN
                } else if (apiKey == CLOSED.apiKey) {
                    CLOSED
                } else {
                    UNKNOWN
                }
            }
        }
    }

    sealed class AnswerType(val apiKey: String) : Parcelable {
        @Parcelize
        object SINGLE : AnswerType("single")

        @Parcelize
        object MULTIPLE : AnswerType("multiple")

        @Parcelize
        object UNKNOWN : AnswerType("unknown")

        companion object {
            /**
             * Uses the same exact-match rule: "single" gives SINGLE, while "Single" or "" gives
             * UNKNOWN.
             */
            fun fromApiKey(apiKey: String): AnswerType {
                return if (apiKey == SINGLE.apiKey) {
                    SINGLE
                } else if (apiKey == MULTIPLE.apiKey) {
                    MULTIPLE
                } else {
                    UNKNOWN
                }
            }
        }
    }
}
