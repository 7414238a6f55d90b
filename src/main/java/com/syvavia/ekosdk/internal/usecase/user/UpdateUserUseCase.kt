/*
 * Applies a UserUpdateOption to userId through a fresh UserRepository, which returns the resulting
 * AmityUser as a Single.
 */
package com.syvavia.ekosdk.internal.usecase.user

import com.elvivik.socialcloud.sdk.core.user.AmityUser
import com.syvavia.ekosdk.internal.repository.user.UserRepository
import com.syvavia.ekosdk.internal.repository.user.UserUpdateOption

import io.reactivex.Single

internal class UpdateUserUseCase {
    fun execute(userId: String, option: UserUpdateOption): Single<AmityUser> {
        return UserRepository().updateUser(userId, option)
    }
}
