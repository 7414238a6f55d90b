/*
 * Handles a comment-deletion reply: on reported success the comment named at construction is
 * removed locally and, if it belonged to a post, that post's comment count drops by one. The
 * deletion DTO is returned whether or not it succeeded.
 */
package com.syvavia.ekosdk.internal.api.socket.call;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse;
import com.syvavia.ekosdk.internal.api.dto.EkoDeletionDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.syvavia.ekosdk.internal.data.dao.EkoCommentDao;
import com.syvavia.ekosdk.internal.data.dao.PostDao;
import com.syvavia.ekosdk.internal.entity.CommentEntity;

public class CommentDeleteConverter implements ResponseConverter<EkoDeletionDto> {

    /**
     * Id of the comment the delete request targeted; the reply itself does not name it.
     */
    private final String commentId;

    public CommentDeleteConverter(@NonNull String commentId) {
        this.commentId = commentId;
    }

    @Override
    public EkoDeletionDto convert(@NonNull SocketResponse response) {
        EkoDeletionDto response_ = response.getData(EkoDeletionDto.class);
        if (response_.isSuccess()) {
            UserDatabase database = UserDatabase.get();
            EkoCommentDao commentDao = database.commentDao();
            // The comment is read before it is deleted so its reference type and id are still
            // available for the count update; a comment not stored locally skips both steps.
            CommentEntity commentEntity = commentDao.getByIdNow(commentId);
            if (commentEntity != null) {
                commentDao.deleteCommentByCommentId(commentId);
                // Only the reference type "post" changes a count; any other type just loses its
                // comment row.
                switch (commentEntity.getReferenceType()) {
                    case "post":
                        PostDao postDao = database.postDao();
                        postDao.decrementCommentCount(commentEntity.getReferenceId());
                        break;
                }
            }
        }
        return response_;
    }
}
