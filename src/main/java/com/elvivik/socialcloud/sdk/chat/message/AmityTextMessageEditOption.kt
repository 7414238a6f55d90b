/*
 * Starts a text-message edit: text or tags each create a new AmityTextMessageEditor.Builder for
 * the stored messageId with that one field already set.
 */
package com.elvivik.socialcloud.sdk.chat.message

import com.elvivik.socialcloud.sdk.core.AmityTags

class AmityTextMessageEditOption(private val messageId: String) {

    fun text(text: String): AmityTextMessageEditor.Builder {
        return AmityTextMessageEditor.Builder(messageId).text(text)
    }

    fun tags(tags: AmityTags): AmityTextMessageEditor.Builder {
        return AmityTextMessageEditor.Builder(messageId).tags(tags)
    }
}
