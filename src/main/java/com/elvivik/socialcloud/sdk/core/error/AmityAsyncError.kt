/*
 * Pairs a Throwable with a message and is created only through the static from factory. The
 * message is passed through Strings.nullToEmpty before it is stored.
 */
package com.elvivik.socialcloud.sdk.core.error

import com.google.common.base.Strings

class AmityAsyncError private constructor(val throwable: Throwable, message: String) {
    val message: String = Strings.nullToEmpty(message)

    companion object {
        @JvmStatic
        fun from(throwable: Throwable, message: String): AmityAsyncError {
            return AmityAsyncError(throwable, message)
        }
    }
}
