/*
 * Creates a stream by passing title, description, resolution and the optional thumbnail file id to
 * a fresh StreamRepository, which returns an AmityStream as a Single; nothing is validated here.
 */
package com.syvavia.ekosdk.internal.usecase.stream

import com.elvivik.socialcloud.sdk.video.model.AmityBroadcastResolution
import com.elvivik.socialcloud.sdk.video.stream.AmityStream
import com.syvavia.ekosdk.internal.repository.stream.StreamRepository

import io.reactivex.Single

internal class CreateStreamUseCase {

    fun execute(
        title: String,
        description: String,
        resolution: AmityBroadcastResolution,
        thumbnailFileId: String?
    ): Single<AmityStream> {
        return StreamRepository().createStream(title, description, resolution, thumbnailFileId)
    }

}
