/*
 * Room data-access object for the post table, covering soft deletes, comment-count changes,
 * feed-type updates, lookups by id and paged feed queries. Each public method forwards to an
 * abstract query method. The feed wrappers first turn a sort option and a nullable deleted filter
 * into the plain values the SQL compares. Community and user feeds join post with a query-token
 * table, so a post is returned only when a stored token row for the same filters lists its id.
 * Global feeds join global_post instead.
 */
package com.syvavia.ekosdk.internal.data.dao;

import androidx.paging.DataSource;
import androidx.paging.PagingSource;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import com.elvivik.socialcloud.sdk.social.feed.AmityCommunityFeedSortOption;
import com.elvivik.socialcloud.sdk.social.feed.AmityUserFeedSortOption;
import com.syvavia.ekosdk.internal.PostEntity;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class PostDao extends EkoObjectDao<PostEntity> {

    @Override
    @Delete
    public abstract void delete(PostEntity entity);

    @Override
    @Query("DELETE from post")
    public abstract void deleteAll();

    /**
     * Soft delete: the row stays and only isDeleted becomes 1, so the feed queries that filter on
     * isDeleted decide whether the post still shows.
     */
    @Query("UPDATE post set isDeleted = 1 where postId = :postId")
    public abstract void deletePostByPostId(String postId);

    /**
     * The count changes in SQL without reading the row first; a postId with no row changes
     * nothing.
     */
    @Query("UPDATE post set commentCount = commentCount + 1 where postId = :postId")
    public abstract void incrementCommentCount(String postId);

    @Query("UPDATE post set commentCount = commentCount - 1 where postId = :postId")
    public abstract void decrementCommentCount(String postId);


    /**
     * Writes postId back onto itself, so no value changes, but an UPDATE still runs on the post
     * table and Room observers of that table, such as getPost, are notified.
     */
    @Query("UPDATE post set postId = postId where postId = :postId")
    public abstract void updatePost(String postId);

    /**
     * The list expands to one placeholder per id; ids without a row are simply absent, and no
     * ORDER BY ties the result order to the input order.
     */
    @Query("SELECT * from post where post.postId IN (:postIds)")
    abstract List<PostEntity> getByIdsNowImpl(List<String> postIds);

    @Override
    public List<PostEntity> getByIdsNow(List<String> postIds) {
        return getByIdsNowImpl(postIds);
    }

    /**
     * With one bound value, IN acts as equality; when no row matches, the method returns null.
     */
    @Query("SELECT * from post where post.postId IN (:postIds) LIMIT 1")
    abstract PostEntity getByIdNowImpl(String postIds);

    @Override
    public PostEntity getByIdNow(String postId) {
        return getByIdNowImpl(postId);
    }

    /**
     * Unlike deletePostByPostId, this sets the flag to either value, so it can also restore a
     * post.
     */
    @Query("UPDATE post SET isDeleted = :isDeleted WHERE postId LIKE :postId ")
    abstract void updateDeletedImpl(String postId, boolean isDeleted);

    public void updateDeleted(String postId, boolean isDeleted) {
        updateDeletedImpl(postId, isDeleted);
    }

    @Query("UPDATE post SET feedType = :feedType WHERE postId = :postId ")
    abstract void updateFeedTypeImpl(String postId, String feedType);

    public void updateFeedType(String postId, String feedType) {
        updateFeedTypeImpl(postId, feedType);
    }

    /**
     * Room re-runs this query and emits again whenever the post table changes; a run that finds no
     * row emits nothing.
     */
    @Query("SELECT * from post where post.postId IN (:postIds) LIMIT 1")
    abstract Flowable<PostEntity> getPostImpl(String postIds);

    public Flowable<PostEntity> getPost(String postId) {
        return getPostImpl(postId);
    }

    /**
     * A post is listed only if a token row with the same community, feed type, deleted text, sort
     * key and post types has ids text containing its postId. An empty postTypesString keeps only
     * posts without a parentPostId; otherwise the branch tests targetId, which the earlier
     * condition already fixes, so no parent filter applies. A null isDeleted compares
     * post.isDeleted with itself and keeps both deleted and live posts. Only one ORDER BY key is
     * non-null at a time: isSortedAsc 1 sorts by createdAt ascending, 0 descending.
     */
    @Query("SELECT * from post, community_feed_query_token where post.targetType = 'community' and post.targetId = :communityId  and post.feedType = :feedType and case when :postTypesString = '' then post.parentPostId is null else post.targetId is not null end and post.isDeleted = (case when :isDeleted is null then post.isDeleted else :isDeleted end) and (community_feed_query_token.communityId = :communityId and community_feed_query_token.feedType = :feedType and community_feed_query_token.isDeleted = :deletedStatus and community_feed_query_token.sortBy = :sortBy and community_feed_query_token.postTypes = :postTypesString and community_feed_query_token.ids like '%' || post.postId || '%') order by case when :isSortedAsc = 1 then post.createdAt end asc, case when :isSortedAsc = 0 then post.createdAt end desc")
    abstract PagingSource<Integer, PostEntity> getCommunityFeedPagingSourceImpl(
            String communityId,
            String feedType,
            Boolean isDeleted,
            String deletedStatus,
            Boolean isSortedAsc,
            String sortBy,
            String postTypesString
    );

    /**
     * sortOption must be non-null, since getApiKey is called on it, and its api key must equal the
     * sortBy stored in the token rows for any post to match.
     */
    public PagingSource<Integer, PostEntity> getCommunityFeedPagingSource(
            String communityId,
            String feedType,
            Boolean isDeleted,
            AmityCommunityFeedSortOption sortOption,
            String postTypesString
    ) {
        // query tokens keep the deleted filter as text, empty when not filtered
        String deletedStatus = "";
        if (isDeleted != null) {
            deletedStatus = isDeleted.toString();
        }
        // Every option other than LAST_CREATED maps to ascending order; for example, LAST_CREATED
        // with isDeleted false passes isSortedAsc false and deletedStatus "false", so the newest
        // posts come first.
        return getCommunityFeedPagingSourceImpl(communityId, feedType, isDeleted, deletedStatus,
                sortOption != AmityCommunityFeedSortOption.LAST_CREATED, sortOption.getApiKey(), postTypesString);
    }


    /**
     * Unlike the PagingSource query, this one always drops posts with a parentPostId, does not
     * filter on postTypes, and matches only the token row with pageNumber 1.
     */
    @Query("SELECT * from post, community_feed_query_token where post.targetType = 'community' and post.targetId = :communityId  and post.feedType = :feedType and post.parentPostId is null and post.isDeleted = (case when :isDeleted is null then post.isDeleted else :isDeleted end) and (community_feed_query_token.communityId = :communityId and community_feed_query_token.feedType = :feedType and community_feed_query_token.isDeleted = :deletedStatus and community_feed_query_token.sortBy = :sortBy and community_feed_query_token.pageNumber = 1 and community_feed_query_token.ids like '%' || post.postId || '%') order by case when :isSortedAsc = 1 then post.createdAt end asc, case when :isSortedAsc = 0 then post.createdAt end desc")
    abstract DataSource.Factory<Integer, PostEntity> getCommunityFeedDataSourceImpl(
            String communityId,
            String feedType,
            Boolean isDeleted,
            String deletedStatus,
            Boolean isSortedAsc,
            String sortBy
    );

    public DataSource.Factory<Integer, PostEntity> getCommunityFeedDataSource(
            String communityId,
            String feedType,
            Boolean isDeleted,
            AmityCommunityFeedSortOption sortOption
    ) {
        String deletedStatus = "";
        if (isDeleted != null) {
            deletedStatus = isDeleted.toString();
        }
        return getCommunityFeedDataSourceImpl(communityId, feedType, isDeleted, deletedStatus,
                sortOption != AmityCommunityFeedSortOption.LAST_CREATED, sortOption.getApiKey());
    }

    /**
     * User counterpart of the community paging query, joined on user_feed_query_token and without
     * a feedType condition; the postTypes, deleted and ordering rules are the same.
     */
    @Query("SELECT * from post, user_feed_query_token where post.targetType = 'user' and post.targetId = :userId  and case when :postTypesString = '' then post.parentPostId is null else post.targetId is not null end and post.isDeleted = (case when :isDeleted is null then post.isDeleted else :isDeleted end) and (user_feed_query_token.userId = :userId and user_feed_query_token.isDeleted = :deletedStatus and user_feed_query_token.sortBy = :sortBy and user_feed_query_token.postTypes = :postTypesString and user_feed_query_token.ids like '%' || post.postId || '%') order by case when :isSortedAsc = 1 then post.createdAt end asc, case when :isSortedAsc = 0 then post.createdAt end desc")
    abstract PagingSource<Integer, PostEntity> getUserFeedPagingSourceImpl(
            String userId,
            Boolean isDeleted,
            String deletedStatus,
            Boolean isSortedAsc,
            String sortBy,
            String postTypesString
    );

    public PagingSource<Integer, PostEntity> getUserFeedPagingSource(
            String userId,
            Boolean isDeleted,
            AmityUserFeedSortOption sortOption,
            String postTypesString
    ) {
        String deletedStatus = "";
        if (isDeleted != null) {
            deletedStatus = isDeleted.toString();
        }
        // The mapping is the reverse of the community one: only FIRST_CREATED sorts ascending, so
        // every other option sorts newest first.
        return getUserFeedPagingSourceImpl(userId, isDeleted, deletedStatus,
                sortOption == AmityUserFeedSortOption.FIRST_CREATED, sortOption.getApiKey(), postTypesString);
    }

    /**
     * Like the community DataSource query, it returns top-level posts only and matches only the
     * token row for pageNumber 1.
     */
    @Query("SELECT * from post, user_feed_query_token where post.targetType = 'user' and post.targetId = :userId  and post.parentPostId is null and post.isDeleted = (case when :isDeleted is null then post.isDeleted else :isDeleted end) and (user_feed_query_token.userId = :userId and user_feed_query_token.isDeleted = :deletedStatus and user_feed_query_token.sortBy = :sortBy and user_feed_query_token.pageNumber = 1 and user_feed_query_token.ids like '%' || post.postId || '%') order by case when :isSortedAsc = 1 then post.createdAt end asc, case when :isSortedAsc = 0 then post.createdAt end desc")
    abstract DataSource.Factory<Integer, PostEntity> getUserFeedDataSourceImpl(
            String userId,
            Boolean isDeleted,
            String deletedStatus,
            Boolean isSortedAsc,
            String sortBy
    );

    public DataSource.Factory<Integer, PostEntity> getUserFeedDataSource(
            String userId,
            Boolean isDeleted,
            AmityUserFeedSortOption sortOption
    ) {
        String deletedStatus = "";
        if (isDeleted != null) {
            deletedStatus = isDeleted.toString();
        }
        return getUserFeedDataSourceImpl(userId, isDeleted, deletedStatus,
                sortOption == AmityUserFeedSortOption.FIRST_CREATED, sortOption.getApiKey());
    }

    /**
     * Returns only non-deleted posts listed in global_post for pageNumber 1, ordered by rank.
     */
    @Query("SELECT * from post, global_post where post.isDeleted = 0 and post.postId = global_post.postId and global_post.pageNumber = 1 order by rank asc")
    abstract DataSource.Factory<Integer, PostEntity> getGlobalPostDataSourceImpl();

    public DataSource.Factory<Integer, PostEntity> getGlobalPostDataSource() {
        return getGlobalPostDataSourceImpl();
    }

    /**
     * Spans every stored page: rows sort by pageNumber first and by rank within a page, so a
     * page-2 post with rank 1 comes after every page-1 post.
     */
    @Query("SELECT * from post, global_post where post.isDeleted = 0 and post.postId = global_post.postId order by global_post.pageNumber asc, rank asc")
    abstract PagingSource<Integer, PostEntity> getGlobalFeedPagingSourceImpl();

    public PagingSource<Integer, PostEntity> getGlobalPostFeedPagingSource() {
        return getGlobalFeedPagingSourceImpl();
    }
}
