/*
 * Streams one poll by id from a fresh PollRepository; unlike closing, deleting and voting, the id
 * is not checked.
 */
package com.syvavia.ekosdk.internal.usecase.post

import com.elvivik.socialcloud.sdk.social.feed.AmityPoll
import com.syvavia.ekosdk.internal.repository.poll.PollRepository
import io.reactivex.Flowable

internal class PollGetUseCase {
    fun execute(pollId: String): Flowable<AmityPoll> = PollRepository().getPoll(pollId)
}
