/*
 * A mention targets either one user, carried by id, or the whole channel; both are Parcelable.
 */
package com.elvivik.socialcloud.sdk.chat.channel

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

sealed class AmityMentionee: Parcelable {
    @Parcelize
    class USER(val userId: String): AmityMentionee()
    @Parcelize
    object CHANNEL: AmityMentionee()
}
