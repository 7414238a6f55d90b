/*
 * Holds a single user ID as an immutable data class value.
 */
package com.elvivik.socialcloud.sdk.core

data class AmityGlobalBanEvent(val userId : String)
