/*
 * Calls registerDevice on a fresh UserRepository; displayName and authToken may be null and are
 * passed on as given.
 */
package com.syvavia.ekosdk.internal.usecase.user

import com.syvavia.ekosdk.internal.repository.user.UserRepository

import io.reactivex.Completable

internal class RegisterUserUseCase {
    fun execute(userId: String, displayName: String?, authToken: String?): Completable {
        return UserRepository().registerDevice(userId, displayName, authToken)
    }
}
