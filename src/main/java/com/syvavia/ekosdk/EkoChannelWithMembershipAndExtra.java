package com.syvavia.ekosdk;

import androidx.room.Embedded;

import com.syvavia.ekosdk.internal.EkoChannelEntity;
import com.syvavia.ekosdk.internal.entity.ChannelMembershipEntity;

public class EkoChannelWithMembershipAndExtra extends EkoChannelEntity {

    @Embedded(prefix = "membership_")
    private ChannelMembershipEntity channelMembership;

    @Embedded(prefix = "extra_")
    private EkoChannelExtra channelExtra;

    public ChannelMembershipEntity getChannelMembership() {
        return channelMembership;
    }

    public void setChannelMembership(ChannelMembershipEntity channelMembership) {
        this.channelMembership = channelMembership;
    }

    public EkoChannelExtra getChannelExtra() {
        return channelExtra;
    }

    public void setChannelExtra(EkoChannelExtra channelExtra) {
        this.channelExtra = channelExtra;
    }

    @Override
    public int getUnreadCount() {
        return Math.max(0, getMessageCount() - Math.max(
                channelMembership.getReadToSegment(),
                channelExtra.getLocalReadToSegment()));
    }

    @Override
    public boolean hasUnreadMention() {
        int readToSegment = Math.max(
                channelMembership.getReadToSegment(),
                channelExtra.getLocalReadToSegment());
        int lastMentionedSegment = Math.max(
                channelMembership.getLastMentionedSegment(),
                channelExtra.getLocalLastMentionedSegment());
        return readToSegment < lastMentionedSegment;
    }
}
