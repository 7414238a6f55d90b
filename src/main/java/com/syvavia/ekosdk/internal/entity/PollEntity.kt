/*
 * Room row for a poll, keyed by pollId, with its question, answer list, answer type, status and
 * close time. Every field has a non-null default; closedAt is the epoch instant when unset.
 */
package com.syvavia.ekosdk.internal.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.elvivik.socialcloud.sdk.social.feed.AmityPollAnswer
import com.syvavia.ekosdk.EkoObject
import org.joda.time.DateTime

@Entity(tableName = "poll")
class PollEntity : EkoObject() {

    @PrimaryKey
    var pollId: String = ""

    var userId: String = ""

    var question: String = ""

    var answers: List<AmityPollAnswer> = emptyList()

    var answerType: String = ""

    var status: String = ""

    var closedAt: DateTime = DateTime(0)

    var isDeleted: Boolean = false

    var isVoted: Boolean = false

    override fun getId(): String = pollId
}
