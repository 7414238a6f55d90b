/*
 * Room row for a video stream, keyed by streamId. It holds the stream's text fields, JSON blobs
 * for watcher, broadcaster and recording data, and the raw status string. Two derived getters turn
 * the raw status into an AmityStream.Status and the attached thumbnail file into an AmityImage.
 * equals compares every stored column but neither attached object.
 */
package com.syvavia.ekosdk.internal.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.elvivik.socialcloud.sdk.video.stream.AmityStream
import com.google.common.base.Objects
import com.google.gson.JsonObject
import com.syvavia.ekosdk.EkoObject
import com.syvavia.ekosdk.UserEntity
import com.syvavia.ekosdk.internal.EkoFileEntity
import com.syvavia.ekosdk.internal.mapper.AmityFilePropertiesMapper

@Entity(tableName = "stream")
class EkoStreamEntity : EkoObject() {

    @PrimaryKey
    var streamId: String = ""

    var title: String? = null

    var description: String? = null

    var metadata: JsonObject? = null

    var isDeleted: Boolean = false

    var thumbnailFileId: String? = null

    var userId: String? = null

    var watcherData: JsonObject? = null

    var broadcasterData: JsonObject? = null

    var recordings: JsonObject? = null

    var status: String? = null

    var isReconnecting: Boolean = false

    var resolution: String? = null

    /**
     * Not stored; attached from the file and user tables before mapping.
     */
    @Ignore
    var thumbnailFile: EkoFileEntity? = null

    @Ignore
    var user: UserEntity? = null

    /**
     * An unknown or missing status reads as IDLE.
     */
    val streamStatus: AmityStream.Status
        get() = AmityStream.Status.values().firstOrNull { it.apiKey == status } ?: AmityStream.Status.IDLE

    /**
     * Null when no thumbnail file is attached or the mapper returns null; a new mapper is built on
     * each read.
     */
    val thumbnailImage: AmityImage?
        get() = AmityFilePropertiesMapper().map(thumbnailFile)?.let { AmityImage(it) }

    override fun getId(): String = streamId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EkoStreamEntity) return false
        return streamId == other.streamId && title == other.title && description == other.description
                && metadata == other.metadata && isDeleted == other.isDeleted
                && thumbnailFileId == other.thumbnailFileId && userId == other.userId
                && watcherData == other.watcherData && broadcasterData == other.broadcasterData
                && recordings == other.recordings && status == other.status
                && isReconnecting == other.isReconnecting && resolution == other.resolution
    }

    /**
     * Hashes only five of the fields that equals compares, so equal objects still hash alike, but
     * streams that differ only in other fields share a hash.
     */
    override fun hashCode(): Int = Objects.hashCode(streamId, title, description, status, resolution)
}
