/*
 * Reads recording URLs from optional JSON keyed by format, and stays parcelable through a custom
 * JsonObject parceler.
 */
package com.elvivik.socialcloud.sdk.video.stream

import android.os.Parcelable
import com.elvivik.socialcloud.sdk.core.JsonObjectParceler
import com.google.gson.JsonObject
import kotlinx.android.parcel.Parcelize
import kotlinx.parcelize.WriteWith

@Parcelize
class AmityRecordingData(
        private val recordingData: @WriteWith<JsonObjectParceler> JsonObject? = null
) : Parcelable {

    /**
     * For example, M3U8 reads recordingData["m3u8"]["url"]; the result is null if the data or that
     * key is missing.
     */
    fun getUrl(format: Format): String? {
        return recordingData?.get(format.apiString)?.asJsonObject?.get("url")?.asString
    }

    enum class Format {
        MP4,
        FLV,
        M3U8;

        val apiString: String
            get() = this.name.lowercase()
    }
}
