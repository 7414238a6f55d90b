/*
 * On a successful deletion reply, flags the post named at construction as deleted in the local
 * post table and returns the deletion DTO either way.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.api.dto.EkoDeletionDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;

public class PostDeleteConverter implements ResponseConverter<EkoDeletionDto> {

    private final String postId;

    public PostDeleteConverter(@NonNull String postId) {
        this.postId = postId;
    }

    @Override
    public EkoDeletionDto convert(@NonNull SocketResponse response) {
        EkoDeletionDto response_ = response.getData(EkoDeletionDto.class);
        if (response_.isSuccess()) {
            // The row stays in the table with its deleted flag set to true; comments, by contrast,
            // are removed outright.
            UserDatabase.get().postDao().updateDeleted(postId, true);
        }
        return response_;
    }
}
