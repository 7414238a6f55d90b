/*
 * Binds v3.channel.didAddUsers to the shared ChannelListener handling: member count update and
 * event mapping.
 */
package com.syvavia.ekosdk.internal.api.event;

import androidx.annotation.NonNull;

public class ChannelDidAddUsersListener extends ChannelListener {

    @NonNull
    @Override
    public String getEvent() {
        return "v3.channel.didAddUsers";
    }

}
