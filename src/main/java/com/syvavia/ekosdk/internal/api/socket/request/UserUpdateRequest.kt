/*
 * Wraps the fields of a user update in a socket request whose method is always the fixed
 * user-update path, whichever fields are set or left null.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.google.gson.JsonObject

data class UserUpdateRequest(
    val userId: String,
    val displayName: String?,
    val roles: List<String>?,
    val metadata: JsonObject?,
    val avatarFileId: String?,
    val avatarCustomUrl: String?,
    val description: String?,
) : SocketRequest {

    /**
     * Every instance returns the same constant, whatever its field values.
     */
    override fun method(): String {
        return UPDATE_USER_PATH
    }

    companion object {
        private const val UPDATE_USER_PATH = "v3/user.update"
    }
}
