/*
 * Room converter that stores AmityRoles as a JSON string list through StringListConverter; a null
 * or empty column reads back as empty roles.
 */
package com.syvavia.ekosdk.internal.data.converter;

import androidx.room.TypeConverter;

import com.elvivik.socialcloud.sdk.core.permission.AmityRoles;

public class EkoRolesTypeConverter {

    private final StringListConverter stringListConverter = new StringListConverter();

    @TypeConverter
    public AmityRoles stringToEkoRoles(String json) {
        return new AmityRoles(stringListConverter.stringToStringList(json));
    }

    @TypeConverter
    public String ekoRolesToString(AmityRoles roles) {
        // AmityRoles is passed as the List<String> to serialize; null stores null.
        return stringListConverter.stringListToString(roles);
    }
}
