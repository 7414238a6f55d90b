/*
 * Names the three kinds of reaction target, each with its lowercase string value.
 */
package com.elvivik.socialcloud.sdk.core.reaction

enum class ReactionReferenceType(val value: String) {
    POST("post"),
    MESSAGE("message"),
    COMMENT("comment")
}
