/*
 * Immutable, parcelable community category that implements the category contract; its Gson
 * metadata object crosses parcels through JsonObjectParceler, and the deletion flag is held
 * privately and exposed only through isDeleted().
 */
package com.elvivik.socialcloud.sdk.social.community

import android.os.Parcelable
import com.elvivik.socialcloud.sdk.core.JsonObjectParceler
import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.google.gson.JsonObject
import kotlinx.android.parcel.Parcelize
import kotlinx.parcelize.TypeParceler
import org.joda.time.DateTime

@Parcelize
data class AmityCommunityCategory(
        override val categoryId: String,
        override val name: String,
        override val avatar: AmityImage?,
        @TypeParceler<JsonObject?, JsonObjectParceler>
        override val metadata: JsonObject?,
        private val isDeleted: Boolean,
        override val createdAt: DateTime?,
        override val updatedAt: DateTime?
) : AmityCommunityCategoryContract, Parcelable {
        override fun isDeleted(): Boolean {
                return isDeleted
        }
}
