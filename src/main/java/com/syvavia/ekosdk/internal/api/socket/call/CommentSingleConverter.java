/*
 * Parses a comment-and-user reply, runs it through the comment-and-user mapper, then looks up the
 * first comment by id in the comment DAO and returns that entity.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.api.dto.EkoCommentAndUserListDto;
import com.syvavia.ekosdk.internal.api.mapper.EkoCommentAndUserMapper;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.syvavia.ekosdk.internal.entity.CommentEntity;

public class CommentSingleConverter implements ResponseConverter<CommentEntity> {
    @NonNull
    @Override
    public CommentEntity convert(@NonNull SocketResponse response) {
        EkoCommentAndUserListDto response_ = response.getData(EkoCommentAndUserListDto.class);
        EkoCommentAndUserMapper.MAPPER.map(response_);
        // An empty comment list throws at get(0); the lookup comes after mapping, so it reads
        // whatever the mapper left in the store.
        return UserDatabase.get().commentDao().getByIdNow(response_.getComments().get(0).getCommentId());
    }
}
