/*
 * Describes one upload snapshot and lets Gson write its Uri field as a plain string through a
 * field-level adapter.
 */
package com.syvavia.rxuploadservice

import android.net.Uri
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.annotations.JsonAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * One snapshot of an upload. progress runs 0..99 while the body is sent; 100 comes once, with the
 * server's response in responseBody.
 */
data class FileProperties(
    @field:JsonAdapter(UriAdapter::class) val uri: Uri,
    val fileSize: Long,
    val fileName: String,
    val mimeType: String,
    val bytesWritten: Long,
    val contentLength: Long,
    val progress: Int,
    val responseBody: JsonElement
) {
    internal class UriAdapter : TypeAdapter<Uri>() {
        /**
         * A null Uri is written as JSON null, and any other Uri as its toString text.
         */
        override fun write(out: JsonWriter, value: Uri?) {
            if (value == null) out.nullValue() else out.value(value.toString())
        }

        override fun read(reader: JsonReader): Uri? {
            // A JSON null token is consumed and read as null; any other token is read as a string
            // and parsed back with Uri.parse.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            return Uri.parse(reader.nextString())
        }
    }
}
