/*
 * Handles v3.channel.didCreate with the shared ChannelListener steps, then seeds the current
 * user's read and mention markers for the new channel.
 */
package com.syvavia.ekosdk.internal.api.event;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.AmityCoreClient;
import com.syvavia.ekosdk.internal.api.dto.ChannelEvent;
import com.syvavia.ekosdk.internal.api.dto.EkoChannelDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelMembershipDao;

public class ChannelDidCreateListener extends ChannelListener {

    @NonNull
    @Override
    public String getEvent() {
        return "v3.channel.didCreate";
    }

    @Override
    void onChannelEvent(@NonNull String eventName, ChannelEvent eventData) {
        // The base call runs first, so member count and mapping are written before the markers.
        super.onChannelEvent(eventName, eventData);

        if (eventData.getChannelDtoList() != null && !eventData.getChannelDtoList().isEmpty()) {
            EkoChannelDto channelEvent = eventData.getChannelDtoList().get(0);
            EkoChannelMembershipDao channelMembershipDao = UserDatabase.get().channelMembershipDao();
            // Both markers take the channel's message count: a channel created with 3 messages
            // gets readToSegment 3 and lastMentionedSegment 3 for the current user.
            int readToSegment = channelEvent.getMessageCount();
            int lastMentionedSegment = channelEvent.getMessageCount();
            channelMembershipDao.updateReadToSegment(channelEvent.getChannelId(),AmityCoreClient.INSTANCE.getUserId(), readToSegment);
            channelMembershipDao.updateLastMentionedSegment(channelEvent.getChannelId(),AmityCoreClient.INSTANCE.getUserId(), lastMentionedSegment);
        }
    }
}
