package com.syvavia.ekosdk.internal.usecase.user

import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.UserQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.UserFlagRequest
import com.syvavia.ekosdk.internal.report.AmityFlagType

import io.reactivex.Completable

internal class FlagUserUseCase {
    /**
     * The request carries only userId; the flag types are not sent. Users in the reply are stored.
     */
    fun execute(userId: String, vararg flagTypes: AmityFlagType): Completable {
        return EkoSocket.call(Call.create(UserFlagRequest(userId), UserQueryConverter()))
            .ignoreElement()
    }
}
