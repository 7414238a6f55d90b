/*
 * Handles v3.channel.didMarkSeen by copying the read and mention markers from the payload's first
 * membership into the current user's local membership row for the payload's first channel. It
 * extends SocketEventListener directly, so no member count update or event mapping happens here.
 */
package com.syvavia.ekosdk.internal.api.event;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.AmityCoreClient;
import com.elvivik.socialcloud.sdk.socket.util.EkoGson;
import com.syvavia.ekosdk.internal.api.dto.ChannelEvent;
import com.syvavia.ekosdk.internal.api.dto.EkoChannelDto;
import com.syvavia.ekosdk.internal.api.dto.EkoChannelMembershipDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelMembershipDao;
import com.google.gson.Gson;

public class ChannelDidMarkSeenListener extends SocketEventListener {

    private final Gson gson = EkoGson.get();

    @NonNull
    @Override
    public String getEvent() {
        return "v3.channel.didMarkSeen";
    }

    @Override
    protected void onEvent(@NonNull String event, Object... args) {
        super.onEvent(event, args);
        String json = args[0].toString();
        ChannelEvent eventData = gson.fromJson(json, ChannelEvent.class);

        // Both the channel list and the membership list must be non-empty; otherwise nothing runs
        // beyond the base handling.
        if(eventData.getChannelDtoList() != null && !eventData.getChannelDtoList().isEmpty()
                && eventData.getChannelMembershipDtoList() != null && !eventData.getChannelMembershipDtoList().isEmpty()){
            EkoChannelDto channelEvent = eventData.getChannelDtoList().get(0);
            EkoChannelMembershipDto membershipEvent = eventData.getChannelMembershipDtoList().get(0);
            EkoChannelMembershipDao channelMembershipDao = UserDatabase.get().channelMembershipDao();
            int readToSegment = membershipEvent.getReadToSegment();
            int lastMentionedSegment = membershipEvent.getLastMentionedSegment();
            // The row written belongs to the current user, not to the membership's userId: a
            // membership with readToSegment 8 and lastMentionedSegment 5 writes 8 and 5 for the
            // current user.
            channelMembershipDao.updateReadToSegment(channelEvent.getChannelId(),AmityCoreClient.INSTANCE.getUserId(), readToSegment);
            channelMembershipDao.updateLastMentionedSegment(channelEvent.getChannelId(),AmityCoreClient.INSTANCE.getUserId(), lastMentionedSegment);
        }
    }
}
