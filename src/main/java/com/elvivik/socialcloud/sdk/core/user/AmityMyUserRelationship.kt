package com.elvivik.socialcloud.sdk.core.user

import com.syvavia.ekosdk.internal.usecase.user.AcceptFollowUseCase
import com.syvavia.ekosdk.internal.usecase.user.DeclineFollowUseCase
import com.syvavia.ekosdk.internal.usecase.user.GetMyFollowInfoUseCase
import com.syvavia.ekosdk.internal.usecase.user.RemoveFollowerUseCase
import com.syvavia.ekosdk.internal.usecase.user.UnfollowUseCase

import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * Holds no state. Every method creates a fresh builder or use case, so any instance behaves the
 * same as another.
 */
class AmityMyUserRelationship {

    /**
     * Returns a query builder for accepted/pending _following_ status of current user.
     */
    fun getFollowings(): AmityMyFollowingsQuery.Builder {
        // A new builder is returned on each call, so settings from one query never carry into
        // another.
        return AmityMyFollowingsQuery.Builder()
    }

    /**
     * Returns a query builder for accepted/pending _follower_ status of current user.
     *
     * @return A query builder `AmityMyFollowersQuery.Builder`
     */
    fun getFollowers(): AmityMyFollowersQuery.Builder {
        return AmityMyFollowersQuery.Builder()
    }

    /**
     * Returns a stream of the current user's follow counts.
     *
     * @return A flowable of `AmityMyFollowInfo`
     */
    fun getFollowInfo(): Flowable<AmityMyFollowInfo> {
        return GetMyFollowInfoUseCase().execute()
    }

    /**
     * The userId is forwarded as given. Handling of an empty or unknown id is left to the use
     * case, and the same applies to decline, removeFollower and unfollow.
     */
    fun accept(userId: String): Completable {
        return AcceptFollowUseCase().execute(userId)
    }

    fun decline(userId: String): Completable {
        return DeclineFollowUseCase().execute(userId)
    }

    fun removeFollower(userId: String): Completable {
        return RemoveFollowerUseCase().execute(userId)
    }

    fun unfollow(userId: String): Completable {
        return UnfollowUseCase().execute(userId)
    }

}
