/*
 * Groups the user profile fields used for an update. Every property is nullable.
 */
package com.syvavia.ekosdk.internal.repository.user

import com.google.gson.JsonObject

data class UserUpdateOption(
    val displayName: String?,
    val roles: List<String>?,
    val permissions: List<String>?,
    val metadata: JsonObject?,
    val avatarFileId: String?,
    val avatarCustomUrl: String?,
    val description: String?
)
