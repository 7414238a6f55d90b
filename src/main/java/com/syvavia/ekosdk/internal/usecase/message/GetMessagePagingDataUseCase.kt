/*
 * Forwards its arguments to a new MessageRepository's Paging 3 message query and returns the
 * PagingData stream. The parameters are named includingTag and excludingTag here but feed the
 * repository's includingTags and excludingTags in the same order.
 */
package com.syvavia.ekosdk.internal.usecase.message

import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagingData
import com.elvivik.socialcloud.sdk.chat.message.AmityMessage
import com.elvivik.socialcloud.sdk.core.AmityTags
import com.syvavia.ekosdk.internal.repository.message.MessageRepository
import io.reactivex.Flowable

internal class GetMessagePagingDataUseCase {
    @ExperimentalPagingApi
    fun execute(
        channelId: String, parentId: String?, includingTag: AmityTags, excludingTag: AmityTags,
        isFilterByParentId: Boolean, isDeleted: Boolean?, stackFromEnd: Boolean
    ): Flowable<PagingData<AmityMessage>> {
        return MessageRepository().getMessagePagingData(
            channelId, parentId, includingTag, excludingTag, isFilterByParentId, isDeleted, stackFromEnd
        )
    }
}
