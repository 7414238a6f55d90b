/*
 * Votes on a poll through a fresh PollRepository; answerIds pass through unchecked, so an empty
 * list reaches the repository.
 */
package com.syvavia.ekosdk.internal.usecase.post

import com.syvavia.ekosdk.internal.repository.poll.PollRepository
import com.syvavia.ekosdk.internal.util.EkoPreconditions
import io.reactivex.Completable

internal class PollVoteUseCase {
    fun execute(pollId: String, answerIds: List<String>): Completable {
        // A null or empty pollId throws here, synchronously.
        EkoPreconditions.checkValidId(pollId, "pollId")
        return PollRepository().vote(pollId, answerIds)
    }
}
