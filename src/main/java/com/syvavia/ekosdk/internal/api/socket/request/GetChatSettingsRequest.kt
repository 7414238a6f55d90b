/*
 * Requests the network's chat settings, and the optional param defaults to null.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

data class GetChatSettingsRequest(var param: String? = null) : SocketRequest {
    override fun method(): String {
        return "v3/network-settings.getChat"
    }
}
