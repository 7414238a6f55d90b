/*
 * Converts a stored stream entity into the public AmityStream by copying each field positionally,
 * with no conversion. Unlike the other mappers here, the conversion method mapper is itself
 * public, and there is no map wrapper.
 */
package com.syvavia.ekosdk.internal.mapper

import com.elvivik.socialcloud.sdk.video.stream.AmityStream
import com.syvavia.ekosdk.internal.entity.EkoStreamEntity

internal class EkoStreamMapper {

    fun mapper(entity: EkoStreamEntity):AmityStream {
        return AmityStream(
            entity.streamId,
            entity.streamStatus,
            entity.title,
            entity.description,
            entity.resolution,
            entity.thumbnailImage,
            entity.watcherData,
            entity.broadcasterData,
            entity.recordings,
            entity.user,
            entity.metadata,
            entity.createdAt,
            entity.updatedAt
        )
    }

}
