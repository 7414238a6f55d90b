package com.elvivik.socialcloud.sdk.core.user

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * The current user's follow status towards another user, with that user's counts.
 */
@Parcelize
data class AmityUserFollowInfo(
    val status: AmityFollowStatus = AmityFollowStatus.NONE,
    val followingCount: Int = 0,
    val followerCount: Int = 0
) : Parcelable
