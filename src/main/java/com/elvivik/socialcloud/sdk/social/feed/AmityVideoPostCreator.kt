/*
 * Describes a video post for the V4 post-creation base class, which gets the video list as its
 * files, VIDEO as its data type, and the post text. Target type, target id and videos are set
 * through internal builder methods, so callers outside the module can set only the text. build()
 * passes on whatever was set, with empty strings and an empty list as defaults.
 */
package com.elvivik.socialcloud.sdk.social.feed

import com.elvivik.socialcloud.sdk.core.AmityVideo

class AmityVideoPostCreator private constructor(
    targetType: String,
    targetId: String,
    private val text: String,
    private val videos: List<AmityVideo>
) : AmityPostCreatorV4(targetType, targetId) {

    override fun getFiles(): List<AmityVideo> {
        return videos
    }


    internal override fun getPostDataType(): AmityPost.DataType {
        return AmityPost.DataType.VIDEO
    }

    internal override fun getText(): String {
        return text
    }

    class Builder {
        private var targetType: String = ""
        private var targetId: String = ""
        private var text: String = ""
        private var videos: List<AmityVideo> = mutableListOf()


        internal fun targetType(targetType: String): Builder = apply {
            this.targetType = targetType
        }

        internal fun targetId(targetId: String): Builder = apply {
            this.targetId = targetId
        }

        fun text(text: String): AmityVideoPostCreator.Builder = apply {
            this.text = text
        }

        internal fun videos(vararg videos: AmityVideo): AmityVideoPostCreator.Builder = apply {
            // Each call replaces the earlier list instead of appending to it.
            this.videos = videos.asList()
        }

        fun build() = AmityVideoPostCreator(targetType, targetId, text, videos)
    }
}
