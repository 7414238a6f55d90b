package com.elvivik.socialcloud.sdk.social

import com.elvivik.socialcloud.sdk.social.comment.AmityCommentRepository
import com.elvivik.socialcloud.sdk.social.community.AmityCommunityRepository
import com.elvivik.socialcloud.sdk.social.feed.AmityFeedRepository
import com.elvivik.socialcloud.sdk.social.post.AmityPollRepository
import com.elvivik.socialcloud.sdk.social.post.AmityPostRepository

/**
 * Each call builds a fresh repository instance and nothing is cached here, so two calls never
 * return the same object; keep one instance instead of calling again for each use.
 */
object AmitySocialClient {

    /**
     * Creates a new feed repository.
     *
     * @return An AmityFeedRepository Instance.
     */
    fun newFeedRepository(): AmityFeedRepository = AmityFeedRepository()

    /**
     * Creates a new community repository.
     *
     * @return An AmityCommunityRepository Instance.
     */
    fun newCommunityRepository(): AmityCommunityRepository = AmityCommunityRepository()

    /**
     * Creates a new comment repository.
     *
     * @return An AmityCommentRepository Instance.
     */
    fun newCommentRepository(): AmityCommentRepository = AmityCommentRepository()

    /**
     * Creates a new post repository.
     *
     * @return An AmityPostRepository Instance.
     */
    fun newPostRepository(): AmityPostRepository = AmityPostRepository()

    /**
     * Creates a new poll repository.
     *
     * @return An AmityPollRepository Instance.
     */
    fun newPollRepository(): AmityPollRepository = AmityPollRepository()

}
