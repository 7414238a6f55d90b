/*
 * Turns the socket reply to an is-allowed query into a Boolean, read from the isPushNotifiable
 * field of the reply data.
 */
package com.syvavia.ekosdk.internal.repository.notification

import com.elvivik.socialcloud.sdk.socket.AmitySocketException
import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.elvivik.socialcloud.sdk.socket.model.SocketResponse
import com.syvavia.core.utils.getCurrentClassAndMethodNames
import com.syvavia.ekosdk.internal.api.socket.call.ResponseConverter
import java.io.IOException
import timber.log.Timber

internal class IsAllowedResponseConverter(private val request: SocketRequest) : ResponseConverter<Boolean> {

    override fun convert(response: SocketResponse): Boolean {
        if (response.isSuccess) {
            return response.data["isPushNotifiable"].asBoolean
        } else {
            // The message embeds both the original request and the response, so the log shows
            // which query failed.
            val error =
                AmitySocketException.create("error: request %s response: %s".format(request, response), response)
            Timber.e(getCurrentClassAndMethodNames(), error)
            // Throwing inside the converter turns the caller's Single into an error carrying this
            // IOException.
            throw IOException(error)
        }
    }

}
