/*
 * Turns a fixed post target into a typed post builder. Each method creates a new builder of one
 * post kind, fills in the stored target type and id, and sets the content it was given. The caller
 * then sets anything else and calls build().
 */
package com.elvivik.socialcloud.sdk.social.feed

import com.elvivik.socialcloud.sdk.core.AmityFile
import com.elvivik.socialcloud.sdk.core.AmityVideo
import com.elvivik.socialcloud.sdk.core.file.AmityImage

/**
 * Picks the kind of post for a fixed target; each call returns a builder bound to that target.
 */
open class AmityPostCreateDataTypeSelector internal constructor(
        private val targetType: String,
        private val targetId: String
) {

    fun text(text: String): AmityTextPostCreator.Builder =
            AmityTextPostCreator.Builder().targetType(targetType).targetId(targetId).text(text)

    /**
     * The vararg is spread with * so each image reaches the builder's own vararg. A call with no
     * arguments passes an empty set of images.
     */
    fun image(vararg images: AmityImage): AmityImagePostCreator.Builder =
            AmityImagePostCreator.Builder().targetType(targetType).targetId(targetId).images(*images)

    fun imageV4(vararg images: AmityImage): AmityImagePostCreatorV4.Builder =
            AmityImagePostCreatorV4.Builder().targetType(targetType).targetId(targetId).images(*images)

    fun file(vararg files: AmityFile): AmityFilePostCreator.Builder =
            AmityFilePostCreator.Builder().targetType(targetType).targetId(targetId).files(*files)

    fun video(vararg videos: AmityVideo): AmityVideoPostCreator.Builder =
            AmityVideoPostCreator.Builder().targetType(targetType).targetId(targetId).videos(*videos)

    fun liveStream(streamId: String): AmityLiveStreamPostCreator.Builder =
            AmityLiveStreamPostCreator.Builder().targetType(targetType).targetId(targetId).streamId(streamId)

    fun poll(pollId: String): AmityPollPostCreator.Builder =
            AmityPollPostCreator.Builder().targetType(targetType).targetId(targetId).pollId(pollId)
}
