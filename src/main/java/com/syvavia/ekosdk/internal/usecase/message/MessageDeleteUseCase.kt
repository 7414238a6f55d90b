/*
 * Deletes a message on the server through MessageRepository; the Completable ends when the socket
 * call does.
 */
package com.syvavia.ekosdk.internal.usecase.message

import com.syvavia.ekosdk.internal.repository.message.MessageRepository
import io.reactivex.Completable

internal class MessageDeleteUseCase {
    fun execute(messageId: String): Completable {
        return MessageRepository().deleteMessage(messageId)
    }
}
