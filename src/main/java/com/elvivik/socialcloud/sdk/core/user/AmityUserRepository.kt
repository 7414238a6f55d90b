package com.elvivik.socialcloud.sdk.core.user

import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.core.flag.AmityUserFlagger
import com.syvavia.ekosdk.internal.usecase.user.GetSingleUserUseCase

import io.reactivex.Flowable

class AmityUserRepository internal constructor() {

    /**
     *  Query all users using AmityAllUsersQuery Builder
     */
    fun getUsers(): AmityAllUsersQuery.Builder {
        return AmityAllUsersQuery.Builder()
    }

    /**
     *  Get user based on criteria userDisplayName, default sorted by  AmityUserSortOption.DISPLAYNAME
     */
    fun searchUserByDisplayName(keyword: String): AmityUserSearchByDisplayName.Builder {
        // The keyword setter is internal, so callers can change only the sort option. The sort
        // defaults to DISPLAYNAME.
        return AmityUserSearchByDisplayName.Builder()
                .keyword(keyword)
    }

    /**
     *  Get user data by provided userId
     */
    fun getUser(userId: String): Flowable<AmityUser> {
        return GetSingleUserUseCase()
                .execute(userId)
    }

    /**
     *  Get current logged in user
     */
    fun getCurrentUser(): Flowable<AmityUser> {
        // The user id is read once, when this is called, so the returned stream stays tied to that
        // id.
        return getUser(AmityCoreClient.getUserId())
    }

    /**
     *  to report user
     */
    fun report(userId: String): AmityUserFlagger {
        return AmityUserFlagger(userId)
    }

    /**
     * A new AmityUserRelationships is made on every call.
     */
    fun relationship(): AmityUserRelationships {
        return AmityUserRelationships()
    }
}
