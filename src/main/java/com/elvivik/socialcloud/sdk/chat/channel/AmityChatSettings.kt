/*
 * Carries two chat setting flags and can be written into an Android Parcel.
 */
package com.elvivik.socialcloud.sdk.chat.channel

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AmityChatSettings(
        val isEnabled: Boolean,
        val isMentionChannelEnabled: Boolean
) : Parcelable
