/*
 * Socket request removing one named reaction from a reference, whose id may be null here.
 */
package com.syvavia.ekosdk.internal.api.socket.request

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest

internal data class RemoveReactionRequest(
    val referenceId: String?,
    val referenceType: String,
    val reactionName: String
) : SocketRequest {
    override fun method(): String = "reaction.remove"
}
