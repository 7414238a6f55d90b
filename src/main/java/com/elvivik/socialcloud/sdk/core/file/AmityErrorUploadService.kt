/*
 * Gson-mapped pair of an error body string and a numeric error code.
 */
package com.elvivik.socialcloud.sdk.core.file

import com.google.gson.annotations.SerializedName

data class AmityErrorUploadService(
        @SerializedName("errorBody") val errorBody: String,
        @SerializedName("errorCode") val errorCode: Int
)
