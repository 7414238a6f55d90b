/*
 * Maps numeric error codes to named error kinds. Both from overloads scan values() in order and
 * return the first entry whose code matches, falling back to UNKNOWN when none does.
 */
package com.elvivik.socialcloud.sdk.core.error

import timber.log.Timber

enum class AmityError(val code: Int) {
    BUSINESS_ERROR(500000),
    UNAUTHORIZED_ERROR(400100),
    ITEM_NOT_FOUND(400400),
    BAD_REQUEST_ERROR(400000),
    INVALID_REGULAR_EXPRESSION(400001),
    CONFLICT(400900),
    FORBIDDEN_ERROR(400300),
    PERMISSION_DENIED(400301),
    USER_IS_MUTED(400302),
    CHANNEL_IS_MUTED(400303),
    USER_IS_BANNED(400304),
    NUMBER_OF_MEMBER_EXCEED(400305),
    EXEMPT_FROM_BAN(400306),
    MAX_REPETITION_EXCEED(400307),
    BAN_WORD_FOUND(400308),
    LINK_NOT_ALLOWED(400309),
    TOO_MANY_MEMBER_ERROR(400310),
    RPC_RATE_LIMIT_ERROR(400311),
    USER_IS_GLOBAL_BANNED(400312),
    INVALID_PARAMETER(800110),
    MALFORMED_DATA(800130),
    FILE_SIZE_EXCEEDED(800140),
    CONNECTION_ERROR(800210),
    UNKNOWN_USER(810000),
    MISSING_API_KEY(810100),
    UNKNOWN(800000);

    /**
     * This is plain equality, so a null argument gives false.
     */
    fun `is`(error: AmityError?): Boolean {
        return this == error
    }

    companion object {
        private val TAG = AmityError::class.java.name

        /**
         * Determines the error type based on the specified [Throwable].
         *
         * @param throwable A [Throwable] that must be of [AmityException] class or the method
         * will return [AmityError.UNKNOWN]
         * @return The determined error type. Never `null`.
         */
        @JvmStatic
        fun from(throwable: Throwable?): AmityError {
            // Any other throwable, including null, skips the lookup and yields UNKNOWN without
            // logging.
            if (throwable is AmityException) {
                val errorCode = throwable.code
                for (error in values()) {
                    if (error.code == errorCode) {
                        return error
                    }
                }
                // Reached only when an AmityException carries a code not listed here, for example
                // 400999. That code is logged and mapped to UNKNOWN.
                Timber.tag(TAG)
                        .e("Unknown error code from server: %s", errorCode)
                return UNKNOWN
            }
            return UNKNOWN
        }

        /**
         * Uses the same lookup as above but does not log. For example, from(400304) returns
         * USER_IS_BANNED, while an unlisted code keeps the initial UNKNOWN.
         */
        fun from(code: Int): AmityError {
            var error = UNKNOWN
            for (eError in values()) {
                if (eError.code == code) {
                    error = eError
                    break
                }
            }
            return error
        }
    }
}
