/*
 * Entry point for poll operations. createPoll starts a builder for the given question, and every
 * other method hands the poll id to a newly created use case. Reading returns a Flowable of the
 * poll, while close, delete and vote return Completables that report only success or failure.
 */
package com.elvivik.socialcloud.sdk.social.post

import com.elvivik.socialcloud.sdk.social.feed.AmityPoll
import com.syvavia.ekosdk.internal.usecase.post.PollCloseUseCase
import com.syvavia.ekosdk.internal.usecase.post.PollDeleteUseCase
import com.syvavia.ekosdk.internal.usecase.post.PollGetUseCase
import com.syvavia.ekosdk.internal.usecase.post.PollVoteUseCase

import io.reactivex.Completable
import io.reactivex.Flowable

class AmityPollRepository {

    fun createPoll(question: String): AmityPollBuilder.Builder {
        return AmityPollBuilder.Builder(question)
    }

    fun getPoll(pollId: String): Flowable<AmityPoll> {
        return PollGetUseCase().execute(pollId)
    }

    fun closePoll(pollId: String): Completable {
        return PollCloseUseCase().execute(pollId)
    }

    fun deletePoll(pollId: String): Completable {
        return PollDeleteUseCase().execute(pollId)
    }

    fun vote(pollId: String, answerIds: List<String>): Completable {
        return PollVoteUseCase().execute(pollId, answerIds)
    }
}
