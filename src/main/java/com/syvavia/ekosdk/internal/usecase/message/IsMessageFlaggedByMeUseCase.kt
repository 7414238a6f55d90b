package com.syvavia.ekosdk.internal.usecase.message

import com.syvavia.ekosdk.internal.repository.message.MessageRepository

internal class IsMessageFlaggedByMeUseCase {
    /**
     * Blocks until the stored flag row is read; the flag set on this device wins over the server's.
     */
    fun execute(messageId: String): Boolean {
        return MessageRepository().isFlaggedByMe(messageId)
    }
}
