/*
 * Parcelable map from reaction name to its count, so it can travel in a Parcel; getReactionNames
 * returns the map's key set view.
 */
package com.syvavia.ekosdk.internal.data.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class AmityReactionMap : HashMap<String, Int>(), Parcelable {

    fun getReactionNames() = keys

    // Unknown reaction names count as zero
    fun getCount(reactionName: String?): Int = if (containsKey(reactionName)) this[reactionName]!! else 0
}
