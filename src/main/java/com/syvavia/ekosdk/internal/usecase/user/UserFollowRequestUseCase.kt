/*
 * Sends a follow request for userId through a fresh UserRepository and yields the returned
 * AmityFollowStatus as a Single.
 */
package com.syvavia.ekosdk.internal.usecase.user

import com.elvivik.socialcloud.sdk.core.user.AmityFollowStatus
import com.syvavia.ekosdk.internal.repository.user.UserRepository

import io.reactivex.Single

internal class UserFollowRequestUseCase {
    fun execute(userId: String): Single<AmityFollowStatus> {
        return UserRepository().requestFollow(userId)
    }
}
