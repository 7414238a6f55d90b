/*
 * Immutable, parcelable user model. The class-level TypeParceler makes every JsonObject? property,
 * here metadata, parcel through JsonObjectParceler. description is non-null, while most other
 * fields may be null.
 */
package com.elvivik.socialcloud.sdk.core.user

import android.os.Parcelable

import com.elvivik.socialcloud.sdk.core.JsonObjectParceler
import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles
import com.google.gson.JsonObject

import kotlinx.android.parcel.Parcelize
import kotlinx.parcelize.TypeParceler

import org.joda.time.DateTime

@Parcelize
@TypeParceler<JsonObject?, JsonObjectParceler>()
data class AmityUser(
    val userId: String,
    val displayName: String?,
    val roles: AmityRoles?,
    val flagCount: Int,
    val metadata: JsonObject?,
    val avatar: AmityImage?,
    val avatarCustomUrl: String?,
    val description: String,
    val createdAt: DateTime?,
    val updatedAt: DateTime?
) : Parcelable
