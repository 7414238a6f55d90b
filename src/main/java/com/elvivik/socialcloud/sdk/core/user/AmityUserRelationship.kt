/*
 * Groups follow operations for the one userId fixed at construction. follow returns a one-shot
 * Single, and getFollowInfo returns an ongoing Flowable. The two list getters hand back query
 * builders seeded with the same userId. Each call creates a fresh use case or builder.
 */
package com.elvivik.socialcloud.sdk.core.user

import com.syvavia.ekosdk.internal.usecase.user.GetUserFollowInfoUseCase
import com.syvavia.ekosdk.internal.usecase.user.UserFollowRequestUseCase

import io.reactivex.Flowable
import io.reactivex.Single

class AmityUserRelationship internal constructor(private val userId: String) {

    fun follow(): Single<AmityFollowStatus> {
        return UserFollowRequestUseCase()
                .execute(userId)
    }

    fun getFollowings(): AmityUserFollowingsQuery.Builder {
        return AmityUserFollowingsQuery.Builder(userId)
    }

    fun getFollowers(): AmityUserFollowersQuery.Builder {
        return AmityUserFollowersQuery.Builder(userId)
    }

    fun getFollowInfo(): Flowable<AmityUserFollowInfo> {
        return GetUserFollowInfoUseCase()
            .execute(userId)
    }
}
