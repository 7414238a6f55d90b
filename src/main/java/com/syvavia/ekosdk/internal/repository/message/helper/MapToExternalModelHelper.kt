/*
 * Exposes MessageRepositoryHelper.mapToExternalModel as an androidx Function, which turns an
 * EkoMessageEntity into an AmityMessage through EkoMessageMapper.
 */
package com.syvavia.ekosdk.internal.repository.message.helper

import androidx.arch.core.util.Function

import com.elvivik.socialcloud.sdk.chat.message.AmityMessage
import com.syvavia.ekosdk.internal.EkoMessageEntity

internal class MapToExternalModelHelper : Function<EkoMessageEntity, AmityMessage> {

    override fun apply(input: EkoMessageEntity): AmityMessage {
        return MessageRepositoryHelper().mapToExternalModel(input)
    }

}
