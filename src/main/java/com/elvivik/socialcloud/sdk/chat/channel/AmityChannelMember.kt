package com.elvivik.socialcloud.sdk.chat.channel

import android.os.Parcelable
import com.elvivik.socialcloud.sdk.core.permission.AmityPermissions
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles
import com.elvivik.socialcloud.sdk.core.user.AmityUser
import kotlinx.android.parcel.Parcelize

/**
 * channel member
 */
@Parcelize
data class AmityChannelMember(
    val userId: String,
    val channelId: String,
    val isMuted: Boolean,
    val isBanned: Boolean,
    val roles: AmityRoles, // Role names
    private val permissions: AmityPermissions, // Permission names
    val user: AmityUser? // may be null
) : Parcelable
