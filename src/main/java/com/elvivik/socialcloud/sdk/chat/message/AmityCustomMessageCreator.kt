/*
 * Builds a message creator whose payload is an arbitrary JSON object, sent as the custom data
 * type. Because the constructor is private, the nested Builder is the only way to create one. It
 * collects channel, tags, parent and data, all optional, and passes them straight through.
 */
package com.elvivik.socialcloud.sdk.chat.message

import com.elvivik.socialcloud.sdk.core.AmityTags
import com.google.gson.JsonObject

class AmityCustomMessageCreator private constructor(
    channelId: String?,
    tags: AmityTags?,
    parentId: String?,
    private val customData: JsonObject?
) : AmityMessageCreator(
    channelId = channelId,
    tagsField = tags,
    parentId = parentId
) {
    override val dataType: AmityMessage.DataType
        get() = AmityMessage.DataType.CUSTOM

    override val data: JsonObject
        get() = customData ?: JsonObject()

    class Builder {

        private var channelId: String? = null
        private var tags: AmityTags? = null
        private var parentId: String? = null
        private var data: JsonObject? = null

        fun channelId(channelId: String?): Builder = apply {
            this.channelId = channelId
        }

        fun tags(tags: AmityTags?): Builder = apply {
            this.tags = tags
        }

        fun parentId(parentId: String?): Builder = apply {
            this.parentId = parentId
        }

        fun data(data: JsonObject?): Builder = apply {
            this.data = data
        }

        fun build(): AmityCustomMessageCreator = AmityCustomMessageCreator(
            channelId = channelId,
            tags = tags,
            parentId = parentId,
            customData = data
        )
    }

}
