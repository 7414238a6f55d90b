/*
 * Reads details of an uploaded file from its FileProperties. Name, MIME type, size, local path and
 * progress come straight from it, while id, URL and extension are looked up in the JSON response
 * body. The response body may be an object or an array; for an array, its first element is used.
 */
package com.elvivik.socialcloud.sdk.core.file

import android.os.Parcelable
import com.syvavia.rxuploadservice.FileProperties
import com.google.gson.JsonArray
import com.google.gson.JsonObject

abstract class AmityFileInfo(private val fileProperties: FileProperties) : Parcelable {

    internal val responseBody: JsonObject?
        get() {
            // Any other JSON shape, or an array whose first element is not an object, makes
            // responseBody null, and every lookup built on it then finds nothing.
            return if (fileProperties.responseBody.isJsonArray) {
                (fileProperties.responseBody as? JsonArray)?.first() as? JsonObject
            } else if (fileProperties.responseBody.isJsonObject) {
                fileProperties.responseBody as? JsonObject
            } else null
        }

    internal val attributes: JsonObject?
        get() {
            return responseBody?.get("attributes") as? JsonObject
        }

    internal val metaData: JsonObject?
        get() {
            return attributes?.get("metadata") as? JsonObject
        }

    fun getFileId(): String {
        // Returns an empty string when the body or fileId is missing, unlike getUrl, which returns
        // null.
        return responseBody?.get("fileId")?.asString ?: ""
    }

    fun getUrl(): String? {
        return responseBody?.get("fileUrl")?.asString
    }

    fun getFileExtension(): String? {
        return attributes?.get("extension")?.asString
    }

    fun getFileName(): String {
        return fileProperties.fileName
    }

    fun getMimeType(): String {
        return fileProperties.mimeType
    }

    fun getFileSize(): Int {
        return fileProperties.fileSize.toInt()
    }

    fun getFilePath(): String? {
        val path = fileProperties.uri.path
        // An empty path is reported as null, the same as a missing one.
        return if (path.isNullOrEmpty()) null else path
    }

    fun getProgressPercentage(): Int {
        return fileProperties.progress
    }
}
