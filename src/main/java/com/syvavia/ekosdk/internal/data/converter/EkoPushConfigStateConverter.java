/*
 * Lets Room persist EkoPushConfig.State as its API key string and rebuilds the state through
 * fromApiKey when a row is read.
 */
package com.syvavia.ekosdk.internal.data.converter;

import androidx.room.TypeConverter;

import com.syvavia.ekosdk.internal.data.model.EkoPushConfig;

public class EkoPushConfigStateConverter {
    @TypeConverter
    public EkoPushConfig.State stringToEkoPushConfigState(String apiKey) {
        return EkoPushConfig.State.fromApiKey(apiKey);
    }

    @TypeConverter
    public String ekoPushConfigStateToString(EkoPushConfig.State state) {
        return state.getApiKey();
    }
}
