/*
 * Lists the followers of a given user as a PagedList of AmityFollowRelationship, passing userId
 * and the status filter unchanged to a fresh UserRepository.
 */
package com.syvavia.ekosdk.internal.usecase.user

import androidx.paging.PagedList

import com.elvivik.socialcloud.sdk.core.user.AmityFollowRelationship
import com.elvivik.socialcloud.sdk.core.user.AmityFollowStatusFilter
import com.syvavia.ekosdk.internal.repository.user.UserRepository

import io.reactivex.Flowable

internal class GetUserFollowersPagedListDataUseCase {
    fun execute(userId: String, status: AmityFollowStatusFilter): Flowable<PagedList<AmityFollowRelationship>> {
        return UserRepository().getFollowersPagedList(userId, status)
    }
}
