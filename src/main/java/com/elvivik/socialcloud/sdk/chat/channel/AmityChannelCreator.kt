/*
 * Turns a chosen channel type and options into one creation request, returned as a Single. A
 * constructor fixes the type, the options and, depending on the overload, a channel id, a single
 * user id or the distinct flag. create() then routes on the type. Live, private, community and
 * standard channels go through createChannelByType, which picks a use case by whether a channel id
 * is present. Conversations go through createChannelConversation, which needs a user id or a
 * non-empty option.userIds. Every route builds a fresh use case instance per call, and bad input
 * comes back as an INVALID_PARAMETER error inside the Single rather than being thrown.
 */
package com.elvivik.socialcloud.sdk.chat.channel

import com.elvivik.socialcloud.sdk.core.error.AmityError
import com.elvivik.socialcloud.sdk.core.error.AmityException
import com.syvavia.ekosdk.internal.usecase.channel.CreateChannelUseCase
import com.syvavia.ekosdk.internal.usecase.channel.CreateChannelWithChannelIdUseCase
import com.syvavia.ekosdk.internal.usecase.channel.CreateConversationWithUserIdsUseCase
import io.reactivex.Single

class AmityChannelCreator {

    /**
     * Each creation type takes its apiKey from the AmityChannel.Type of the same name, so the
     * creator and the channel model share one key per type.
     */
    enum class CreationType(val apiKey: String) {
        COMMUNITY(apiKey = AmityChannel.Type.COMMUNITY.apiKey),
        STANDARD(apiKey = AmityChannel.Type.STANDARD.apiKey),
        LIVE(apiKey = AmityChannel.Type.LIVE.apiKey),
        PRIVATE(apiKey = AmityChannel.Type.PRIVATE.apiKey),
        CONVERSATION(apiKey = AmityChannel.Type.CONVERSATION.apiKey);

        companion object {
            fun fromJson(jsonValue: String): CreationType {
                // Any string that matches no apiKey falls back to COMMUNITY, so "foo" yields
                // COMMUNITY instead of an error.
                return values().firstOrNull { it.apiKey == jsonValue } ?: COMMUNITY
            }
        }
    }

    /**
     * Holds the creation type set by a constructor; create() reads it to pick the use case.
     */
    private var channelType: CreationType? = null
    private var option: ChannelCreateOption = ChannelCreateOption()
    /**
     * Set only by the channelId constructor; a null or empty value sends creation down the path
     * without an id.
     */
    private var channelId: String? = null
    private var userId: String? = null
    /**
     * Defaults to true and is read only on the CONVERSATION path; only the isDistinct constructor
     * changes it.
     */
    private var isDistinct: Boolean = true

    /**
     * Creates chat channel
     *
     * @param channelType type of channel
     * @param option options
     */
    constructor(channelType: CreationType, option: ChannelCreateOption) {
        this.channelType = channelType
        this.option = option
    }

    /**
     * Creates chat channel
     *
     * @param channelType type of channel
     * @param channelId optional channel Id
     * @param option options
     */
    constructor(channelType: CreationType, channelId: String?, option: ChannelCreateOption) {
        this.channelType = channelType
        this.channelId = channelId
        this.option = option
    }


    /**
     * Only this constructor sets userId; the isDistinct constructor carries the ids in
     * option.userIds instead.
     */
    constructor(channelType: CreationType, option: ChannelCreateOption, userId: String) {
        this.channelType = channelType
        this.option = option
        this.userId = userId
    }

    /**
     * Creates conversation chat channel
     *
     * @param channelType type of channel
     * @param option option
     */
    constructor(channelType: CreationType, isDistinct: Boolean, option: ChannelCreateOption) {
        this.channelType = channelType
        this.isDistinct = isDistinct
        this.option = option
    }

    /**
     * Each call starts a new creation through a new use case, so calling it twice sends two
     * requests with the same inputs.
     */
    fun create(): Single<AmityChannel> {
        return if (channelType != null) {
            when (channelType) {
                CreationType.LIVE -> createChannelByType(
                    channelId,
                    CreationType.LIVE,
                    option
                )
                CreationType.PRIVATE -> createChannelByType(
                    channelId,
                    CreationType.PRIVATE,
                    option
                )
                CreationType.COMMUNITY ->
                    createChannelByType(
                        channelId,
                        CreationType.COMMUNITY,
                        option
                    )
                CreationType.STANDARD ->
                    createChannelByType(
                        channelId,
                        CreationType.STANDARD,
                        option
                    )
                // Conversations ignore channelId and use the user id, the option's user list and
                // the isDistinct flag instead.
                CreationType.CONVERSATION -> {
                    createChannelConversation(isDistinct, option, userId)
                }
                else -> Single.error(
                    AmityException.create(
                        "this channel type is not supported", null, error =
                        AmityError.INVALID_PARAMETER
                    )
                )
            }
        } else {
            Single.error(
                AmityException.create(
                    "channel type must not be null", null, error =
                    AmityError.INVALID_PARAMETER
                )
            )
        }
    }

    private fun createChannelByType(
        channelId: String?, channelType: CreationType,
        option: ChannelCreateOption
    ): Single<AmityChannel> {
        // Both null and "" count as no id, so an empty channelId goes to CreateChannelUseCase
        // rather than to the with-id use case.
        return if (channelId.isNullOrEmpty()) {
            createChannel(channelType, option)
        } else {
            createChannel(channelId, channelType, option)
        }
    }

    private fun createChannelConversation(isDistinct: Boolean, option: ChannelCreateOption, userId: String?): Single<AmityChannel> {
        // A userId from the constructor takes priority over option.userIds. For example, userId
        // "u1" with option.userIds [a, b] sends only [u1].
        return if (!userId.isNullOrEmpty()) {
            // copy builds a new option whose user list is just this id; the caller's option object
            // is left as it was.
            val newOption = option.copy(userIds = listOf(userId))
            CreateConversationWithUserIdsUseCase().execute(isDistinct, newOption)
        } else if (!option.userIds.isNullOrEmpty()) {
            CreateConversationWithUserIdsUseCase().execute(isDistinct, option)
        } else {
            // Reached when neither a userId nor a non-empty option.userIds was given, so there is
            // no one to start the conversation with.
            Single.error(
                AmityException.create(
                    "user id must not be null", null, error =
                    AmityError.INVALID_PARAMETER
                )
            )
        }
    }

    /**
     * Used only when createChannelByType has a non-empty channelId to pass along with the type and
     * options.
     */
    private fun createChannel(
        channelId: String,
        creationType: CreationType,
        option: ChannelCreateOption
    ): Single<AmityChannel> {
        return CreateChannelWithChannelIdUseCase().execute(
            channelId,
            creationType,
            option
        )
    }

    private fun createChannel(creationType: CreationType, option: ChannelCreateOption): Single<AmityChannel> {
        return CreateChannelUseCase().execute(creationType, option)
    }

}
