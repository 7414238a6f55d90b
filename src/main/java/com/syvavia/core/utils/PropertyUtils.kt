/*
 * Maps nullable values to defaults, and maps empty strings to null.
 */
package com.syvavia.core.utils

import com.elvivik.socialcloud.sdk.core.permission.AmityPermissions
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles
import com.google.gson.JsonObject
import org.joda.time.DateTime

/**
 * Reverse of requiredNonNull for strings: "" gives null, while "abc" gives "abc".
 */
fun requiredNotEmpty(value: String): String? {
    return if (value.isNotEmpty()) value else null
}

fun requiredNonNull(value: String?): String = value ?: ""

fun requiredNonNull(value: Int?): Int = value ?: 0

fun requiredNonNull(value: Boolean?): Boolean = value ?: false

fun requiredNonNull(value: AmityRoles?): AmityRoles = value ?: AmityRoles()

fun requiredNonNull(value: AmityPermissions?): AmityPermissions = value ?: AmityPermissions()

fun requiredNonNull(value: JsonObject?): JsonObject = value ?: JsonObject()

/**
 * A null date falls back to the current time at each call, so two calls can give different
 * results.
 */
fun requiredNonNull(value: DateTime?): DateTime = value ?: DateTime.now()
