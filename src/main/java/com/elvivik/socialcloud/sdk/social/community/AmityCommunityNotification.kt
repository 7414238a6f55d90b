/*
 * Controls notification settings for one community. Each call builds a new use case bound to
 * communityId and returns its Completable or Single.
 */
package com.elvivik.socialcloud.sdk.social.community

import com.syvavia.ekosdk.internal.usecase.channel.GetCommunityNotificationUseCase
import com.syvavia.ekosdk.internal.usecase.channel.UpdateCommunityNotificationUseCase
import io.reactivex.Completable
import io.reactivex.Single

class AmityCommunityNotification internal constructor(private val communityId: String) {

    /**
     * A null list, the default, is passed on unchanged along with true. Entries come from the
     * event classes' enable and disable factories.
     */
    fun enable(eventModifiers: List<AmityCommunityNotificationEvent.MODIFIER>? = null): Completable {
        return UpdateCommunityNotificationUseCase().execute(communityId, true, eventModifiers)
    }

    /**
     * Passes false and no modifier list.
     */
    fun disable(): Completable {
        return UpdateCommunityNotificationUseCase().execute(communityId, false)
    }

    fun getSettings(): Single<AmityCommunityNotificationSettings> {
        return GetCommunityNotificationUseCase().execute(communityId)
    }
}
