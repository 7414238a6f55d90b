/*
 * Socket request that adds a named reaction to a referenced item; every field is optional and
 * defaults to null.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class AddReactionRequest(
    var referenceId: String? = null,
    var referenceType: String? = null,
    var reactionName: String? = null
) : SocketRequest {
    override fun method(): String {
        return "reaction.add"
    }
}
