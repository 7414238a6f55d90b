/*
 * Exposes the upload library's file properties as read-only progress values, each getter reading
 * the wrapped object again on every access.
 */
package com.elvivik.socialcloud.sdk.core.file

import com.syvavia.rxuploadservice.FileProperties

class AmityUploadInfo(private val fileProperties: FileProperties) {

    val bytesWritten: Long
        get() = fileProperties.bytesWritten

    val progressPercentage: Int
        get() = fileProperties.progress

    val contentLength: Long
        get() = fileProperties.contentLength

    val filePath: String?
        get() = fileProperties.uri.path
}
