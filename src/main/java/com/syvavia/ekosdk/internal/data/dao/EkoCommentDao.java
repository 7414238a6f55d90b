/*
 * Room DAO over the local comment table, where most reads inner-join comment_flag so each returned
 * comment also carries that comment's flag columns under a flag_ prefix. Public wrappers turn an
 * AmityCommentSortOption into a Boolean that the queries feed to two CASE keys in ORDER BY, giving
 * ascending createdAt for FIRST_CREATED and descending otherwise. Lists are filtered by reference
 * type and id, by parent (with a separate query for top-level comments) and by an optional
 * isDeleted. The mark and delete-by-id writes set isDeleted = 1 rather than removing rows, and
 * only deleteAll removes them.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Query;

import com.elvivik.socialcloud.sdk.social.comment.AmityCommentSortOption;
import com.syvavia.ekosdk.internal.entity.CommentEntity;

import io.reactivex.Flowable;

import java.util.List;

import org.joda.time.DateTime;

@Dao
public abstract class EkoCommentDao extends EkoObjectDao<CommentEntity> {

    /**
     * The comma join keeps only comments that have a comment_flag row. A null isDeleted compares
     * the column with itself, so it keeps deleted and live rows alike. In ORDER BY, a true flag
     * gives createdAt as the first key and NULL for every row as the second, so the order is
     * ascending, and a false flag gives the reverse.
     */
    @Query("SELECT " +
            "comment.*, comment_flag.commentId as flag_commentId, " +
            "comment_flag.flag as flag_flag, comment_flag.localFlag as flag_localFlag " +
            "from comment, comment_flag " +
            "where comment.referenceType = :referenceType " +
            " and comment.isDeleted = (case when :isDeleted is null then isDeleted else :isDeleted end) " +
            "and comment.referenceId = :referenceId " +
            "and comment.commentId = comment_flag.commentId " +
            "order by case when :isSortByCreatedACS = 1 then comment.createdAt end asc, " +
            "case when :isSortByCreatedACS = 0 then comment.createdAt end desc")
    abstract DataSource.Factory<Integer, CommentEntity> getAllImpl(String referenceType, String referenceId, Boolean isDeleted, Boolean isSortByCreatedACS);

    public DataSource.Factory<Integer, CommentEntity> getAll(String referenceType, String referenceId, Boolean isDeleted, AmityCommentSortOption sortByEnum) {
        return getAllImpl(referenceType, referenceId, isDeleted, isSortByCreatedACS(sortByEnum));
    }

    /**
     * No flag join and no deleted filter here, so comments without a flag row are still returned,
     * but with no flag columns; Room expands the list into one placeholder per id.
     */
    @Query("SELECT comment.* from comment " +
            "where comment.commentId in (:commentIds) " +
            " order by case when :isSortByCreatedACS = 1 then comment.createdAt end asc, " +
            "case when :isSortByCreatedACS = 0 then comment.createdAt end desc")
    abstract Flowable<List<CommentEntity>> getAllByIdsImpl(List<String> commentIds, Boolean isSortByCreatedACS);

    public Flowable<List<CommentEntity>> getAllByIds(List<String> commentIds, AmityCommentSortOption sortByEnum) {
        return getAllByIdsImpl(commentIds, isSortByCreatedACS(sortByEnum));
    }

    /**
     * SQL "=" never matches NULL, so this overload returns only replies, and top-level comments
     * need the "is null" query below.
     */
    @Query("SELECT " +
            "comment.*, comment_flag.commentId as flag_commentId, " +
            "comment_flag.flag as flag_flag, comment_flag.localFlag as flag_localFlag " +
            "from comment, comment_flag " +
            "where comment.referenceType = :referenceType and comment.isDeleted = (case when :isDeleted is null then isDeleted else :isDeleted end)" +
            " and comment.referenceId = :referenceId and comment.parentId = :parentId " +
            "and comment.commentId = comment_flag.commentId " +
            "order by case when :isSortByCreatedACS = 1 then comment.createdAt end asc, " +
            "case when :isSortByCreatedACS = 0 then comment.createdAt end desc")
    abstract DataSource.Factory<Integer, CommentEntity> getAllByParentIdImpl(String referenceType, String referenceId, String parentId, Boolean isDeleted, Boolean isSortByCreatedACS);

    @Query("SELECT " +
            "comment.*, comment_flag.commentId as flag_commentId, " +
            "comment_flag.flag as flag_flag, comment_flag.localFlag as flag_localFlag " +
            "from comment, comment_flag " +
            "where comment.referenceType = :referenceType " +
            "and comment.isDeleted = (case when :isDeleted is null then isDeleted else :isDeleted end) " +
            "and comment.referenceId = :referenceId " +
            "and comment.parentId is null " +
            "and comment.commentId = comment_flag.commentId " +
            "order by case when :isSortByCreatedACS = 1 then comment.createdAt end asc, " +
            "case when :isSortByCreatedACS = 0 then comment.createdAt end desc")
    abstract DataSource.Factory<Integer, CommentEntity> getAllByParentIdImpl(String referenceType, String referenceId, Boolean isDeleted, Boolean isSortByCreatedACS);

    public DataSource.Factory<Integer, CommentEntity> getAllByParentId(String referenceType, String referenceId,
                                                                       String parentId, Boolean isDeleted,
                                                                       AmityCommentSortOption sortByEnum) {
        // A null parentId means top-level comments, which the "= :parentId" query could never
        // match.
        if (parentId != null) {
            return getAllByParentIdImpl(referenceType, referenceId, parentId, isDeleted, isSortByCreatedACS(sortByEnum));
        } else {
            return getAllByParentIdImpl(referenceType, referenceId, isDeleted, isSortByCreatedACS(sortByEnum));
        }
    }

    /**
     * Top-level, non-deleted comments only, newest first and capped at five; referenceType is not
     * part of the filter.
     */
    @Query("SELECT " +
            "comment.*, comment_flag.commentId as flag_commentId, " +
            "comment_flag.flag as flag_flag, comment_flag.localFlag as flag_localFlag " +
            "from comment, comment_flag " +
            "where comment.referenceId = :referenceId " +
            "and comment.commentId = comment_flag.commentId " +
            "and comment.isDeleted = 0 " +
            "and comment.parentId is null " +
            "order by createdAt DESC LIMIT 5")
    abstract List<CommentEntity> getLatestCommentsImpl(String referenceId);

    public List<CommentEntity> getLatestComments(String referenceId) {
        return getLatestCommentsImpl(referenceId);
    }

    /**
     * The deleted filter is absent, so deleted replies count toward the limit of five; the limit
     * applies after sorting, so FIRST_CREATED yields the five oldest replies and any other option
     * the five newest.
     */
    @Query("SELECT " +
            "comment.*, comment_flag.commentId as flag_commentId, " +
            "comment_flag.flag as flag_flag, comment_flag.localFlag as flag_localFlag " +
            "from comment, comment_flag " +
            "where comment.parentId = :parentId and " +
            "comment.referenceId = :referenceId and " +
            "comment.referenceType = :referenceType " +
            "and comment.commentId = comment_flag.commentId " +
            "order by case when :isSortByCreatedACS = 1 then comment.createdAt end asc, " +
            "case when :isSortByCreatedACS = 0 then comment.createdAt end desc " +
            "LIMIT 5")
    abstract List<CommentEntity> getLatestRepliesImpl(String parentId, String referenceType, String referenceId, boolean isSortByCreatedACS);

    public List<CommentEntity> getLatestReplies(String parentId, String referenceType, String referenceId, AmityCommentSortOption sortByEnum) {
        return getLatestRepliesImpl(parentId, referenceType, referenceId, isSortByCreatedACS(sortByEnum));
    }

    /**
     * The strict ">" leaves out the anchor comment itself, and there is no flag join, so flag
     * columns are not loaded.
     */
    @Query("SELECT * from comment where comment.referenceType = :referenceType" +
            " and comment.referenceId = :referenceId" +
            " and comment.createdAt > :offsetCommentTime" +
            " order by case when :isSortByCreatedACS = 1 then comment.createdAt end asc, " +
            "case when :isSortByCreatedACS = 0 then comment.createdAt end desc")
    abstract Flowable<List<CommentEntity>> observeCommentAfterImpl(String referenceType, String referenceId, boolean isSortByCreatedACS, DateTime offsetCommentTime);

    @Query("SELECT * from comment where comment.referenceType = :referenceType" +
            " and comment.referenceId = :referenceId" +
            " and comment.parentId = :parentId" +
            " and comment.createdAt > :offsetCommentTime" +
            " order by case when :isSortByCreatedACS = 1 then comment.createdAt end asc, " +
            "case when :isSortByCreatedACS = 0 then comment.createdAt end desc")
    abstract Flowable<List<CommentEntity>> observeCommentAfterFilterByParentImpl(String referenceType, String referenceId, String parentId, boolean isSortByCreatedACS, DateTime offsetCommentTime);

    public Flowable<List<CommentEntity>> observeCommentAfter(String referenceType,
                                                             String referenceId,
                                                             String parentId,
                                                             boolean isFilterByParentId,
                                                             AmityCommentSortOption sortOption,
                                                             String fromCommentId
                                                             ) {
        // When filtering by parent, parentId has to be non-null, since the "=" comparison matches
        // no row for NULL.
        if (isFilterByParentId) {
            return observeCommentAfterFilterByParentImpl(
                    referenceType,
                    referenceId,
                    parentId,
                    isSortByCreatedACS(sortOption),
                    getCommentOffsetTime(fromCommentId)
            );
        } else {
            return observeCommentAfterImpl(
                    referenceType,
                    referenceId,
                    isSortByCreatedACS(sortOption),
                    getCommentOffsetTime(fromCommentId)
            );
        }
    }

    @Deprecated
    @Query("SELECT createdAt from comment where commentId = :commentId")
    public abstract DateTime getCommentCreatedTime(String commentId);

    /**
     * A null id anchors at the current time, so only comments created after this call appear;
     * otherwise the anchor comment's stored createdAt is used.
     */
    private DateTime getCommentOffsetTime(String fromCommentId) {
        // This lookup runs once, on the calling thread, when observeCommentAfter is called rather
        // than when the Flowable is subscribed, so the offset stays fixed for that stream.
        return fromCommentId == null ? DateTime.now() : getCommentCreatedTime(fromCommentId);
    }

    /**
     * Same lookup as getByIdNowImpl, without the flag join.
     */
    @Query("SELECT * from comment where comment.commentId = :commentId LIMIT 1")
    abstract CommentEntity getByCommentIdNowImpl(String commentId);

    public CommentEntity getByCommentIdNow(String commentId) {
        return getByCommentIdNowImpl(commentId);
    }

    @Query("SELECT * from comment where comment.commentId = :id LIMIT 1")
    abstract CommentEntity getByIdNowImpl(String id);

    /**
     * Implements the base DAO's blocking single-row lookup without flag columns.
     */
    @Override
    public CommentEntity getByIdNow(String id) {
        return getByIdNowImpl(id);
    }

    @Query("SELECT * from comment where comment.commentId IN (:ids)")
    abstract List<CommentEntity> getByIdsNowImpl(List<String> ids);

    @Override
    public List<CommentEntity> getByIdsNow(List<String> ids) {
        return getByIdsNowImpl(ids);
    }

    /**
     * The Flowable re-queries whenever the observed tables change; a comment with no comment_flag
     * row is excluded by the join.
     */
    @Query("SELECT " +
            "comment.*, comment_flag.commentId as flag_commentId, " +
            "comment_flag.flag as flag_flag, comment_flag.localFlag as flag_localFlag " +
            "from comment, comment_flag " +
            "where comment.commentId = :commentId " +
            "and comment.commentId = comment_flag.commentId " +
            "LIMIT 1")
    abstract Flowable<CommentEntity> getByIdImpl(String commentId);

    public Flowable<CommentEntity> getById(String commentId) {
        return getByIdImpl(commentId);
    }

    /**
     * Every row still in 'syncing' is set to 'failed'; rows in any other state are left as they
     * are.
     */
    @Query("UPDATE comment set syncState = 'failed' where syncState = 'syncing'")
    public abstract void initSyncStateOnStartup();

    @Override
    @Query("DELETE from comment")
    public abstract void deleteAll();

    /**
     * Soft delete: the row stays, and the queries that filter on isDeleted = 0 stop returning it.
     */
    @Query("UPDATE comment set " +
            "isDeleted = 1 where commentId = :commentId")
    public abstract void deleteCommentByCommentId(String commentId);

    /**
     * FIRST_CREATED gives true (ascending); any other value, including null, gives false
     * (descending). Example: FIRST_CREATED with createdAt 1, 3, 2 sorts as 1, 2, 3.
     */
    private Boolean isSortByCreatedACS(AmityCommentSortOption sortByEnum) {
        return sortByEnum == AmityCommentSortOption.FIRST_CREATED;
    }

    // Writes the row without changing it, so observers of the comment table are notified.
    @Query("UPDATE comment set " +
            "commentId = commentId where commentId = :commentId")
    public abstract void updateComment(String commentId);

    /**
     * Uses the anchor comment's createdAt and then soft-deletes older comments across the whole
     * table, not only within one reference; the anchor itself is kept, and an unknown id changes
     * nothing.
     */
    public void markAllDeletedBeforeCommentId(String commentId) {
        CommentEntity markComment = getByCommentIdNow(commentId);
        if (null != markComment) {
            markAllDeletedBeforeCreatedAt(markComment.getCreatedAt());
        }
    }

    public void markAllDeletedAfterCommentId(String commentId) {
        CommentEntity markComment = getByCommentIdNow(commentId);
        if (null != markComment) {
            markAllDeletedAfterCreatedAt(markComment.getCreatedAt());
        }
    }

    /**
     * Strict "<", so comments with exactly the given createdAt stay undeleted.
     */
    @Query("UPDATE comment set isDeleted = 1 where createdAt < :createdAt")
    public abstract void markAllDeletedBeforeCreatedAt(DateTime createdAt);

    /**
     * Strict ">": a comment created at the same instant as the anchor is not marked.
     */
    @Query("UPDATE comment set isDeleted = 1 where createdAt > :createdAt")
    public abstract void markAllDeletedAfterCreatedAt(DateTime createdAt);

}
