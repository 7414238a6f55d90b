/*
 * Shared client-side AmityException values, each built once when this file's class loads.
 * EkoValidator passes emptyException and nullPointerException to its error reader, which builds
 * the user message from their localized message.
 */
package com.syvavia.core.utils.validation

import com.elvivik.socialcloud.sdk.core.error.AmityError
import com.elvivik.socialcloud.sdk.core.error.AmityException

///// client side exception /////
val badRequestException: AmityException = AmityException.create(
    message = "Bad Request!",
    cause = null,
    error = AmityError.BAD_REQUEST_ERROR
)

val forbiddenErrorException: AmityException = AmityException.create(
    message = "Forbidden Error!",
    cause = null,
    error = AmityError.FORBIDDEN_ERROR
)

val itemNotFoundException: AmityException = AmityException.create(
    message = "Item not found!",
    cause = null,
    error = AmityError.ITEM_NOT_FOUND
)

/**
 * Used by the validator for empty strings and empty lists.
 */
val emptyException: AmityException = AmityException.create(
    message = "Value is empty!",
    cause = null,
    error = AmityError.INVALID_PARAMETER
)

/**
 * Shares INVALID_PARAMETER with emptyException, so only the message tells them apart.
 */
val nullPointerException: AmityException = AmityException.create(
    message = "NullPointerException!",
    cause = null,
    error = AmityError.INVALID_PARAMETER
)
