/*
 * Read-only view of a video stream. Plain fields are exposed as they are. Broadcaster, recording
 * and user data are kept raw and are only wrapped or mapped when their getters are called, so each
 * call builds a new object.
 */
package com.elvivik.socialcloud.sdk.video.stream

import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.elvivik.socialcloud.sdk.core.user.AmityUser
import com.google.gson.JsonObject
import com.syvavia.ekosdk.UserEntity
import com.syvavia.ekosdk.internal.mapper.EkoUserMapper
import org.joda.time.DateTime

class AmityStream internal constructor(
    val streamId: String,
    val status: Status,
    val title: String?,
    val description: String?,
    val resolution: String?,
    val thumbnailImage: AmityImage?,
    val watcherData: JsonObject?,
    private val broadcaster: JsonObject?,
    private val recordingData: JsonObject?,
    private val userEntity: UserEntity?,
    val metadata: JsonObject?,
    val createdAt: DateTime?,
    val updatedAt: DateTime?
) {

    /**
     * Where the broadcaster sends the stream.
     */
    fun getBroadcasterData(): AmityBroadcasterData = AmityBroadcasterData(broadcaster)

    /**
     * A null recordingData is passed to the wrapper as it is, so this never returns null itself.
     */
    fun getRecording(): AmityRecordingData = AmityRecordingData(recordingData)

    /**
     * The user who created the stream, if stored.
     */
    fun getUser(): AmityUser? = userEntity?.let { EkoUserMapper().map(it) }

    /**
     * Each status carries its lower-case key, for example LIVE has "live".
     */
    enum class Status(val apiKey: String) {
        IDLE("idle"),
        LIVE("live"),
        ENDED("ended"),
        RECORDED("recorded")
    }
}
