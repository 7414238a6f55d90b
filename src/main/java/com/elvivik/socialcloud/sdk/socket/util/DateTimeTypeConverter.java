package com.elvivik.socialcloud.sdk.socket.util;

import androidx.room.TypeConverter;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * ISO-8601 text, written in UTC with milliseconds so that stored values sort chronologically.
 */
public class DateTimeTypeConverter {

    @TypeConverter
    public DateTime stringToDateTime(String value) {
        return value == null ? null : new DateTime(value);
    }

    @TypeConverter
    public String dateTimeToString(DateTime value) {
        return value == null ? null : value.withZone(DateTimeZone.UTC).toString();
    }
}
