/*
 * Builds socket errors only through the companion factories, because the constructor is private.
 * Each factory passes a null cause and takes its numeric code from a socket response, an
 * AmityError or a raw integer.
 */
package com.elvivik.socialcloud.sdk.socket

import com.elvivik.socialcloud.sdk.core.error.AmityError
import com.elvivik.socialcloud.sdk.core.error.AmityException
import com.elvivik.socialcloud.sdk.socket.model.SocketResponse

class AmitySocketException private constructor(message: String, cause: Throwable?, code: Int) : AmityException(message, cause, code) {
    companion object {
        fun create(message: String, response: SocketResponse): AmitySocketException {
            return AmitySocketException(message, null, response.code)
        }

        /**
         * Delegates to the Int overload, so both paths build the same exception.
         */
        fun create(message: String, error: AmityError): AmitySocketException {
            return create(message, error.code)
        }

        fun create(message: String, code: Int): AmitySocketException {
            return AmitySocketException(message, null, code)
        }
    }
}
