/*
 * Collects a channel id and an optional parent id, then with() hands the current values to
 * AmityMessageCreateTypeSelector, where the message type is chosen.
 */
package com.elvivik.socialcloud.sdk.chat.message

class AmityMessageCreateTargeter internal constructor() {

    class Builder {
        private var channelId = ""
        private var parentId: String? = null

        internal fun channelId(channelId: String): Builder {
            this.channelId = channelId
            return this
        }

        fun parentId(parentId: String?): Builder {
            this.parentId = parentId
            return this
        }

        fun with(): AmityMessageCreateTypeSelector {
            return AmityMessageCreateTypeSelector(channelId, parentId)
        }
    }

}
