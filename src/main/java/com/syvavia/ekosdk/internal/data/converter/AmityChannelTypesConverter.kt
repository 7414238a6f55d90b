/*
 * Room converter that stores channel types as a JSON list of their api keys through
 * StringListConverter and maps each stored key back with enumOf, so a null or empty column reads
 * as an empty list.
 */
package com.syvavia.ekosdk.internal.data.converter

import androidx.room.TypeConverter
import com.elvivik.socialcloud.sdk.chat.channel.AmityChannel

/**
 * Stores channel types as a JSON array of their api keys.
 */
class AmityChannelTypesConverter {

    private val stringListConverter = StringListConverter()

    @TypeConverter
    fun jsonToType(json: String?): List<AmityChannel.Type> =
        stringListConverter.stringToStringList(json).map { AmityChannel.Type.enumOf(it) }

    @TypeConverter
    fun typeToJson(types: List<AmityChannel.Type>): String =
        stringListConverter.stringListToString(types.map { it.apiKey })
}
