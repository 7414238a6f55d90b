/*
 * Holds a post id and optional new text, and turns them into the JSON body of a post edit.
 */
package com.elvivik.socialcloud.sdk.social

import com.elvivik.socialcloud.sdk.social.feed.PostEditor
import com.google.gson.JsonObject

class AmityTextPostEditor(postId: String, private val text: String?) :
    PostEditor(postId) {

    override fun getData(): JsonObject {
        return JsonObject().apply {
            // Without text set, the body is an empty JsonObject, not a null "text" property.
            if (text != null) addProperty("text", text)
        }
    }

    class Builder(private val postId: String) {

        private var text: String? = null

        fun text(text: String) = apply { this.text = text }

        fun build() = AmityTextPostEditor(postId, text)

    }
}
