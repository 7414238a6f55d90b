/*
 * Calls acceptFollow on a fresh UserRepository with userId, which is not checked here.
 */
package com.syvavia.ekosdk.internal.usecase.user

import com.syvavia.ekosdk.internal.repository.user.UserRepository

import io.reactivex.Completable

internal class AcceptFollowUseCase {
    fun execute(userId: String): Completable {
        return UserRepository().acceptFollow(userId)
    }
}
