package com.syvavia.ekosdk;

/**
 * Whether the current user is reading a channel, stored by its api key.
 */
public enum EkoChannelReadStatus {

    READING("reading"),
    NOT_READING("notReading");

    private final String apiKey;

    EkoChannelReadStatus(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }

    /**
     * A null or unknown key reads as NOT_READING.
     */
    public static EkoChannelReadStatus fromApiKey(String apiKey) {
        for (EkoChannelReadStatus status : values()) {
            if (status.apiKey.equals(apiKey)) {
                return status;
            }
        }
        return NOT_READING;
    }
}
