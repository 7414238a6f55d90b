/*
 * Wraps category id strings as a parcelable ArrayList that can also be built from a set.
 */
package com.syvavia.ekosdk

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class EkoCategoryIds(private val categoryIds: List<String> = arrayListOf()) : ArrayList<String>(categoryIds),
    Parcelable {

    constructor(categoryIds: Set<String>) : this(categoryIds.toList())
}
