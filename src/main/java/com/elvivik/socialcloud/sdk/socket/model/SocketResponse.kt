/*
 * Parsed socket acknowledgement. Success is read from status, and the data object is turned into a
 * typed result with the shared EkoGson instance.
 */
package com.elvivik.socialcloud.sdk.socket.model

import com.elvivik.socialcloud.sdk.socket.util.EkoGson
import com.google.gson.JsonObject

/**
 * Ack envelope: {"status":"success","data":{…}} or {"status":"error","code":…,"message":"…"}.
 */
data class SocketResponse(
    private val status: String? = null,
    val code: Int = 0,
    val message: String = "",
    val data: JsonObject = JsonObject()
) {
    /**
     * A missing status (null) and "error" both read as failure.
     */
    val isSuccess: Boolean
        get() = status == "success"

    fun <T> getData(clazz: Class<T>): T = EkoGson.get().fromJson(data, clazz)
}
