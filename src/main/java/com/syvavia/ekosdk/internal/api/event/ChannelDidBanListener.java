/*
 * Handles v3.channel.didBan by taking the first channel and first membership from the payload and
 * asking ChannelRepository to apply the ban locally. It extends SocketEventListener directly, so
 * ChannelListener's member count update and event mapping do not run for this event.
 */
package com.syvavia.ekosdk.internal.api.event;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.socket.util.EkoGson;
import com.syvavia.ekosdk.internal.api.dto.ChannelEvent;
import com.syvavia.ekosdk.internal.api.dto.EkoChannelDto;
import com.syvavia.ekosdk.internal.api.dto.EkoChannelMembershipDto;
import com.syvavia.ekosdk.internal.repository.channel.ChannelRepository;
import com.google.gson.Gson;

import io.reactivex.schedulers.Schedulers;

public class ChannelDidBanListener extends SocketEventListener{

    private final Gson gson = EkoGson.get();

    @NonNull
    @Override
    public String getEvent() {
        return "v3.channel.didBan";
    }

    @Override
    protected void onEvent(@NonNull String event, Object... args) {
        super.onEvent(event, args);
        String json = args[0].toString();
        ChannelEvent eventData = gson.fromJson(json, ChannelEvent.class);

        // Both lists must be non-empty; otherwise nothing runs beyond the base handling.
        if (eventData.getChannelDtoList() != null && !eventData.getChannelDtoList().isEmpty()
                && eventData.getChannelMembershipDtoList() != null && !eventData.getChannelMembershipDtoList().isEmpty()) {
            EkoChannelDto channelEvent = eventData.getChannelDtoList().get(0);
            EkoChannelMembershipDto membershipEvent = eventData.getChannelMembershipDtoList().get(0);
            ChannelRepository channelRepository = new ChannelRepository();
            // The user passed is the membership's user from the payload, not necessarily the
            // current user; the work runs on the io scheduler and its result is not observed.
            channelRepository.handleMembershipBanned(channelEvent.getChannelId(),membershipEvent.getUserId())
                    .subscribeOn(Schedulers.io()).subscribe();
        }
    }
}
