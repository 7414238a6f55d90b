/*
 * Parcelable link between two optional users and a follow status, which defaults to NONE.
 */
package com.elvivik.socialcloud.sdk.core.user

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AmityFollowRelationship(

    val sourceUser: AmityUser? = null,

    val targetUser: AmityUser? = null,

    val status: AmityFollowStatus = AmityFollowStatus.NONE

) : Parcelable
