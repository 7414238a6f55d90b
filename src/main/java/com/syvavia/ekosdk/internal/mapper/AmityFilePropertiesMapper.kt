/*
 * Builds FileProperties from a file payload, given either as a JSON object holding a "file" member
 * or as a file entity. Each overload serializes its input with EkoGson and reparses it so the
 * "attributes" object can be read as JSON. Only size, name and mimeType come from attributes. The
 * Uri is empty, the remaining numeric fields are zero, and the whole reparsed JSON is kept as the
 * last argument.
 */
package com.syvavia.ekosdk.internal.mapper

import android.net.Uri

import com.elvivik.socialcloud.sdk.socket.util.EkoGson
import com.syvavia.ekosdk.internal.EkoFileEntity
import com.syvavia.rxuploadservice.FileProperties
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class AmityFilePropertiesMapper {
    /**
     * Returns null whenever no attributes object is found under "file".
     */
    fun map(data: JsonObject): FileProperties? {
        val fileJson =
            EkoGson.get().toJson(data.get("file"))
        val jsonElement = JsonParser.parseString(fileJson)
        val attributes: JsonObject? = jsonElement
            .takeIf { !it.isJsonNull }
            ?.asJsonObject
            ?.getAsJsonObject("attributes")
        return attributes?.let {
            FileProperties(
                Uri.EMPTY,
                it.get("size")?.asLong ?: 0L,
                it.get("name")?.asString ?: "",
                it.get("mimeType")?.asString ?: "",
                0L,
                0L,
                0,
                jsonElement
            )
        }
    }

    /**
     * Only a null entity gives null; an entity without attributes still yields FileProperties with
     * size 0 and empty name and mime type.
     */
    fun map(data: EkoFileEntity?): FileProperties? {
        return data?.let { fileEntity ->
            val fileJson =
                EkoGson.get().toJson(fileEntity)
            val jsonElement = JsonParser.parseString(fileJson)
            val attributes: JsonObject? = jsonElement
                .takeIf { !it.isJsonNull }
                ?.asJsonObject
                ?.getAsJsonObject("attributes")
            FileProperties(
                Uri.EMPTY,
                attributes?.get("size")?.asLong ?: 0L,
                attributes?.get("name")?.asString ?: "",
                attributes?.get("mimeType")?.asString ?: "",
                0L,
                0L,
                0,
                jsonElement
            )
        }
    }
}
