/*
 * Hands out query builders for global, community and user feeds. It also keeps older single-post
 * calls, each of which delegates to a post use case, a reviewer, a reaction query builder or the
 * comment repository. Every method makes a new object per call, and the class holds no state.
 */
package com.elvivik.socialcloud.sdk.social.feed

import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.core.reaction.AmityPostReactionQuery
import com.elvivik.socialcloud.sdk.social.AmitySocialClient
import com.elvivik.socialcloud.sdk.social.comment.AmityCommentQuery
import com.syvavia.ekosdk.feed.review.AmityPostReviewer
import com.syvavia.ekosdk.internal.usecase.post.PostDeleteUseCase
import com.syvavia.ekosdk.internal.usecase.post.SinglePostUseCase

import io.reactivex.Completable
import io.reactivex.Flowable

class AmityFeedRepository {

    // Global Feed
    fun getGlobalFeed(): AmityGlobalFeedQuery.Builder {
        return AmityGlobalFeedQuery.Builder()
    }

    // Community Feed
    fun getCommunityFeed(communityId: String): AmityCommunityFeedQuery.Builder {
        return AmityCommunityFeedQuery.Builder(communityId)
    }

    // User Feed
    fun getUserFeed(userId: String): AmityUserFeedQuery.Builder {
        return AmityUserFeedQuery.Builder(userId)
    }

    fun getMyFeed(): AmityUserFeedQuery.Builder {
        // Reads AmityCoreClient's user ID when getMyFeed runs, so the builder is tied to that ID
        // rather than to whoever is current when the query later runs.
        return AmityUserFeedQuery.Builder(AmityCoreClient.getUserId())
    }

    // Single Post
    @Deprecated(message = "Moved to AmityPostRepository")
    fun getPost(postId: String): Flowable<AmityPost> {
        // Creates a new use case on each call, so each returned Flowable is independent of earlier
        // ones.
        return SinglePostUseCase().execute(postId)
    }

    // Create Post
    @Deprecated(message = "Moved to AmityPostRepository")
    fun createPost(): AmityPostCreateTargetSelector {
        return AmityPostCreateTargetSelector()
    }

    // Delete Post
    @Deprecated(message = "Moved to AmityPostRepository")
    fun deletePost(postId: String): Completable {
        return PostDeleteUseCase().execute(postId)
    }

    @Deprecated(message = "Moved to AmityPostRepository")
    fun reviewPost(postId: String): AmityPostReviewer {
        return AmityPostReviewer(postId)
    }

    @Deprecated(message = "Moved to AmityPostRepository")
    fun getReactions(postId: String): AmityPostReactionQuery.Builder {
        return AmityPostReactionQuery.Builder(postId)
    }

    @Deprecated(message = "Moved to AmityPostRepository")
    fun getComments(postId: String): AmityCommentQuery.Builder {
        // Goes through a new comment repository and scopes its comment query to this post ID
        // before returning the builder.
        return AmitySocialClient.newCommentRepository().getComments().post(postId)
    }
}
