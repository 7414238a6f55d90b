/*
 * Adapts stored user entities to the public user model through the androidx Function interface.
 */
package com.syvavia.ekosdk.internal.repository.user.helper

import androidx.arch.core.util.Function

import com.elvivik.socialcloud.sdk.core.user.AmityUser
import com.syvavia.ekosdk.UserEntity

internal class MapToUserModelHelper : Function<UserEntity, AmityUser> {
    override fun apply(input: UserEntity): AmityUser {
        // Also loads the avatar file first, so each call reads the database.
        return UserRepositoryHelper().attachDataAndMapToExternal(input)
    }
}
