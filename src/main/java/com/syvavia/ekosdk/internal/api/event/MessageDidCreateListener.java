/*
 * Handles v3.message.didCreate after MessageListener's own handling. Using the first message in
 * the payload, it updates the current user's read marker, the mention marker and the channel's
 * message count. All three writes use that message's channelSegment.
 */
package com.syvavia.ekosdk.internal.api.event;

import androidx.annotation.NonNull;

import com.elvivik.socialcloud.sdk.AmityCoreClient;
import com.elvivik.socialcloud.sdk.socket.util.EkoGson;
import com.syvavia.ekosdk.EkoChannelExtra;
import com.syvavia.ekosdk.EkoChannelReadStatus;
import com.syvavia.ekosdk.internal.api.dto.EkoMentioneesDto;
import com.syvavia.ekosdk.internal.api.dto.EkoMessageAndUserListDto;
import com.syvavia.ekosdk.internal.api.dto.EkoMessageDto;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelExtraDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelMembershipDao;
import com.syvavia.ekosdk.message.mention.AmityMessageMentionType;
import com.google.common.base.Objects;

public class MessageDidCreateListener extends MessageListener {

    @NonNull
    @Override
    public String getEvent() {
        return "v3.message.didCreate";
    }

    @Override
    protected void onEvent(@NonNull String event, Object... args) {
        super.onEvent(event, args);
        String json = args[0].toString();
        EkoMessageAndUserListDto messageAndUserDto = EkoGson.get().fromJson(json, EkoMessageAndUserListDto.class);
        // Only the first message is used; the payload is expected to hold at least one.
        EkoMessageDto messageEvent = messageAndUserDto.getMessages().get(0);
        EkoChannelMembershipDao membershipDao = UserDatabase.get().channelMembershipDao();
        EkoChannelExtraDao channelExtraDao = UserDatabase.get().channelExtraDao();
        EkoChannelExtra channelExtra = channelExtraDao.getByIdNow(messageEvent.getChannelId());
        
        // && binds tighter than ||, so the read marker moves when the message is the user's own,
        // or when the channel's extra row exists and is in READING state.
        if (Objects.equal(AmityCoreClient.INSTANCE.getUserId(), messageEvent.getUserId())
                || channelExtra != null
                && Objects.equal(EkoChannelReadStatus.READING, channelExtra.getReadStatus())) {
            membershipDao.updateReadToSegment(messageEvent.getChannelId(), AmityCoreClient.INSTANCE.getUserId(), messageEvent.getChannelSegment());
        }
        // A channel-wide mention, or a user-id list containing the current user, sets
        // lastMentionedSegment; for example, a message at segment 17 that mentions the user writes
        // 17, and repeated matches write the same value.
        for (EkoMentioneesDto mentioneesDto : messageEvent.getMentionees()) {
            boolean isMentionChannel = AmityMessageMentionType.Companion.enumOf(mentioneesDto.getType()) == AmityMessageMentionType.CHANNEL;
            if (isMentionChannel || (mentioneesDto.getUserIds() != null && mentioneesDto.getUserIds().contains(AmityCoreClient.INSTANCE.getUserId()))) {
                membershipDao.updateLastMentionedSegment(messageEvent.getChannelId(), AmityCoreClient.INSTANCE.getUserId(), messageEvent.getChannelSegment());
            }
        }
        EkoChannelDao channelDao = UserDatabase.get().channelDao();
        // The channel's message count becomes this message's segment, so a message at segment 42
        // sets the count to 42.
        channelDao.updateMessageCount(messageEvent.getChannelId(), messageEvent.getChannelSegment());
    }

}
