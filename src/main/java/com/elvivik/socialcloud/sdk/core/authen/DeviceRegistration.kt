/*
 * Collects a required user id plus an optional display name and auth token through a chained
 * builder, then passes all three to RegisterUserUseCase when submit is called. The returned
 * Completable carries the outcome of that call.
 */
package com.elvivik.socialcloud.sdk.core.authen

import com.syvavia.ekosdk.internal.usecase.user.RegisterUserUseCase
import io.reactivex.Completable

class DeviceRegistration private constructor(private val userId: String, private val displayName: String?, private val authToken: String?) {

    fun submit(): Completable {
        return RegisterUserUseCase().execute(userId = userId, displayName = displayName, authToken = authToken)
    }

    /**
     * Only userId is required; any field left unset stays null and reaches the use case as null.
     */
    class Builder(private val userId: String) {
        private var displayName: String? = null
        private var authToken: String? = null

        fun displayName(displayName: String): Builder {
            this.displayName = displayName
            return this
        }

        fun authToken(authToken: String): Builder {
            this.authToken = authToken
            return this
        }

        fun build(): DeviceRegistration {
            return DeviceRegistration(
                userId = userId,
                displayName = displayName,
                authToken = authToken

            )
        }
    }

}
