/*
 * Fetches notification settings for one community as a Single, passing the repository result
 * through unchanged with no validation of the id.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.elvivik.socialcloud.sdk.social.community.AmityCommunityNotificationSettings
import com.syvavia.ekosdk.internal.repository.notification.CommunityNotificationRepository

import io.reactivex.Single

internal class GetCommunityNotificationUseCase {
    fun execute(communityId: String): Single<AmityCommunityNotificationSettings> {
        return CommunityNotificationRepository().getNotificationSettings(communityId)
    }
}
