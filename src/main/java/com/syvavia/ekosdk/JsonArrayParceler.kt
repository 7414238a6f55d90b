/*
 * Carries a nullable Gson JsonArray through a Parcel as its JSON text. A null array writes a null
 * string, which create turns back into null.
 */
package com.syvavia.ekosdk

import android.os.Parcel
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import kotlinx.parcelize.Parceler

object JsonArrayParceler : Parceler<JsonArray?> {

    override fun create(parcel: Parcel): JsonArray? {
        val jsonArrayString = parcel.readString()
        return if (jsonArrayString != null) {
            JsonParser().parse(jsonArrayString).asJsonArray
        } else {
            null
        }
    }

    override fun JsonArray?.write(parcel: Parcel, flags: Int) {
        parcel.writeString(this?.toString())
    }
}
