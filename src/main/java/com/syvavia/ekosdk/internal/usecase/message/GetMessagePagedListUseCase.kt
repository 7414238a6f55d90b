/*
 * Forwards its seven arguments, in the same order, to a new MessageRepository's PagedList query
 * and returns that Flowable; a null parentId or isDeleted passes through unchanged for the
 * repository's filters.
 */
package com.syvavia.ekosdk.internal.usecase.message

import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.chat.message.AmityMessage
import com.elvivik.socialcloud.sdk.core.AmityTags
import com.syvavia.ekosdk.internal.repository.message.MessageRepository
import io.reactivex.Flowable

internal class GetMessagePagedListUseCase {
    fun execute(
        channelId: String, stackFromEnd: Boolean, parentId: String?, isFilterByParentId: Boolean,
        isDeleted: Boolean?, includingTags: AmityTags, excludingTags: AmityTags
    ): Flowable<PagedList<AmityMessage>> {
        return MessageRepository().getMessagePagedList(
            channelId, stackFromEnd, parentId, isFilterByParentId, isDeleted, includingTags, excludingTags
        )
    }
}
