/*
 * Sends a post update over the socket. Subclasses supply the JSON body through getData(), and
 * apply() wraps it in an update request together with the post id. The reply is converted as a
 * single post and then dropped by ignoreElement().
 */
package com.elvivik.socialcloud.sdk.social.feed

import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.PostSingleConverter
import com.syvavia.ekosdk.internal.api.socket.request.PostUpdateRequest
import com.google.gson.JsonObject

import io.reactivex.Completable

abstract class PostEditor(private val postId: String) {

    internal abstract fun getData(): JsonObject

    fun apply(): Completable {

        val postUpdateRequest = PostUpdateRequest()
        postUpdateRequest.postId = postId
        // getData() runs when apply() is called, not later when the Completable is subscribed.
        postUpdateRequest.data = getData()
        return EkoSocket.call(
            Call.create(
                postUpdateRequest,
                PostSingleConverter()
            )
        ).ignoreElement()
    }
}
