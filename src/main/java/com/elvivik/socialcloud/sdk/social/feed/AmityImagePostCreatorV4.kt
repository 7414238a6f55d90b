/*
 * Describes an image post for the V4 creation path. Instead of building JSON, it reports IMAGE as
 * the data type and hands its text and images to AmityPostCreatorV4 through overrides. Only module
 * code can set the target and images on the Builder, and build passes whatever is set, defaulting
 * to empty strings and an empty list.
 */
package com.elvivik.socialcloud.sdk.social.feed

import com.elvivik.socialcloud.sdk.core.file.AmityImage

class AmityImagePostCreatorV4 private constructor(
        targetType: String,
        targetId: String,
        private val text: String,
        private val images: List<AmityImage>
) : AmityPostCreatorV4(targetType, targetId) {

    class Builder internal constructor() {

        private var targetType: String = ""
        private var targetId: String = ""
        private var text: String = ""
        private var images: List<AmityImage> = ArrayList()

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

        /**
         * Wraps the vararg array as a list; a later call replaces the earlier images.
         */
        internal fun images(vararg images: AmityImage): Builder {
            this.images = images.asList()
            return this
        }

        fun build(): AmityImagePostCreatorV4 = AmityImagePostCreatorV4(targetType, targetId, text, images)
    }

    override fun getPostDataType(): AmityPost.DataType {
        return AmityPost.DataType.IMAGE
    }

    override fun getFiles(): List<AmityImage> {
        return images
    }

    override fun getText(): String {
        return text
    }
}
