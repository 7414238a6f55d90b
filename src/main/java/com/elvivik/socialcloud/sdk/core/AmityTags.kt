/*
 * A parcelable string list that copies its input; the no-argument and set constructors both
 * delegate to the list constructor.
 */
package com.elvivik.socialcloud.sdk.core

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
class AmityTags(private val tags: List<String>) : ArrayList<String>(tags), Parcelable {

    constructor(): this(ArrayList())

    constructor(tags: Set<String>): this(tags.toList())
}
