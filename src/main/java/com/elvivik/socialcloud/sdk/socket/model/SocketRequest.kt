package com.elvivik.socialcloud.sdk.socket.model

/**
 * A socket RPC: method() names the event, and the implementing object is sent as the JSON body.
 */
interface SocketRequest {
    fun method(): String
}
