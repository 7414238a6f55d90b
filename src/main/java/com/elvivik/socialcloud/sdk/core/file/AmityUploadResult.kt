/*
 * Models the states an upload stream can emit: progress updates, a completed file of type T, a
 * wrapped error, or cancellation.
 */
package com.elvivik.socialcloud.sdk.core.file

import com.elvivik.socialcloud.sdk.core.error.AmityException

sealed class AmityUploadResult<out T : AmityFileInfo> {

    data class PROGRESS(val uploadInfo: AmityUploadInfo) : AmityUploadResult<Nothing>()
    data class COMPLETE<out T : AmityFileInfo>(val file: T) : AmityUploadResult<T>()
    data class ERROR(val error: AmityException) : AmityUploadResult<Nothing>()
    object CANCELLED : AmityUploadResult<Nothing>()
}
