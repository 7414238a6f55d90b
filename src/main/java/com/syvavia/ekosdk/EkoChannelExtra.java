package com.syvavia.ekosdk;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "channel_extra")
public class EkoChannelExtra extends EkoObject {

    @Override
    public String getId() {
        return null;
    }

    @PrimaryKey
    private @NonNull
    String channelId;
    private EkoChannelReadStatus readStatus;
    private int localReadToSegment;
    private int localLastMentionedSegment;

    public EkoChannelExtra(@NonNull String channelId) {
        this.channelId = channelId;
    }

    public @NonNull
    String getChannelId() {
        return channelId;
    }

    public void setChannelId(@NonNull String channelId) {
        this.channelId = channelId;
    }

    public EkoChannelReadStatus getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(EkoChannelReadStatus readStatus) {
        this.readStatus = readStatus;
    }

    public int getLocalReadToSegment() {
        return localReadToSegment;
    }

    public void setLocalReadToSegment(int localReadToSegment) {
        this.localReadToSegment = localReadToSegment;
    }

    public int getLocalLastMentionedSegment() {
        return localLastMentionedSegment;
    }

    public void setLocalLastMentionedSegment(int localLastMentionedSegment) {
        this.localLastMentionedSegment = localLastMentionedSegment;
    }
}
