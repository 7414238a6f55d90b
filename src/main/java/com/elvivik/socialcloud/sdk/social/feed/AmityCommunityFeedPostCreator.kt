/*
 * Targets a post at a community by passing COMMUNITY's apiKey and the given ID to the selector.
 */
package com.elvivik.socialcloud.sdk.social.feed

class AmityCommunityFeedPostCreator internal constructor(
        communityId: String
) : AmityPostCreateDataTypeSelector(AmityPost.TargetType.COMMUNITY.apiKey, communityId) {

    // cannot instantiate outside
}
