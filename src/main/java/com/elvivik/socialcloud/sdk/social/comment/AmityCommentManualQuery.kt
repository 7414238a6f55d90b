/*
 * Behaves as an always-empty query: getResult emits one empty list, hasMore is false and load
 * completes at once.
 */
package com.elvivik.socialcloud.sdk.social.comment

import io.reactivex.Completable
import io.reactivex.Flowable

class AmityCommentManualQuery {
    fun getResult(): Flowable<List<AmityComment>> {
        return Flowable.just(listOf())
    }

    fun hasMore(): Boolean {
        return false
    }

    fun load(): Completable {
        return Completable.complete()
    }
}
