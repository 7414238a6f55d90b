/*
 * Room-persisted community category row. It holds the category's id, name, avatar file id,
 * metadata and deleted flag. The avatar file itself is not stored and must be attached with
 * setAvatarFile before getAvatar() can build an AmityImage from it. equals, hashCode and
 * internalToString all cover the same five stored fields.
 */
package com.syvavia.ekosdk.community.category

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey

import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.syvavia.ekosdk.EkoObject
import com.syvavia.ekosdk.internal.EkoFileEntity
import com.syvavia.ekosdk.internal.mapper.AmityFilePropertiesMapper
import com.google.common.base.MoreObjects
import com.google.common.base.Objects
import com.google.gson.JsonObject

import org.bson.types.ObjectId

@Entity(
        tableName = "community_category",
        indices = [Index("categoryId")]
)
open class CommunityCategoryEntity constructor() : EkoObject() {

    @PrimaryKey
    var categoryId: String = ObjectId.get().toHexString()
    var name: String = ""
    var avatarFileId: String? = null
    var metadata: JsonObject? = null
    var isDeleted: Boolean = false

    /**
     * Excluded from the Room table, so a row loaded from the database has no file until
     * setAvatarFile is called.
     */
    @Ignore
    private var file: EkoFileEntity? = null

    override fun getId(): String {
        return categoryId
    }

    private fun getAvatarFile(): EkoFileEntity? {
        return file
    }

    fun setAvatarFile(file: EkoFileEntity?) {
        this.file = file
    }

    fun getAvatar(): AmityImage? {
        // The image is built only when the mapper returns properties, otherwise the result is
        // null.
        val properties = AmityFilePropertiesMapper().map(getAvatarFile())
        return if (properties != null) {
            AmityImage(properties)
        } else {
            null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) return false
        if (other === this) return true
        // Requires the exact same runtime class, so a subclass instance never equals a base
        // instance with the same fields.
        if (other::class.java != this::class.java) return false

        val that = other as CommunityCategoryEntity
        // The attached avatar file is not compared, so two entities with the same avatarFileId but
        // different attached files are equal.
        return Objects.equal(categoryId, that.categoryId) &&
                Objects.equal(name, that.name) &&
                Objects.equal(avatarFileId, that.avatarFileId) &&
                Objects.equal(metadata, that.metadata) &&
                Objects.equal(isDeleted, that.isDeleted)
    }

    override fun hashCode(): Int {
        // Uses the same five fields as equals, so equal entities always hash alike.
        return Objects.hashCode(categoryId, name, avatarFileId, metadata, isDeleted)
    }

    override fun internalToString(toStringHelper: MoreObjects.ToStringHelper): String {
        toStringHelper.add("categoryId", categoryId)
                .add("name", name)
                .add("avatarFileId", avatarFileId)
                .add("metadata", metadata)
                .add("isDeleted", isDeleted)
        return super.internalToString(toStringHelper)
    }

}
