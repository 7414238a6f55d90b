/*
 * Creates a poll by handing question, answers, answer type and closedIn unchanged to a fresh
 * PollRepository, which supplies the emitted String; nothing is checked here.
 */
package com.syvavia.ekosdk.internal.usecase.post

import com.elvivik.socialcloud.sdk.social.feed.AmityPollAnswer
import com.syvavia.ekosdk.internal.repository.poll.PollRepository
import io.reactivex.Single

internal class PollCreateUseCase {
    fun execute(question: String, answers: List<AmityPollAnswer.Data>, answerType: String, closedIn: Long): Single<String> {
        return PollRepository().createPoll(question, answers, answerType, closedIn)
    }
}
