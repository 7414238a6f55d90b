package com.elvivik.socialcloud.sdk.video

import com.elvivik.socialcloud.sdk.video.model.AmityBroadcastResolution
import com.elvivik.socialcloud.sdk.video.stream.AmityStream
import com.elvivik.socialcloud.sdk.video.stream.AmityStreamQuery
import com.syvavia.ekosdk.internal.usecase.stream.CreateStreamUseCase
import com.syvavia.ekosdk.internal.usecase.stream.GetStreamUseCase
import io.reactivex.Flowable
import io.reactivex.Single

class AmityStreamRepository {

    /**
     * Each call returns a new builder, so query settings are never shared between callers.
     */
    fun getStreams(): AmityStreamQuery.Builder {
        return AmityStreamQuery.Builder()
    }

    /**
     * Returns a Flowable, which may emit more than once, unlike the Single from createVideoStream.
     */
    fun getStream(streamId: String): Flowable<AmityStream> {
        return GetStreamUseCase().execute(streamId)
    }

    /**
     * Used to create a video stream.
     * @param title of the video stream to create
     * @param description of the video stream to create
     * @param resolution of the video stream to create
     * @param thumbnailFileId optional file id of the stream thumbnail
     */
    fun createVideoStream(
            title: String,
            description: String,
            resolution: AmityBroadcastResolution,
            thumbnailFileId: String? = null
    ): Single<AmityStream> {
        // A null thumbnailFileId is passed through unchanged, and each call builds a new use case.
        return CreateStreamUseCase().execute(title, description, resolution, thumbnailFileId)
    }
}
