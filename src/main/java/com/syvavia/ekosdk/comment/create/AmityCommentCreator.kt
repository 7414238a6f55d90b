/*
 * Base for building and sending a comment on a referenced item. Subclasses supply the JSON body
 * through getData(). send() passes it to CreateCommentUseCase with the reference type and id and
 * the optional parent and comment ids.
 */
package com.syvavia.ekosdk.comment.create

import com.elvivik.socialcloud.sdk.social.comment.AmityComment
import com.syvavia.ekosdk.internal.usecase.comment.CreateCommentUseCase
import com.google.gson.JsonObject

import io.reactivex.Single

abstract class AmityCommentCreator internal constructor(
        internal val referenceType: String,
        internal val referenceId: String,
        internal val parentId: String?,
        internal val commentId: String?,
        internal val data: JsonObject? = null

) {

    abstract fun getData() : JsonObject
    fun send() : Single<AmityComment>{
        // The body comes from getData(), not the data field, so a subclass decides whether data is
        // used. getData() runs again on every send().
        return CreateCommentUseCase().execute(referenceType, referenceId,parentId, commentId, getData())
    }
}
