/*
 * Lists the users a given user follows as PagingData of AmityFollowRelationship, passing userId
 * and the status filter unchanged to a fresh UserRepository.
 */
package com.syvavia.ekosdk.internal.usecase.user

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData

import com.elvivik.socialcloud.sdk.core.user.AmityFollowRelationship
import com.elvivik.socialcloud.sdk.core.user.AmityFollowStatusFilter
import com.syvavia.ekosdk.internal.repository.user.UserRepository

import io.reactivex.Flowable

internal class GetUserFollowingsPagingDataUseCase {
    /**
     * Callers must opt in to ExperimentalPagingApi, because this annotation carries the
     * requirement to them.
     */
    @ExperimentalPagingApi
    fun execute(userId: String, status: AmityFollowStatusFilter): Flowable<PagingData<AmityFollowRelationship>> {
        return UserRepository().getFollowingsPagingData(userId, status)
    }
}
