/*
 * Immutable, parcelable community model. JsonObject fields parcel through JsonObjectParceler by
 * way of the class-level TypeParceler. postsCount is the value captured when the object was made,
 * while getPostCount returns a stream for a single feed type and starts a new use case on each
 * call.
 */
package com.elvivik.socialcloud.sdk.social.community

import android.os.Parcelable
import com.elvivik.socialcloud.sdk.core.AmityTags
import com.elvivik.socialcloud.sdk.core.JsonObjectParceler
import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.elvivik.socialcloud.sdk.core.user.AmityUser
import com.elvivik.socialcloud.sdk.social.feed.AmityFeedType
import com.syvavia.ekosdk.internal.usecase.community.CommunityPostCountUseCase
import com.google.gson.JsonObject
import io.reactivex.Flowable
import kotlinx.android.parcel.Parcelize
import kotlinx.parcelize.TypeParceler
import org.joda.time.DateTime

@Parcelize
@TypeParceler<JsonObject?, JsonObjectParceler>()
/**
 * The constructor is internal, so apps receive instances but cannot create them.
 */
data class AmityCommunity internal constructor(
    val communityId: String,
    val channelId: String,
    val userId: String,
    val displayName: String,
    val description: String,
    val avatarFileId: String,
    val isOfficial: Boolean,
    val isPublic: Boolean,
    val onlyAdminCanPost: Boolean,
    val tags: AmityTags?,
    val metadata: JsonObject?,
    val postsCount: Int,
    val membersCount: Int,
    val isJoined: Boolean,
    val isDeleted: Boolean,
    val categories: List<AmityCommunityCategory>,
    val creator: AmityUser?,
    val avatar: AmityImage?,
    val needApprovalOnPostCreation: Boolean,
    val createdAt: DateTime,
    val updatedAt: DateTime
) : Parcelable {

    /**
     * Follows the stored post count of this community's feed of the given type.
     */
    fun getPostCount(feedType: AmityFeedType): Flowable<Int> =
        CommunityPostCountUseCase().execute(communityId, feedType)
}
