/*
 * Looks up the current HTTP and socket base URLs from the local database. Each lookup blocks the
 * calling thread until the query finishes, and a built-in default is used when nothing is stored.
 * Each result is copied into a cached field, yet every call still queries the database again.
 */
package com.syvavia.ekosdk.internal.api

import com.syvavia.ekosdk.internal.data.EkoDatabase
import com.syvavia.ekosdk.internal.data.model.EkoHttpUrl
import com.syvavia.ekosdk.internal.data.model.EkoSocketUrl

object EkoEndpoint {
    private var cachedHttpUrl: String = ""
    private var cachedSocketUrl: String = ""

    fun getHttpUrl(): String {
        val httpUrlDao = EkoDatabase.get().httpUrlDao()
        // defaultIfEmpty applies only when the query completes without a value. blockingGet then
        // holds the calling thread until the query ends.
        val httpUrl = httpUrlDao.getCurrentHttpUrl()
            .defaultIfEmpty(EkoHttpUrl.create("https://api.elvivik.co/"))
            .blockingGet()
            .httpUrl

        // The returned value always equals the one just read, whether or not the cache was
        // updated.
        if (httpUrl != cachedHttpUrl) {
            cachedHttpUrl = httpUrl
        }

        return cachedHttpUrl
    }

    fun getSocketUrl(): String {
        val socketUrlDao = EkoDatabase.get().socketUrlDao()
        val socketUrl = socketUrlDao.getCurrentSocketUrl()
            .defaultIfEmpty(EkoSocketUrl.create("https://api.elvivik.co/"))
            .blockingGet()
            .socketUrl

        if (socketUrl != cachedSocketUrl) {
            cachedSocketUrl = socketUrl
        }

        return cachedSocketUrl
    }
}
