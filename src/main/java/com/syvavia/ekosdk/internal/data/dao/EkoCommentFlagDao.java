/*
 * Room DAO for the comment_flag table, which keeps the flag state of a comment keyed by commentId
 * and is joined into comment reads, with one blocking lookup, one observable lookup and a full
 * clear.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.syvavia.ekosdk.internal.data.model.EkoCommentFlagEntity;

import io.reactivex.Flowable;

@Dao
public abstract class EkoCommentFlagDao extends EkoObjectDao<EkoCommentFlagEntity> {

    @Override
    @Query("DELETE from comment_flag")
    public abstract void deleteAll();

    @Query("SELECT * from comment_flag where commentId = :commentId LIMIT 1")
    abstract EkoCommentFlagEntity getByIdNowImpl(String commentId);

    @Override
    public EkoCommentFlagEntity getByIdNow(String commentId) {
        return getByIdNowImpl(commentId);
    }

    /**
     * Room re-runs this query and emits again whenever comment_flag changes.
     */
    @Query("SELECT * from comment_flag where comment_flag.commentId = :commentId LIMIT 1")
    abstract Flowable<EkoCommentFlagEntity> getByCommentIdImpl(String commentId);

    public Flowable<EkoCommentFlagEntity> getByCommentId(String commentId) {
        return getByCommentIdImpl(commentId);
    }

}
