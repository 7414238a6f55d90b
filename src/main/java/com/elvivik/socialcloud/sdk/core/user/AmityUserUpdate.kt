/*
 * Prepares and submits a profile update for one user. The Builder gathers optional fields. build
 * packs them into a UserUpdateOption, and update sends that option with the userId through a new
 * UpdateUserUseCase, returning a Single of the resulting user. Any field whose setter was never
 * called reaches the option as null.
 */
package com.elvivik.socialcloud.sdk.core.user

import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.elvivik.socialcloud.sdk.core.permission.AmityPermissions
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles
import com.syvavia.ekosdk.internal.repository.user.UserUpdateOption
import com.syvavia.ekosdk.internal.usecase.user.UpdateUserUseCase
import com.google.gson.JsonObject

import io.reactivex.Single

/**
 *  to update user
 *
 *  options:
 *  - displayName
 *  - avatar Image
 *  - avatarCustomUrl
 *  - metadata JsonObject
 *  - description String
 */
class AmityUserUpdate internal constructor(
    private val userId: String,
    private val option: UserUpdateOption
) {
    /**
     * Each call builds a new Single from the same stored userId and option.
     */
    fun update(): Single<AmityUser> {
        return updateUser()
    }

    private fun updateUser(): Single<AmityUser> {
        return UpdateUserUseCase()
                .execute(userId, option)
    }

    class Builder internal constructor(private val userId: String) {

        private var displayName: String? = null
        private var roles: AmityRoles? = null
        private var permissions: AmityPermissions? = null
        private var metadata: JsonObject? = null
        private var avatarFileId: String? = null
        private var avatarCustomUrl: String? = null
        private var description: String? = null

        fun displayName(displayName: String): Builder {
            this.displayName = displayName
            return this
        }

        private fun roles(roles: AmityRoles?): Builder {
            this.roles = roles
            return this
        }

        private fun permissions(permissions: AmityPermissions?): Builder {
            this.permissions = permissions
            return this
        }

        /**
         * Only the reference is stored, so changes made to this JsonObject before build are
         * carried into the option.
         */
        fun metadata(metadata: JsonObject): Builder {
            this.metadata = metadata
            return this
        }

        /**
         * Only the image's file id is kept, so the update sends a file id rather than the image
         * object.
         */
        fun avatar(avatar: AmityImage): Builder {
            this.avatarFileId = avatar.getFileId()
            return this
        }

        fun avatarCustomUrl(avatarCustomUrl: String): Builder {
            this.avatarCustomUrl = avatarCustomUrl
            return this
        }

        fun description(description: String): Builder {
            this.description = description
            return this
        }

        fun build(): AmityUserUpdate {
            // Arguments are positional. avatarFileId, avatarCustomUrl and description are all
            // nullable Strings, so swapping any two of them would still compile and would send
            // values into the wrong fields.
            val userUpdateOption = UserUpdateOption(
                displayName,
                roles,
                permissions,
                metadata,
                avatarFileId,
                avatarCustomUrl,
                description
            )

            return AmityUserUpdate(userId, userUpdateOption)
        }
    }
}
