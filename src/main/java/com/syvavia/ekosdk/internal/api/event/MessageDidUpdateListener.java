/*
 * Names the socket event for updated messages; all other behavior is inherited from
 * MessageListener.
 */
package com.syvavia.ekosdk.internal.api.event;

import androidx.annotation.NonNull;

public class MessageDidUpdateListener extends MessageListener {

    @NonNull
    @Override
    public String getEvent() {
        return "v3.message.didUpdate";
    }
}
