package com.elvivik.socialcloud.sdk.core.error

/**
 * The constructor is protected, so instances come from create() or from subclasses. code is a raw
 * Int and need not be listed in AmityError.
 */
open class AmityException protected constructor(message: String?, cause: Throwable?, val code: Int) : Exception(message, cause) {

    companion object {
        /**
         * Creates an [AmityException] with the specific [AmityError].
         *
         * @param message A detail message about this exception.
         * @param cause   A [Throwable] that was raised as an immediate cause of this
         * exception.
         * @param error   A [AmityError] describing the error.
         * @return The created exception. Never `null`.
         */
        fun create(message: String?, cause: Throwable?, error: AmityError): AmityException {
            // Only the numeric code is kept. For example, PERMISSION_DENIED is stored as 400301,
            // and AmityError.from turns it back into the enum.
            return create(message, cause, error.code)
        }

        /**
         * Creates an [AmityException] with the specified parameters.
         *
         * @param message A detail message about this exception.
         * @param cause   A [Throwable] that was raised as an immediate cause of this
         * exception.
         * @param code    A machine-readable error code.
         * @return The created exception. Never `null`.
         */
        @JvmStatic
        fun create(message: String?, cause: Throwable?, code: Int): AmityException {
            // The Int overload is @JvmStatic. The AmityError overload is reached from Java through
            // Companion.
            return AmityException(message = message, cause = cause, code = code)
        }
    }

}
