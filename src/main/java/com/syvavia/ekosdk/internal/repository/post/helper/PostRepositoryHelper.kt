/*
 * Enriches a PostEntity from local UserDatabase tables and maps it to an AmityPost.
 * attachDataToEkoPost runs several lookups in turn: poster, sharer, latest comments, child posts,
 * file, target and the current user's reactions. Each step writes its result straight into the
 * same entity. A missing record leaves that field as it was rather than failing. All lookups are
 * synchronous *Now or blocking DAO reads, hence the worker-thread annotation. Child posts reenter
 * attachDataToEkoPost, so nested children are enriched too.
 */
package com.syvavia.ekosdk.internal.repository.post.helper

import androidx.annotation.WorkerThread
import com.elvivik.socialcloud.sdk.core.reaction.ReactionReferenceType
import com.elvivik.socialcloud.sdk.social.feed.AmityPost
import com.syvavia.ekosdk.internal.PostEntity
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.mapper.EkoPostMapper
import com.syvavia.ekosdk.internal.repository.comment.helper.CommentRepositoryHelper
import com.syvavia.ekosdk.internal.repository.community.helper.CommunityMembershipRepositoryHelper
import com.syvavia.ekosdk.internal.repository.community.helper.CommunityRepositoryHelper
import com.syvavia.ekosdk.internal.repository.user.helper.UserRepositoryHelper

internal class PostRepositoryHelper {

    /**
     * Returns the same instance it was given, so callers can chain it inside map or use it as an
     * attach step.
     */
    @WorkerThread
    fun attachDataToEkoPost(input: PostEntity): PostEntity {
        setPostedUser(input)
        setSharedUser(input)
        setLatestComments(input)
        setChildren (input)
        setFile(input)
        setTarget(input)
        setMyReactions(input)
        return input
    }

    private fun setMyReactions(input: PostEntity){
        val reactionDao = UserDatabase.get().reactionDao()
        // Scopes the lookup to post reactions for this postId. An empty result still overwrites
        // myReactions with an empty list.
        val reactions = reactionDao.getAllMyReactionsByReferenceTypeAndReferenceIdNow(ReactionReferenceType.POST.value,input.postId)
        input.myReactions = reactions.map { it.reactionName }
    }

    private fun setPostedUser(input: PostEntity) {
        val localUser = UserDatabase.get().userDao()
        // If the user row is absent, the posted user is simply not set.
        localUser.getByIdNow(input.postedUserId)?.let { user ->
            UserRepositoryHelper().attachDataAndMapToExternal(user)
            input.setPostedUser(user)
        }
    }

    private fun setSharedUser(input: PostEntity) {
        val localUser = UserDatabase.get().userDao()
        // Only shared posts look up sharedUserId. Other posts leave the shared user untouched.
        if (input.isSharedPost()) {
            localUser.getByIdNow(input.sharedUserId)?.let { user ->
                UserRepositoryHelper().attachDataAndMapToExternal(user)
                input.setSharedUser(user)
            }
        }
    }

    private fun setLatestComments(input: PostEntity) {
        val localComment = UserDatabase.get().commentDao()
        // A zero commentCount skips the comment query entirely.
        if (input.commentCount > 0) {
            localComment.getLatestComments(input.postId)?.let { comments ->
                val commentHelper = CommentRepositoryHelper()
                comments.map { comment ->
                    commentHelper.attachDataToEkoComment(comment)
                }
                input.setLatestComments(comments)
            }
        }
    }

    private fun setFile(input: PostEntity) {
        // Only attachment data types carry a file. The key holding the file id depends on the type
        // that sealedOf returns.
        if (AmityPost.DataType.isAttachmentType(input.postDataType)) {
            val fileDao = UserDatabase.get().fileDao()
            val attachObject = AmityPost.DataType.sealedOf(input.postDataType)
            // Null when data is missing or lacks the key. It is still passed to the DAO.
            val fileId = input.data?.get(attachObject.fileIdKey)?.asString
            val file = fileDao.getByIdNow(fileId)
            // A lookup miss keeps any file already on the entity.
            if (file != null) {
                input.file = file
            }
        }
    }

    private fun setTarget(input: PostEntity) {
        // Unrecognised target types fall to the empty else branch and set nothing.
        when (AmityPost.TargetType.enumOf(input.targetType)) {
            AmityPost.TargetType.COMMUNITY -> {
                val localCommunity = UserDatabase.get().communityDao()
                localCommunity.getByIdNow(input.targetId)?.let { community ->
                    CommunityRepositoryHelper.attachDataToCommunity(community)
                    input.setTargetCommunity(community)
                }
                // The posting member is looked up even if the community row was not found.
                val communityMembershipDao = UserDatabase.get().communityMembershipDao()
                communityMembershipDao.getByCommunityIdAndUserIdNow(input.targetId, input.postedUserId)?.let { postedMember ->
                    CommunityMembershipRepositoryHelper.attachDataToCommunityMembership(postedMember)
                    input.setPostedMember(postedMember)
                }
            }
            AmityPost.TargetType.USER -> {
                val localUser = UserDatabase.get().userDao()
                localUser.getByIdNow(input.targetId)?.let { user ->
                    UserRepositoryHelper().attachDataAndMapToExternal(user)
                    input.setTargetUser(user)
                }
            }
            else -> {
                // Do nothing
            }
        }
    }

    private fun setChildren(input: PostEntity) {
        // A null or empty childPostIds list skips the query.
        if (!input.childPostIds.isNullOrEmpty()) {
            val postDao = UserDatabase.get().postDao()
            val children = postDao.getByIdsNow(input.childPostIds)
            // Keep the children in the same order as childPostIds
            val orderById = input.childPostIds?.withIndex()?.map { it.value to it.index }?.toMap()
            input.setChildren(children.sortedBy { orderById?.get(it.postId) }.map { attachDataToEkoPost(it) })
        }
    }

    /**
     * Only converts the entity, with a new EkoPostMapper on each call. It does not enrich the
     * entity first.
     */
    @WorkerThread
    fun mapToExternalModel(input: PostEntity): AmityPost {
        return EkoPostMapper().map(input)
    }

}
