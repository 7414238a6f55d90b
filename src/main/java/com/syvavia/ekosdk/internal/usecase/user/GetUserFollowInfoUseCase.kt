/*
 * Streams AmityUserFollowInfo for any given userId from a fresh UserRepository; the id is not
 * checked here.
 */
package com.syvavia.ekosdk.internal.usecase.user

import com.elvivik.socialcloud.sdk.core.user.AmityUserFollowInfo
import com.syvavia.ekosdk.internal.repository.user.UserRepository

import io.reactivex.Flowable

internal class GetUserFollowInfoUseCase {
    fun execute(userId: String): Flowable<AmityUserFollowInfo> {
        return UserRepository().getUserFollowInfo(userId)
    }
}
