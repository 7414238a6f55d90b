/*
 * Adapts stored follow-status entities to the public follow-relationship model through the
 * androidx Function interface.
 */
package com.syvavia.ekosdk.internal.repository.user.helper

import androidx.arch.core.util.Function

import com.elvivik.socialcloud.sdk.core.user.AmityFollowRelationship
import com.syvavia.ekosdk.internal.data.model.EkoUserFollowStatusEntity

internal class MapToUserFollowStatusModelHelper : Function<EkoUserFollowStatusEntity, AmityFollowRelationship> {
    override fun apply(input: EkoUserFollowStatusEntity): AmityFollowRelationship {
        // A new helper is built on each call, and for this type it only maps, with no extra data
        // attached.
        return UserRepositoryHelper().attachDataAndMapToExternal(input)
    }
}
