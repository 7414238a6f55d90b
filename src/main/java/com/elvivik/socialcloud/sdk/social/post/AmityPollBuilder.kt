/*
 * Collects a poll's question, answers, answer type and closing duration, then creates the poll
 * through a use case whose Single<String> is returned unchanged. Because the constructor is
 * private, a poll is assembled only through Builder. The Builder defaults to no answers, the
 * SINGLE answer type and a sixty-minute close.
 */
package com.elvivik.socialcloud.sdk.social.post

import com.elvivik.socialcloud.sdk.social.feed.AmityPoll
import com.elvivik.socialcloud.sdk.social.feed.AmityPollAnswer
import com.syvavia.ekosdk.internal.usecase.post.PollCreateUseCase

import io.reactivex.Single

import org.joda.time.Minutes

class AmityPollBuilder private constructor(
    private val question: String,
    private val answers: List<AmityPollAnswer.Data>,
    private val answerType: AmityPoll.AnswerType,
    private val closedIn: Long
) {

    fun create(): Single<String> {
        // The answer type is sent as its apiKey string, not as the enum.
        return PollCreateUseCase().execute(question, answers, answerType.apiKey, closedIn)
    }

    class Builder(private val question: String) {

        private var answers: List<AmityPollAnswer.Data> = emptyList()
        private var answerType: AmityPoll.AnswerType = AmityPoll.AnswerType.SINGLE
        /**
         * Sixty minutes as a Joda duration is 60 × 60 × 1000 = 3,600,000 ms, the same millisecond
         * unit that closedIn() takes.
         */
        private var closedIn: Long = Minutes
            .minutes(60)
            .toStandardDuration()
            .millis



        fun answers(answers: List<AmityPollAnswer.Data>) = apply {
            this.answers = answers
        }

        fun answerType(answerType: AmityPoll.AnswerType) = apply {
            this.answerType = answerType
        }

        /**
         * @param closedIn The closing time duration from the creation time. (In millis)
         */
        fun closedIn(closedIn: Long) = apply {
            this.closedIn = closedIn
        }

        fun build() = AmityPollBuilder(question, answers, answerType, closedIn)
    }
}
