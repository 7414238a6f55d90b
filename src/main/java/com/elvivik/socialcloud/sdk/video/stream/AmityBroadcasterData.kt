/*
 * Wraps optional streamer JSON as a Parcelable, using a custom JsonObject parceler, and reads its
 * url field on demand.
 */
package com.elvivik.socialcloud.sdk.video.stream

import android.os.Parcelable
import com.elvivik.socialcloud.sdk.core.JsonObjectParceler
import com.google.gson.JsonObject
import kotlinx.android.parcel.Parcelize
import kotlinx.parcelize.WriteWith

@Parcelize
class AmityBroadcasterData(
        private val streamerData: @WriteWith<JsonObjectParceler> JsonObject? = null
) : Parcelable {

    /**
     * Null when the data is missing or has no url key.
     */
    val url: String?
        get() = streamerData?.get("url")?.asString
}
