/*
 * Adapts MessageRepositoryHelper.attachDataToEkoMessage to EkoAttachObject, filling in each
 * message's sender, file and own reactions.
 */
package com.syvavia.ekosdk.internal.repository.message.helper

import com.syvavia.core.utils.EkoAttachObject
import com.syvavia.ekosdk.internal.EkoMessageEntity

internal class AttachDataToMessageHelper : EkoAttachObject<EkoMessageEntity>() {

    override fun apply(input: EkoMessageEntity): EkoMessageEntity {
        return MessageRepositoryHelper().attachDataToEkoMessage(input)
    }

}
