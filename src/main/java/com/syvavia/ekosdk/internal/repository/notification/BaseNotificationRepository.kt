/*
 * Gives notification repositories two shared helpers that send a ready-made socket request.
 * setAllowed fires an RPC and discards the reply, so callers see only completion or error.
 * isAllowed wraps the request in a call whose converter reads the server's push flag into a
 * Boolean. LEVEL pairs each notification scope with the same string as both its value and its Gson
 * serialized name.
 */
package com.syvavia.ekosdk.internal.repository.notification

import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Single

abstract class BaseNotificationRepository : NotificationContract {

    enum class LEVEL(val value: String) {
        @SerializedName("channel")
        CHANNEL("channel"),

        @SerializedName("community")
        COMMUNITY("community"),

        @SerializedName("user")
        USER("user")
    }

    override fun isAllowed(): Single<Boolean> {
        TODO("default implementation")
    }

    override fun isAllowed(channelId: String): Single<Boolean> {
        TODO("default implementation")
    }

    override fun setAllowed(allowed: Boolean): Completable {
        TODO("default implementation")
    }

    override fun setAllowed(channelId: String, allowed: Boolean): Completable {
        TODO("default implementation")
    }

    fun setAllowed(request: SocketRequest): Completable {
        return EkoSocket.rpc(request)
            .ignoreElement()
    }

    fun isAllowed(request: SocketRequest): Single<Boolean> {
        // The same request is handed to the converter so that a failed reply can be reported
        // together with the request that caused it.
        val call = Call.create(request, IsAllowedResponseConverter(request))
        return EkoSocket.call(call)
    }
}
