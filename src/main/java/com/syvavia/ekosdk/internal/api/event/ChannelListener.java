/*
 * Base for channel socket events. The final onEvent parses the first argument as a ChannelEvent
 * and passes it to onChannelEvent, which subclasses may extend by calling super.
 */
package com.syvavia.ekosdk.internal.api.event;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.util.EkoGson;
import com.syvavia.ekosdk.internal.api.dto.ChannelEvent;
import com.syvavia.ekosdk.internal.api.dto.EkoChannelDto;
import com.syvavia.ekosdk.internal.api.mapper.EkoChannelEventMapper;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.google.gson.Gson;

abstract class ChannelListener extends SocketEventListener {

    private final Gson gson = EkoGson.get();

    @Override
    protected final void onEvent(@NonNull String event, Object... args) {
        super.onEvent(event, args);
        // Only args[0] is read, and its toString is treated as the JSON body.
        String json = args[0].toString();
        ChannelEvent eventData = gson.fromJson(json, ChannelEvent.class);
        onChannelEvent(event, eventData);
    }

    void onChannelEvent(@NonNull String eventName, ChannelEvent eventData) {
        // Without a channel in the payload nothing is written; otherwise the first channel's
        // member count is stored and the whole event goes to EkoChannelEventMapper.
        if (eventData.getChannelDtoList() != null && !eventData.getChannelDtoList().isEmpty()) {
            EkoChannelDto channelEvent = eventData.getChannelDtoList().get(0);
            UserDatabase.get().channelDao().updateMemberCount(channelEvent.getChannelId() , channelEvent.getMemberCount());
            EkoChannelEventMapper.MAPPER.map(eventData);
        }
    }
}
