/*
 * Chooses a message type. Each method starts the matching creator Builder, fills in the channel
 * and parent ids held here plus that type's payload, and returns it for the caller to finish. One
 * selector can start several builders, since it only reads its two fields.
 */
package com.elvivik.socialcloud.sdk.chat.message

import android.net.Uri

import com.google.gson.JsonObject

class AmityMessageCreateTypeSelector internal constructor(private val channelId: String, private val parentId: String?) {

    fun text(text: String?): AmityTextMessageCreator.Builder {
        return AmityTextMessageCreator.Builder()
                .channelId(channelId)
                .parentId(parentId)
                .text(text)
    }

    fun file(uri: Uri): AmityFileMessageCreator.Builder {
        return AmityFileMessageCreator.Builder()
                .channelId(channelId)
                .parentId(parentId)
                .uri(uri)
    }

    /**
     * The image builder's channelId, parentId and uri setters are internal, so outside the module
     * this is the route that sets them.
     */
    fun image(uri: Uri): AmityImageMessageCreator.Builder {
        return AmityImageMessageCreator.Builder()
                .channelId(channelId)
                .parentId(parentId)
                .uri(uri)
    }

    fun audio(uri: Uri): AmityAudioMessageCreator.Builder {
        return AmityAudioMessageCreator.Builder()
                .channelId(channelId)
                .parentId(parentId)
                .uri(uri)
    }

    fun custom(data: JsonObject?): AmityCustomMessageCreator.Builder {
        return AmityCustomMessageCreator.Builder()
                .channelId(channelId)
                .parentId(parentId)
                .data(data)
    }

}
