/*
 * Deletes a poll through a fresh PollRepository.
 */
package com.syvavia.ekosdk.internal.usecase.post

import com.syvavia.ekosdk.internal.repository.poll.PollRepository
import com.syvavia.ekosdk.internal.util.EkoPreconditions
import io.reactivex.Completable

internal class PollDeleteUseCase {
    fun execute(pollId: String): Completable {
        // A null or empty id throws IllegalArgumentException from execute itself, before any
        // Completable exists.
        EkoPreconditions.checkValidId(pollId, "pollId")
        return PollRepository().deletePoll(pollId)
    }
}
