/*
 * Singleton entry point that returns a new repository instance on every call rather than a cached
 * one.
 */
package com.elvivik.socialcloud.sdk.video

object AmityVideoClient {

    fun newStreamRepository(): AmityStreamRepository {
        return AmityStreamRepository()
    }

    @Deprecated("")
    fun newStreamSessionRepository(): AmityStreamSessionRepository {
        return AmityStreamSessionRepository()
    }
}
