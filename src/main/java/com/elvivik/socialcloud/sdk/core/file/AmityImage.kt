/*
 * Wraps uploaded image properties and exposes a URL for each size. Width, height and the
 * full-image flag are read from metadata, and each is null when the metadata or its key is
 * missing.
 */
package com.elvivik.socialcloud.sdk.core.file

import android.os.Parcel
import com.syvavia.ekosdk.FilePropertiesParceler
import com.syvavia.rxuploadservice.FileProperties
import kotlinx.android.parcel.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
@TypeParceler<FileProperties, FilePropertiesParceler>()
class AmityImage(private val fileProperties: FileProperties) : AmityFileInfo(fileProperties) {

    enum class Size {
        SMALL, MEDIUM, LARGE, FULL;
        val apiString get() = name.lowercase()
    }

    // Appends the lowercased size name, so MEDIUM gives "<fileUrl>?size=medium".
    fun getUrl(size: Size) = String.format("%s?size=%s", responseBody?.get("fileUrl")?.asString, size.apiString)

    fun getWidth() = metaData?.get("width")?.asInt
    fun getHeight() = metaData?.get("height")?.asInt
    fun isFullImage() = metaData?.get("isFull")?.asBoolean
}
