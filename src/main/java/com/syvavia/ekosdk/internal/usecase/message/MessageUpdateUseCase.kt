/*
 * Sends an edit of a message's data, tags, metadata and mentionees to the server through
 * MessageRepository. Each of these may be null, and the Completable reports only success or
 * failure, not the updated message.
 */
package com.syvavia.ekosdk.internal.usecase.message

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.syvavia.ekosdk.internal.repository.message.MessageRepository
import com.syvavia.ekosdk.message.mention.AmityMessageMentionees
import com.google.gson.JsonObject
import io.reactivex.Completable

internal class MessageUpdateUseCase {
    fun execute(
        messageId: String, data: JsonObject?, tags: AmityTags?, metadata: JsonObject?,
        mentionees: List<AmityMessageMentionees>?
    ): Completable {
        return MessageRepository().updateMessage(messageId, data, tags, metadata, mentionees)
    }
}
