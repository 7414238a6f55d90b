/*
 * Room row for the user table, keyed by userId, which defaults to a fresh ObjectId hex string. The
 * avatar file is not a column. Callers attach it with setAvatarFile, and avatar maps it to an
 * image on every read. Equality, hashing and the toString fields all use the same nine persisted
 * columns, so the attached avatar file never affects them.
 */
package com.syvavia.ekosdk

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.elvivik.socialcloud.sdk.core.file.AmityImage
import com.elvivik.socialcloud.sdk.core.permission.AmityPermissions
import com.elvivik.socialcloud.sdk.core.permission.AmityRoles
import com.syvavia.ekosdk.internal.EkoFileEntity
import com.syvavia.ekosdk.internal.mapper.AmityFilePropertiesMapper
import com.google.common.base.MoreObjects
import com.google.common.base.Objects
import com.google.gson.JsonObject
import org.bson.types.ObjectId

@Entity(tableName = "user")
open class UserEntity(
    @PrimaryKey
    var userId: String = ObjectId.get().toHexString(),

    var displayName: String? = null,

    var roles: AmityRoles? = null,

    var permissions: AmityPermissions? = null,

    var flagCount: Int = 0,

    var metadata: JsonObject? = null,

    var avatarFileId: String? = null,

    var avatarCustomUrl: String? = null,

    var description: String? = null
) : EkoObject() {

    /**
     * Room ignores this field, so after a load it stays null until setAvatarFile is called.
     */
    @Ignore
    private var avatarFile: EkoFileEntity? = null

    fun setAvatarFile(avatarFile: EkoFileEntity?) {
        this.avatarFile = avatarFile
    }

    /**
     * The image is rebuilt on each access from the attached file. It is null whenever the mapper
     * returns no properties.
     */
    val avatar: AmityImage?
        get() {
            val fileProperties = AmityFilePropertiesMapper().map(avatarFile)
            return fileProperties?.let { AmityImage(it) }
        }

    /**
     * The user id also serves as the EkoObject id.
     */
    override fun getId(): String {
        return userId
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other === this) {
            return true
        }
        // The exact class match means a subclass instance never equals a plain UserEntity with the
        // same fields.
        if (other.javaClass != this.javaClass) {
            return false
        }
        return Objects.equal(userId, (other as UserEntity).userId)
                && Objects.equal(displayName, (other as UserEntity).displayName)
                && Objects.equal(roles, (other as UserEntity).roles)
                && Objects.equal(permissions, (other as UserEntity).permissions)
                && Objects.equal(flagCount, (other as UserEntity).flagCount)
                && Objects.equal(metadata, (other as UserEntity).metadata)
                && Objects.equal(avatarFileId, (other as UserEntity).avatarFileId)
                && Objects.equal(avatarCustomUrl, (other as UserEntity).avatarCustomUrl)
                && Objects.equal(description, (other as UserEntity).description)
    }

    override fun hashCode(): Int {
        // This uses the same fields as equals, so equal users hash alike.
        return Objects.hashCode(userId, displayName, roles, permissions, flagCount, metadata, avatarFileId, avatarCustomUrl, description)
    }

    override fun internalToString(toStringHelper: MoreObjects.ToStringHelper): String {
        toStringHelper.add("userId", userId)
                .add("displayName", displayName)
                .add("roles", roles)
                .add("permissions", permissions)
                .add("flagCount", flagCount)
                .add("metadata", metadata)
                .add("avatarFileId", avatarFileId)
                .add("avatarCustomUrl", avatarCustomUrl)
                .add("description", description)
        // This class's fields are added to the helper first, and the superclass does the final
        // rendering.
        return super.internalToString(toStringHelper)
    }
}
