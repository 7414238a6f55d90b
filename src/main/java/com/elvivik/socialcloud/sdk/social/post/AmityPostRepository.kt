/*
 * Entry point for post operations. Reading and deleting a post delegate to new use cases. The
 * other methods return selector, builder or reviewer objects, most of them keyed by the post id,
 * which the caller configures further. getComments builds its query through a new comment
 * repository and points it at this post.
 */
package com.elvivik.socialcloud.sdk.social.post

import com.elvivik.socialcloud.sdk.core.reaction.AmityPostReactionQuery
import com.elvivik.socialcloud.sdk.social.AmitySocialClient
import com.elvivik.socialcloud.sdk.social.comment.AmityCommentQuery
import com.elvivik.socialcloud.sdk.social.feed.AmityPost
import com.elvivik.socialcloud.sdk.social.feed.AmityPostCreateTargetSelector
import com.syvavia.ekosdk.feed.review.AmityPostReviewer
import com.syvavia.ekosdk.internal.usecase.post.PostDeleteUseCase
import com.syvavia.ekosdk.internal.usecase.post.SinglePostUseCase

import io.reactivex.Completable
import io.reactivex.Flowable

class AmityPostRepository {

    fun getPost(postId: String): Flowable<AmityPost> {
        return SinglePostUseCase().execute(postId)
    }

    /**
     * Specify how to create a feed query.
     */
    fun getPosts() = AmityPostQueryTargetSelector()

    /**
     * Specify where this post should go.
     */
    fun createPost() = AmityPostCreateTargetSelector()


    /**
     * The Completable carries no value and only signals completion or error.
     */
    fun deletePost(postId: String): Completable {
        return PostDeleteUseCase().execute(postId)
    }

    fun reviewPost(postId: String): AmityPostReviewer {
        return AmityPostReviewer(postId)
    }


    fun getReactions(postId: String): AmityPostReactionQuery.Builder =
        AmityPostReactionQuery.Builder(postId)


    fun getComments(postId: String): AmityCommentQuery.Builder =
        AmitySocialClient.newCommentRepository()
            .getComments()
            .post(postId)

}
