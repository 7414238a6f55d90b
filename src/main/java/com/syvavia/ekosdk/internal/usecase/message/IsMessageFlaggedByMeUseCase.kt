package com.syvavia.ekosdk.internal.usecase.message

import com.syvavia.ekosdk.internal.repository.message.MessageRepository

internal class IsMessageFlaggedByMeUseCase {
    /**
     * Reads the stored flag row synchronously.
     */
    fun execute(messageId: String): Boolean {
        return MessageRepository().isFlaggedByMe(messageId)
    }
}
