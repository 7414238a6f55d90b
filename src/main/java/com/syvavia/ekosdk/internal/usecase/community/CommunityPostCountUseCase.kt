/*
 * Exposes a community's post count for one feed type as a Flowable of Int, read straight from a
 * CommunityRepository built on each call.
 */
package com.syvavia.ekosdk.internal.usecase.community

import com.elvivik.socialcloud.sdk.social.feed.AmityFeedType
import com.syvavia.ekosdk.internal.repository.community.CommunityRepository

import io.reactivex.Flowable

internal class CommunityPostCountUseCase {

    fun execute(targetId: String, feedType: AmityFeedType): Flowable<Int> {
        val communityRepository = CommunityRepository()
        return communityRepository.getPostCount(targetId, feedType)
    }
}
