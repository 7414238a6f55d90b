/*
 * Flags a comment by sending a flag request over EkoSocket once the id and the flag types have
 * been checked. The caller receives only completion or an error.
 */
package com.syvavia.ekosdk.internal.usecase.comment

import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.CommentSingleConverter
import com.syvavia.ekosdk.internal.api.socket.request.CommentFlagRequest
import com.syvavia.ekosdk.internal.report.AmityFlagType
import com.syvavia.ekosdk.internal.util.EkoPreconditions
import io.reactivex.Completable

class FlagCommentUseCase {
    /**
     * flagTypes is a vararg, so callers list the types directly. The request gets their apiKey
     * values as a list in the order given, so two types give a list of two keys.
     */
    fun execute(commentId: String, vararg flagTypes: AmityFlagType): Completable {
        EkoPreconditions.checkValidId(commentId, "commentId")
        EkoPreconditions.checkValidParameter(flagTypes, "flagTypes")

        // ignoreElement drops the converted comment and keeps only completion or error.
        val request = CommentFlagRequest(commentId, flagTypes.map { it.apiKey })
        return EkoSocket.call(
            Call.create(
                request,
                CommentSingleConverter()
            )
        ).ignoreElement()
    }
}
