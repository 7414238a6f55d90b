/*
 * Offers two entry points for editing a message. Each call starts a fresh
 * AmityCustomTextMessageEditor.Builder for the stored message id and sets either the data or the
 * tags on it.
 */
package com.elvivik.socialcloud.sdk.chat.message

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.google.gson.JsonObject

class AmityCustomTextMessageEditOption(val messageId: String) {
    fun data(data: JsonObject): AmityCustomTextMessageEditor.Builder {
        return AmityCustomTextMessageEditor.Builder(messageId).data(data)
    }

    fun tags(tags: AmityTags): AmityCustomTextMessageEditor.Builder {
        return AmityCustomTextMessageEditor.Builder(messageId).tags(tags)
    }
}
