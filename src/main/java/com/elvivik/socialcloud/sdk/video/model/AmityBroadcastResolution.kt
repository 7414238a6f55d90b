package com.elvivik.socialcloud.sdk.video.model

/**
 * readableName is the value sent as the stream's resolution.
 */
enum class AmityBroadcastResolution(val readableName: String) {
    SD_480P("480p"),
    HD_720P("720p"),
    FHD_1080P("1080p")
}
