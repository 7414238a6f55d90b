/*
 * Streams one AmityStream by id from a fresh StreamRepository; the id is passed on without a
 * null-or-empty check.
 */
package com.syvavia.ekosdk.internal.usecase.stream

import com.elvivik.socialcloud.sdk.video.stream.AmityStream
import com.syvavia.ekosdk.internal.repository.stream.StreamRepository

import io.reactivex.Flowable

internal class GetStreamUseCase {

    fun execute(streamId: String): Flowable<AmityStream> {
        return StreamRepository().getStream(streamId)
    }

}
