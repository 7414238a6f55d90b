/*
 * Wraps upload-service file properties as parcelable file info for a video, parcelled through
 * FilePropertiesParceler, and defines the quality levels named by API strings.
 */
package com.elvivik.socialcloud.sdk.core

import com.elvivik.socialcloud.sdk.core.file.AmityFileInfo
import com.syvavia.ekosdk.FilePropertiesParceler
import com.syvavia.rxuploadservice.FileProperties
import com.google.common.base.Objects

import kotlinx.android.parcel.Parcelize
import kotlinx.parcelize.WriteWith

@Parcelize
class AmityVideo(private val fileProperties: @WriteWith<FilePropertiesParceler> FileProperties) : AmityFileInfo(fileProperties) {

    enum class Quality constructor(val apiString: String) {
        ORIGINAL("original"),
        HIGH("high"),
        MEDIUM("medium"),
        LOW("low");

        companion object {
            /**
             * Compares case-sensitively and null-safely against each apiString in declaration
             * order; a null or unknown key such as "HIGH" or "hd" falls back to ORIGINAL.
             */
            fun fromApiKey(apiKey: String?): Quality {
                for (quality in Quality.values()) {
                    if (Objects.equal(apiKey, quality.apiString)) {
                        return quality
                    }
                }
                return ORIGINAL
            }
        }
    }
}
