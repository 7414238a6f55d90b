package com.elvivik.socialcloud.sdk.chat.channel

import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.syvavia.ekosdk.internal.usecase.channel.AddUsersChannelParticipationUseCase
import com.syvavia.ekosdk.internal.usecase.channel.GetChannelMemberUseCase
import com.syvavia.ekosdk.internal.usecase.channel.RemoveUsersChannelParticipationUseCase
import com.syvavia.ekosdk.internal.usecase.channel.StartReadingChannelParticipationUseCase
import com.syvavia.ekosdk.internal.usecase.channel.StopReadingChannelParticipationUseCase
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Represents membership of a channel
 */
class AmityChannelParticipation internal constructor(private val channelId: String) {

    /**
     * Gets channel member instance of a current user
     */
    fun getMyMembership(): Flowable<AmityChannelMember> {
        // The user id is read from AmityCoreClient when this method is called, not when this
        // object is created.
        return GetChannelMemberUseCase()
            .execute(channelId, AmityCoreClient.getUserId())
    }

    /**
     * Gets the collection of members in this channel.
     */
    fun getMembers(): AmityChannelMembershipQuery.Builder {
        // Returns a builder only; nothing is queried until it is built and run.
        return AmityChannelMembershipQuery.Builder(channelId)
    }

    /**
     * Query channel membership with query string such as member displayName.
     */
    fun searchMembers(keyword: String): AmityChannelMemberSearch.Builder {
        // keyword is fixed in the builder here; other search options are set on the returned
        // builder.
        return AmityChannelMemberSearch.Builder(channelId, keyword)
    }

    /**
     * Adds multiple users to the channel
     */
    fun addMembers(userIds: List<String>): Single<AmityChannel> {
        // The Single yields the channel as it stands after the users are added.
        return AddUsersChannelParticipationUseCase()
            .execute(channelId, userIds)
    }

    /**
     * Removes users from the channel
     */
    fun removeMembers(userIds: List<String>): Single<AmityChannel> {
        // The Single yields the channel as it stands after the users are removed.
        return RemoveUsersChannelParticipationUseCase()
            .execute(channelId, userIds)
    }

    /**
     * start reading the channel messages and signal the server accordingly
     */
    fun startReading() {
        // Any result of execute is discarded, so the caller gets nothing to observe for completion
        // or failure.
        StartReadingChannelParticipationUseCase()
            .execute(channelId)
    }

    /**
     * stop reading the channel messages and signal the server accordingly
     */
    fun stopReading() {
        // Like startReading, the result of execute is discarded and nothing is returned.
        StopReadingChannelParticipationUseCase()
            .execute(channelId)
    }
}
