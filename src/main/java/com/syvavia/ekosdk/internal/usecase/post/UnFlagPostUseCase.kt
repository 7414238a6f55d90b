/*
 * Unflags a post by sending a PostUnflagRequest through EkoSocket and dropping the converted reply
 * with ignoreElement, so only completion or error reaches the caller.
 */
package com.syvavia.ekosdk.internal.usecase.post

import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.PostSingleConverter
import com.syvavia.ekosdk.internal.api.socket.request.PostUnflagRequest
import com.syvavia.ekosdk.internal.report.AmityFlagType
import com.syvavia.ekosdk.internal.util.EkoPreconditions
import io.reactivex.Completable

internal class UnFlagPostUseCase {
    fun execute(postId: String, vararg flagTypes: AmityFlagType): Completable {
        EkoPreconditions.checkValidId(postId, "postId")
        // flagTypes must hold at least one entry, yet only postId goes into the request.
        EkoPreconditions.checkValidParameter(flagTypes, "flagTypes")
        return EkoSocket.call(Call.create(PostUnflagRequest(postId), PostSingleConverter())).ignoreElement()
    }
}
