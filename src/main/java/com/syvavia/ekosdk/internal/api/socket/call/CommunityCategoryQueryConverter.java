/*
 * Parses a socket reply into a community category list DTO, passes it through the category list
 * mapper, and returns that same DTO to the caller.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.api.dto.EkoCommunityCategoryListDto;
import com.syvavia.ekosdk.internal.api.mapper.EkoCommunityCategoryListMapper;

public class CommunityCategoryQueryConverter implements ResponseConverter<EkoCommunityCategoryListDto> {
    @Override
    public EkoCommunityCategoryListDto convert(@NonNull SocketResponse response) {
        EkoCommunityCategoryListDto response_ = response.getData(EkoCommunityCategoryListDto.class);
        // Mapping completes before the return, so the caller receives the DTO only after the
        // mapper has handled it.
        EkoCommunityCategoryListMapper.MAPPER.map(response_);
        return response_;
    }
}
