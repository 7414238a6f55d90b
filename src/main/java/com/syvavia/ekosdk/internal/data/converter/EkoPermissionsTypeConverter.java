/*
 * Room converter that stores AmityPermissions as a JSON string list through StringListConverter,
 * so a null or empty column reads back as empty permissions.
 */
package com.syvavia.ekosdk.internal.data.converter;

import androidx.room.TypeConverter;

import com.elvivik.socialcloud.sdk.core.permission.AmityPermissions;

public class EkoPermissionsTypeConverter {

    private final StringListConverter stringListConverter = new StringListConverter();

    @TypeConverter
    public AmityPermissions stringToEkoPermissions(String json) {
        return new AmityPermissions(stringListConverter.stringToStringList(json));
    }

    @TypeConverter
    public String ekoPermissionsToString(AmityPermissions permissions) {
        // Compiles only because AmityPermissions is a List<String>; null permissions store null.
        return stringListConverter.stringListToString(permissions);
    }
}
