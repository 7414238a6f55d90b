/*
 * Chooses who a new post goes to and returns the selector for its content. A user target pairs the
 * USER target type's api key with the given id. A community target is handed to
 * AmityCommunityFeedPostCreator.
 */
package com.elvivik.socialcloud.sdk.social.feed

import com.elvivik.socialcloud.sdk.AmityCoreClient

/**
 * targetMe reads the current user id when it is called.
 */
class AmityPostCreateTargetSelector {

    fun targetMe(): AmityPostCreateDataTypeSelector = targetUser(AmityCoreClient.getUserId())

    fun targetUser(userId: String): AmityPostCreateDataTypeSelector =
            AmityPostCreateDataTypeSelector(AmityPost.TargetType.USER.apiKey, userId)

    /**
     * Returns that subclass rather than a base selector built with a target type string.
     */
    fun targetCommunity(communityId: String): AmityPostCreateDataTypeSelector =
            AmityCommunityFeedPostCreator(communityId)
}
