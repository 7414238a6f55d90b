/*
 * Flags a user by id; userId starts null and may be set later.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class UserFlagRequest(var userId: String? = null) : SocketRequest {
  override fun method(): String = "user.flag"
}
