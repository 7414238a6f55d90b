/*
 * Edits an existing message: subclasses supply the new data, tags, metadata and mentionees, and
 * apply passes them with the stored messageId to a new MessageUpdateUseCase, returning its
 * Completable unchanged.
 */
package com.elvivik.socialcloud.sdk.chat.message

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.syvavia.ekosdk.internal.usecase.message.MessageUpdateUseCase
import com.syvavia.ekosdk.message.mention.AmityMessageMentionees
import com.google.gson.JsonObject
import io.reactivex.Completable

abstract class AmityMessageEditor(private val messageId: String) {

    internal abstract val data: JsonObject?
    internal abstract val tags: AmityTags?
    internal abstract val metadata: JsonObject?
    internal abstract val mentionees: List<AmityMessageMentionees>?

    fun apply(): Completable {
        return MessageUpdateUseCase()
            .execute(
                messageId = messageId,
                data = data,
                tags = tags,
                metadata = metadata,
                mentionees = mentionees
            )
    }
}
