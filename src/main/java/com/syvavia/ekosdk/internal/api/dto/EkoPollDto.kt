/*
 * Holds one poll's question, answers, answer type, status, closing time, deleted and voted flags,
 * plus the fields of EkoObjectDto.
 */
package com.syvavia.ekosdk.internal.api.dto

import com.elvivik.socialcloud.sdk.social.feed.AmityPollAnswer
import org.joda.time.DateTime

data class EkoPollDto(
    val pollId: String,
    val userId: String,
    val question: String,
    val answers: List<AmityPollAnswer>,
    val answerType: String,
    val status: String,
    val closedAt: DateTime,
    val isDeleted: Boolean,
    val isVoted: Boolean) : EkoObjectDto()
