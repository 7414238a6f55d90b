/*
 * Describes an image post for the older creation path. Unlike the V4 creators, it extends
 * AmityPostCreator and builds its own request JSON in getData from the text and images the Builder
 * collected. The target fields and images can be set only through internal Builder methods, and
 * unset fields stay empty strings or an empty list.
 */
package com.elvivik.socialcloud.sdk.social.feed

import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.elvivik.socialcloud.sdk.socket.util.EkoGson
import com.google.common.collect.FluentIterable
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class AmityImagePostCreator private constructor(
        targetType: String,
        targetId: String,
        private val text: String,
        private val files: List<AmityImage>
) : AmityPostCreator(targetType, targetId) {

    override fun getData(): JsonObject {
        val data = JsonObject()
        // Collects each image's file ID, keeping the list order.
        val fileIds = FluentIterable.from(files)
                .transform { amityImage ->
                    amityImage?.getFileId()
                }.toList()
        // Serialises the ID list with the SDK's Gson and parses it back into a JSON array. For
        // example, text "hi" with IDs f1 and f2 puts "hi" under the TEXT apiKey and sets images to
        // ["f1","f2"]; with no images, the array is [].
        val fileArray = EkoGson.get().toJson(fileIds)
        data.addProperty(AmityPost.DataType.TEXT.apiKey, text)
        data.add("images", JsonParser().parse(fileArray))
        return data
    }

    class Builder internal constructor() {
        private var targetType: String = ""
        private var targetId: String = ""
        private var text: String = ""
        private var files: List<AmityImage> = ArrayList()

        internal fun targetType(targetType: String): Builder {
            this.targetType = targetType
            return this
        }

        internal fun targetId(targetId: String): Builder {
            this.targetId = targetId
            return this
        }

        fun text(text: String): Builder {
            this.text = text
            return this
        }

        internal fun images(vararg files: AmityImage): Builder {
            this.files = files.asList()
            return this
        }

        fun build(): AmityImagePostCreator = AmityImagePostCreator(targetType, targetId, text, files)
    }
}
