/*
 * Parcelable follow counts for the current user; each count defaults to zero.
 */
package com.elvivik.socialcloud.sdk.core.user

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AmityMyFollowInfo(
    val followerCount: Int = 0,
    val followingCount: Int = 0,
    val pendingRequestCount: Int = 0
) : Parcelable
