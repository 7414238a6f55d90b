package com.elvivik.socialcloud.sdk.social.post

import com.elvivik.socialcloud.sdk.AmityCoreClient

/**
 * targetMe reads the current user id when it is called, not when the query is built.
 */
class AmityPostQueryTargetSelector {

    /**
     * Get Feed of current user (my feed)
     */
    fun targetMe() = AmityUserPostQuery.Builder(AmityCoreClient.getUserId())

    /**
     * Get user feed.
     */
    fun targetUser(userId: String) = AmityUserPostQuery.Builder(userId)

    /**
     * Get community feed.
     */
    fun targetCommunity(communityId: String) = AmityCommunityPostQuery.Builder(communityId)

}
