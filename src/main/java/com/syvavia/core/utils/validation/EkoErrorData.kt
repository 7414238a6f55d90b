/*
 * Holds the optional user message, developer message and code read from an error.
 */
package com.syvavia.core.utils.validation

data class EkoErrorData(
    val userMessage: String? = null,
    val devMessage: String? = null,
    val errorCode: Int? = null
)
