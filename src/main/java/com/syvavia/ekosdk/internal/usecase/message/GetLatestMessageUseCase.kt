/*
 * Returns MessageRepository's stream of a channel's latest stored message, which also starts a
 * server query for it.
 */
package com.syvavia.ekosdk.internal.usecase.message

import com.elvivik.socialcloud.sdk.chat.message.AmityMessage
import com.syvavia.ekosdk.internal.repository.message.MessageRepository
import io.reactivex.Flowable

internal class GetLatestMessageUseCase {
    fun execute(channelId: String, isDeleted: Boolean?): Flowable<AmityMessage> {
        return MessageRepository().getLatestMessage(channelId, isDeleted)
    }
}
