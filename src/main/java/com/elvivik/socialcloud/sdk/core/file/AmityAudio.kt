/*
 * Parcelable file info for audio uploads. Its FileProperties is written to and read from the
 * parcel through FilePropertiesParceler.
 */
package com.elvivik.socialcloud.sdk.core.file

import android.os.Parcelable
import com.syvavia.ekosdk.FilePropertiesParceler
import com.syvavia.rxuploadservice.FileProperties
import kotlinx.android.parcel.Parcelize
import kotlinx.parcelize.TypeParceler

@Parcelize
class AmityAudio(
    @TypeParceler<FileProperties, FilePropertiesParceler>()
    private val fileProperties: FileProperties
) : AmityFileInfo(fileProperties), Parcelable
