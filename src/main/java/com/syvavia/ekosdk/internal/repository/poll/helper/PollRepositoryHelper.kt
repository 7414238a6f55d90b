/*
 * Converts a stored poll entity into the public poll model, creating a new EkoPollMapper on each
 * call; meant to run on worker threads.
 */
package com.syvavia.ekosdk.internal.repository.poll.helper

import androidx.annotation.WorkerThread
import com.elvivik.socialcloud.sdk.social.feed.AmityPoll
import com.syvavia.ekosdk.internal.entity.PollEntity
import com.syvavia.ekosdk.internal.mapper.EkoPollMapper

internal class PollRepositoryHelper {
    @WorkerThread
    fun mapToExternalModel(input: PollEntity): AmityPoll {
        val mapper = EkoPollMapper()
        return mapper.map(input)
    }
}
