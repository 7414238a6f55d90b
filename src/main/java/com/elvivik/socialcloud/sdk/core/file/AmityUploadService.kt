/*
 * Base for upload services: subclasses build the upload stream in makeUploadServiceRequest, and
 * callers start it through transfer, which only delegates to it. Subclasses also supply params and
 * headers from AmityUploaderParams, and use the two helpers to turn server JSON into a file entity
 * or a failure message into an AmityException.
 */
package com.elvivik.socialcloud.sdk.core.file

import com.elvivik.socialcloud.sdk.core.error.AmityError
import com.elvivik.socialcloud.sdk.core.error.AmityException
import com.elvivik.socialcloud.sdk.socket.model.SocketResponse
import com.elvivik.socialcloud.sdk.socket.util.EkoGson
import com.syvavia.core.utils.getCurrentClassAndMethodNames
import com.syvavia.ekosdk.internal.EkoFileEntity
import com.google.gson.JsonElement

import io.reactivex.Flowable

import timber.log.Timber

abstract class AmityUploadService<T> constructor(): AmityUploaderParams {

    protected abstract fun makeUploadServiceRequest(): Flowable<T>

    fun transfer(): Flowable<T> = makeUploadServiceRequest()

    /**
     * The server reply is read as a JSON array of file entities and only the first is kept; an
     * empty array makes first() throw.
     */
    protected fun parseEkoFileEntity(serverResponse: JsonElement): EkoFileEntity {
        return EkoGson.get()
            .fromJson(serverResponse, Array<EkoFileEntity>::class.java)
            .toList()
            .first()
    }

    protected fun parseErrorResponse(errorResponse: String?): AmityException {

        // Fallback that is returned whenever the message cannot be parsed, so the caller always
        // gets an exception back.
        var exception = AmityException.create("Unknown", null, AmityError.UNKNOWN)

        try {
            val amityErrorUploadService = EkoGson
                .get().fromJson(errorResponse, AmityErrorUploadService::class.java)
            // errorBody holds a second JSON document, which is decoded into SocketResponse for its
            // message and code.
            val errorResponse = EkoGson
                .get().fromJson(amityErrorUploadService.errorBody, SocketResponse::class.java)

            exception = AmityException.create(
                errorResponse.message,
                null, errorResponse.code
            )

        } catch (parsingException: Exception) {
            Timber.e(
                "${getCurrentClassAndMethodNames()}, ${parsingException.message ?: ""}"
            )
        }

        return exception
    }
    
    companion object {
        const val UPLOAD_FILE_PATH = "api/v3/files"
    }
}
