/*
 * Saves a community's notification settings as an on/off flag plus an optional list of per-event
 * modifiers.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import com.elvivik.socialcloud.sdk.social.community.AmityCommunityNotificationEvent
import com.syvavia.ekosdk.internal.repository.notification.CommunityNotificationRepository
import io.reactivex.Completable

class UpdateCommunityNotificationUseCase {
    /**
     * Null modifiers, the default, are forwarded as null, leaving the repository to decide what an
     * absent list means.
     */
    fun execute(communityId: String, isEnabled: Boolean, eventModifiers: List<AmityCommunityNotificationEvent.MODIFIER>? = null)  :Completable{
        return CommunityNotificationRepository().saveNotificationSettings(communityId, isEnabled, eventModifiers)
    }
}
