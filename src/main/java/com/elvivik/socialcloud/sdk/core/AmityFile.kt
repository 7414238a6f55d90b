/*
 * Wraps upload-service file properties as parcelable file info, with the properties written to a
 * parcel through FilePropertiesParceler.
 */
package com.elvivik.socialcloud.sdk.core

import com.elvivik.socialcloud.sdk.core.file.AmityFileInfo
import com.syvavia.ekosdk.FilePropertiesParceler
import com.syvavia.rxuploadservice.FileProperties

import kotlinx.android.parcel.Parcelize
import kotlinx.parcelize.WriteWith

@Parcelize
class AmityFile(private val fileProperties: @WriteWith<FilePropertiesParceler> FileProperties) : AmityFileInfo(fileProperties)
