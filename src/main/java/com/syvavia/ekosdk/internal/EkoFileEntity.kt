/*
 * Room entity for the file table, keyed by fileId with a random ObjectId hex default. Equality,
 * hashing and the debug string each start from the parent's version and then add this class's own
 * columns.
 */
package com.syvavia.ekosdk.internal

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

import com.syvavia.ekosdk.EkoObject
import com.google.common.base.MoreObjects
import com.google.common.base.Objects
import com.google.gson.JsonObject

import org.bson.types.ObjectId

@Entity(tableName = "file", indices = [Index("fileId")])
class EkoFileEntity : EkoObject() {

    @PrimaryKey
    var fileId: String = ObjectId.get().toHexString()

    var fileUrl: String? = null

    var filePath: String? = null

    var type: String? = null

    var attributes: JsonObject? = null

    override fun getId(): String = fileId

    /**
     * super.equals runs before any cast, so the casts are reached only once the parent check
     * passes.
     */
    override fun equals(other: Any?): Boolean {
        return super.equals(other) &&
                fileId == (other as EkoFileEntity).fileId &&
                type == (other as EkoFileEntity).type &&
                filePath == (other as EkoFileEntity).filePath &&
                fileUrl == (other as EkoFileEntity).fileUrl &&
                attributes == (other as EkoFileEntity).attributes
    }

    /**
     * Hashes a subset of the fields that equals compares, leaving out filePath, so equal files
     * still hash alike.
     */
    override fun hashCode(): Int = Objects.hashCode(super.hashCode(), fileId, type, fileUrl, attributes)

    /**
     * Adds this class's fields to the shared helper, and the parent then builds the final string.
     */
    override fun internalToString(toStringHelper: MoreObjects.ToStringHelper): String {
        toStringHelper
                .add("fileId", fileId)
                .add("type", type)
                .add("filePath", filePath)
                .add("fileUrl", fileUrl)
                .add("attributes", attributes)
        return super.internalToString(toStringHelper)
    }
}
