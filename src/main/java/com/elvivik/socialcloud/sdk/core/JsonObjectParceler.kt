package com.elvivik.socialcloud.sdk.core

import android.os.Parcel

import com.google.gson.JsonObject
import com.google.gson.JsonParser

import kotlinx.parcelize.Parceler

object JsonObjectParceler : Parceler<JsonObject?> {

    override fun create(parcel: Parcel): JsonObject? {
        // A null string reads back as null; a string that is not a JSON object throws here.
        return parcel.readString()?.let { JsonParser().parse(it).asJsonObject }
    }

    override fun JsonObject?.write(parcel: Parcel, flags: Int) {
        // A null object is written as a null string so that create() reads it back as null
        parcel.writeString(this?.toString())
    }
}
