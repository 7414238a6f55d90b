package com.elvivik.socialcloud.sdk.chat.channel

import com.syvavia.ekosdk.internal.usecase.channel.GetChannelUseCase
import com.syvavia.ekosdk.internal.usecase.channel.GetTotalUnreadCountChannelUseCase
import com.syvavia.ekosdk.internal.usecase.channel.JoinChannelUseCase
import com.syvavia.ekosdk.internal.usecase.channel.LeaveChannelUseCase
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/** Represents public functions of Channel */
class AmityChannelRepository {

    /**
     * Creates a channel
     *
     * @return             type selection step of the channel creator
     */
    fun createChannel(): AmityChannelCreatorTypeSelection {
        // Returns the first step of the creator; the channel type is chosen before anything is
        // created.
        return AmityChannelCreatorTypeSelection()
    }

    /**
     * Creates an instance of AmityChannelQueryBuilder and forms a query as per
     * the parameters specified.
     *
     * @return             AmityChannelQueryBuilder which helps to build a query
     */
    fun getChannels(): AmityChannelQueryBuilder {
        // Returns a builder factory; no query runs until a typed builder is built and run.
        return AmityChannelQueryBuilder()
    }

    /**
     * Gets a channel linked to the specified channelId
     *
     * @param channelId     channel id
     * @return              AmityChannel
     */
    fun getChannel(channelId: String): Flowable<AmityChannel> {
        // Flowable: may keep emitting as the channel changes, unlike joinChannel's single result.
        return GetChannelUseCase()
            .execute(channelId)
    }

    /**
     * join an existing channel
     *
     * @param channelId     channel id
     * @return              AmityChannel
     */
    fun joinChannel(channelId: String): Single<AmityChannel> {
        // Single yields the joined channel once; leaveChannel returns only completion, with no
        // channel.
        return JoinChannelUseCase()
            .execute(channelId)
    }

    /**
     * leave a channel
     *
     * @param channelId     channel id
     * @return              Completable
     */
    fun leaveChannel(channelId: String): Completable {
        return LeaveChannelUseCase()
            .execute(channelId)
    }

    /**
     * Update channel by channelId
     * @param channelId
     * @return AmityChannelWithChannelIdUpdate
     */
    fun updateChannel(channelId: String): AmityChannelWithChannelIdUpdate.Builder{
        // Returns a builder bound to channelId; no update happens until it is used.
        return AmityChannelWithChannelIdUpdate.Builder(channelId)
    }
    

    /**
     * Get unread count of channel which user is currently participant of
     */
    fun getTotalUnreadCount(): Flowable<Int> {
        // Covers only channels where the current user is a participant.
        return GetTotalUnreadCountChannelUseCase()
            .execute()
    }

    /**
     * These three only wrap channelId; each call makes a new object and none checks that the
     * channel exists.
     */
    fun membership(channelId: String) : AmityChannelParticipation {
        return AmityChannelParticipation(channelId)
    }

    fun moderation(channelId: String) : AmityChannelModeration {
        return AmityChannelModeration(channelId)
    }

    fun notification(channelId: String) : AmityChannelNotification {
        return AmityChannelNotification(channelId)
    }

}
