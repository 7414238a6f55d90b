/*
 * Describes a file post for the V4 creation path. The Builder gathers the target, text and files,
 * and the overrides hand FILE as the data type, along with the text and files, to
 * AmityPostCreatorV4. The target setters and files are internal, so only code in this module can
 * fill them; outside callers can set only the text.
 */
package com.elvivik.socialcloud.sdk.social.feed

import com.elvivik.socialcloud.sdk.core.AmityFile

class AmityFilePostCreator private constructor(
        targetType: String,
        targetId: String,
        private val text: String,
        private val files: List<AmityFile>
) : AmityPostCreatorV4(targetType, targetId) {

    class Builder internal constructor() {
        private var targetType: String = ""
        private var targetId: String = ""
        private var text: String = ""
        private var files: List<AmityFile> = ArrayList()

        internal fun targetType(targetType: String) : Builder {
            this.targetType = targetType
            return this
        }

        internal fun targetId(targetId: String) : Builder {
            this.targetId = targetId
            return this
        }

        fun text(text: String) : Builder {
            this.text = text
            return this
        }

        /**
         * Wraps the vararg array as a list; a later call replaces the earlier files rather than
         * adding to them.
         */
        internal fun files(vararg files: AmityFile) : Builder {
            this.files = files.asList()
            return this
        }

        fun build() = AmityFilePostCreator(targetType, targetId, text, files)
    }

    override fun getPostDataType(): AmityPost.DataType = AmityPost.DataType.FILE

    override fun getFiles(): List<AmityFile> = files

    override fun getText(): String = text

}
