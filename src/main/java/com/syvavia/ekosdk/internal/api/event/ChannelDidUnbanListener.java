/*
 * Only names v3.channel.didUnban; it keeps SocketEventListener's onEvent and does not get
 * ChannelListener's steps.
 */
package com.syvavia.ekosdk.internal.api.event;

import androidx.annotation.NonNull;

public class ChannelDidUnbanListener extends SocketEventListener{

    @NonNull
    @Override
    public String getEvent() {
        return "v3.channel.didUnban";
    }

}
