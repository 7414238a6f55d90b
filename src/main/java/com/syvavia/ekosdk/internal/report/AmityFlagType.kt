/*
 * Lists report reasons with their API strings and looks one up by string.
 */
package com.syvavia.ekosdk.internal.report

enum class AmityFlagType(val value: String) {
    SPAM("spam"),
    HATE_SPEECH("hate_speech");

    var apiKey: String = value

    companion object {
        fun mapTypeByValue(value: String): AmityFlagType {
            for (flagType in values()) {
                if (flagType.apiKey == value) {
                    return flagType
                }
            }
            // Any string that matches no apiKey falls back to SPAM instead of failing.
            return SPAM
        }
    }
}
