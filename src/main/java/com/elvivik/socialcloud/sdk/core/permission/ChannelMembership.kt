/*
 * A parcelable list of channel membership filters, built from a list, from a set copied in its
 * iteration order, or empty.
 */
package com.elvivik.socialcloud.sdk.core.permission

import android.os.Parcelable

import com.elvivik.socialcloud.sdk.chat.channel.AmityChannelMembership

import kotlinx.android.parcel.Parcelize

@Parcelize
class ChannelMembership(
    private val filters: List<AmityChannelMembership>
) : ArrayList<AmityChannelMembership>(filters), Parcelable {

    /**
     * toList keeps the set's iteration order, so the resulting list has no duplicates.
     */
    constructor(filters: Set<AmityChannelMembership>) : this(
        filters.toList()
    )

    constructor() : this(mutableListOf())

}
