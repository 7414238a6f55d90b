/*
 * Holds the single Gson instance of the socket layer. Joda DateTime values are read and written
 * through the same converter that Room uses for stored values, so socket JSON and the database
 * share one text format.
 */
package com.elvivik.socialcloud.sdk.socket.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.joda.time.DateTime;

import java.io.IOException;

public final class EkoGson {

    private static final DateTimeTypeConverter DATE_TIME_CONVERTER = new DateTimeTypeConverter();

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(DateTime.class, new TypeAdapter<DateTime>() {
                @Override
                public void write(JsonWriter out, DateTime value) throws IOException {
                    // nullSafe() writes JSON null for a null DateTime before this is reached.
                    out.value(DATE_TIME_CONVERTER.dateTimeToString(value));
                }

                @Override
                public DateTime read(JsonReader in) throws IOException {
                    // nextString() expects a JSON string. nullSafe() has already turned a JSON
                    // null into a null DateTime, so only non-null tokens get here.
                    return DATE_TIME_CONVERTER.stringToDateTime(in.nextString());
                }
            }.nullSafe())
            .create();

    /**
     * Private constructor, so no instances: callers use get().
     */
    private EkoGson() {
    }

    public static Gson get() {
        return GSON;
    }
}
