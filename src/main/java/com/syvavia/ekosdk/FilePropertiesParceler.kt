/*
 * Lets a parcelize class carry FileProperties by writing it to the parcel as Gson JSON text and
 * parsing that text back. A null value travels as a null string, so create returns null only in
 * that case.
 */
package com.syvavia.ekosdk

import android.os.Parcel
import com.elvivik.socialcloud.sdk.socket.util.EkoGson
import com.syvavia.rxuploadservice.FileProperties
import kotlinx.parcelize.Parceler

object FilePropertiesParceler : Parceler<FileProperties?> {

    override fun create(parcel: Parcel): FileProperties? {
        val jsonString = parcel.readString()
        return if (jsonString != null) {
            // This parses with the same EkoGson.get() call that write uses, so field names
            // round-trip.
            EkoGson.get().fromJson(jsonString, FileProperties::class.java)
        } else {
            null
        }
    }

    /**
     * Non-null values are stored as Gson JSON text; null writes a null string.
     */
    override fun FileProperties?.write(parcel: Parcel, flags: Int) {
        if (this != null) {
            val json = EkoGson.get().toJson(this)
            parcel.writeString(json)
        } else {
            parcel.writeString(null)
        }
    }
}
