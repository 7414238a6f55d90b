package com.syvavia.core.utils.validation

import arrow.core.Either
import arrow.core.Left
import arrow.core.Right
import com.elvivik.socialcloud.sdk.core.error.AmityError
import com.elvivik.socialcloud.sdk.core.error.AmityException

class EkoValidator {

    // converts an error into a Throwable
    // with user defined message
    fun throwUserMessage(t: Throwable): Throwable {
        val errorData = getErrorData(t)
        // If userMessage is null, the returned Throwable has no message.
        return Throwable(errorData.userMessage)
    }

    // with developer defined message
    fun throwDevMessage(t: Throwable): Throwable {
        val errorData = getErrorData(t)
        return Throwable(errorData.devMessage)
    }

    // fetch amity error message as Data class
    private fun getErrorData(t: Throwable): EkoErrorData {
        val ekoError = AmityError.from(t)
        // The error name is passed as the cause so that devMessage can read it back below.
        val ekoException = AmityException.create(t.localizedMessage, cause = Throwable(ekoError.name), code = ekoError.code)
        // devMessage uses toString(), so a missing cause message gives the text "null" rather than
        // null.
        return EkoErrorData(
            userMessage = ekoException.localizedMessage,
            devMessage = ekoException.cause?.message.toString(),
            errorCode = ekoError.code
        )
    }

    // sync validation checker
    // this functions validates clients function parameters & returns custom error message via Either DataType
    inline fun <T> params(values: List<T>): Either<Throwable, Unit> {
        // Starts as success. Each failing value overwrites result, so the last failure's message is
        // returned, not the first.
        var result: Either<Throwable, Unit> = Right(Unit)
        // Every value is checked with no early exit, and an empty list returns Right. A null
        // element is neither String nor Long, so handleObject reports it.
        values.forEach { value ->
            when (value) {
                is String -> handleString(value, { result = Left(Throwable(it.userMessage)) })
                is Long -> handleLong(value, { result = Left(Throwable(it.userMessage)) })
                else -> handleObject(value, { result = Left(Throwable(it.userMessage)) })
            }
        }
        return result
    }

    // string checker
    // this function handle's client side string only -> null or empty values
    fun <T> handleString(v: T, cb: (EkoErrorData) -> Unit) {
        // fast fail for null check
        if (v == null) cb(getErrorData(nullPointerException)) else {
            // fast fail for empty string check
            if (v is String && v.isEmpty()) cb(getErrorData(emptyException))
        }
    }

    // long checker
    // this function handle's client side long value only -> null or below 0 or above 1024MB
    fun <T> handleLong(v: T, cb: (EkoErrorData) -> Unit) {
        // 1024MB
        val fileSizeLimitInBytes = 1073741824L
        // The limit is 1024 * 1024 * 1024 bytes. A size of exactly that passes, and negative sizes
        // fail.
        if (v == null) cb(getErrorData(nullPointerException)) else {
            if (v is Long && (v > fileSizeLimitInBytes || v < 0L))
                cb(
                    getErrorData(
                        AmityException.create(
                            "$v File size exceeded!",
                            error = AmityError.FILE_SIZE_EXCEEDED,
                            cause = null
                        )
                    )
                )
        }
    }

    // object checker
    // this function handle's client side object value only -> null or empty list
    fun <T> handleObject(v: T, cb: (EkoErrorData) -> Unit) {
        // fast fail for null check
        if (v == null) cb(getErrorData(nullPointerException)) else {
            // fast fail for empty list check
            if (v is List<*> && v.isEmpty()) cb(getErrorData(emptyException))
        }
    }
}
