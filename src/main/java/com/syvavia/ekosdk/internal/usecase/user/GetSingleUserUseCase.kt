/*
 * Streams one AmityUser by id from a fresh UserRepository; the id reaches it without a
 * null-or-empty check.
 */
package com.syvavia.ekosdk.internal.usecase.user

import com.elvivik.socialcloud.sdk.core.user.AmityUser
import com.syvavia.ekosdk.internal.repository.user.UserRepository

import io.reactivex.Flowable

internal class GetSingleUserUseCase {
    fun execute(userId: String): Flowable<AmityUser> {
        return UserRepository().getUser(userId)
    }
}
