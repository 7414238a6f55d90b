/*
 * Parses a socket reply into a comment-and-user list DTO, runs it through the comment-and-user
 * mapper, and returns that same DTO.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.api.dto.EkoCommentAndUserListDto;
import com.syvavia.ekosdk.internal.api.mapper.EkoCommentAndUserMapper;

public class CommentQueryConverter implements ResponseConverter<EkoCommentAndUserListDto> {
    @NonNull
    @Override
    public EkoCommentAndUserListDto convert(@NonNull SocketResponse response) {
        EkoCommentAndUserListDto response_ = response.getData(EkoCommentAndUserListDto.class);
        // The mapper is given the DTO before it is returned, so its work is complete when the
        // caller receives the reply.
        EkoCommentAndUserMapper.MAPPER.map(response_);
        return response_;
    }
}
