/*
 * Socket request that removes a flag from a user; userId defaults to null.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class UserUnflagRequest(var userId: String? = null) : SocketRequest {
  override fun method(): String = "user.unflag"
}
