/*
 * Read-only view of a community category: id, name, optional avatar and metadata, deletion state
 * and optional timestamps.
 */
package com.elvivik.socialcloud.sdk.social.community

import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.google.gson.JsonObject
import org.joda.time.DateTime

interface AmityCommunityCategoryContract {
    val categoryId: String
    val name: String
    val avatar: AmityImage?
    val metadata: JsonObject?
    fun isDeleted(): Boolean
    val createdAt: DateTime?
    val updatedAt: DateTime?
}
