package com.syvavia.ekosdk.internal.usecase.comment

import com.elvivik.socialcloud.sdk.social.comment.AmityComment
import com.elvivik.socialcloud.sdk.social.comment.AmityCommentSortOption
import com.syvavia.ekosdk.internal.repository.comment.CommentRepository
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction

class CommentManualQueryUseCase {

    /**
     * Follows the loaded comments. Comments created after the newest loaded one are added at their
     * sorted place once that place is reached: at once when newest come first, after the last page
     * when oldest come first. A non-null isDeleted keeps only comments with that deleted state.
     */
    fun execute(
        referenceType: String,
        referenceId: String,
        isFilterByParentId: Boolean,
        parentId: String?,
        isDeleted: Boolean?,
        sortOption: AmityCommentSortOption,
        ids: MutableList<String>,
        hasMore: Boolean
    ): Flowable<List<AmityComment>> {
        val repository = CommentRepository()
        val isOldestFirst = sortOption == AmityCommentSortOption.FIRST_CREATED
        val loaded: Flowable<List<AmityComment>> = repository.getCommentCollection(ids, sortOption).map { it.toList() }
        val comments = if (isOldestFirst && hasMore) {
            loaded
        } else {
            val newestId = if (isOldestFirst) ids.lastOrNull() else ids.firstOrNull()
            val created = repository.observeCommentAfter(referenceType, referenceId, parentId, isFilterByParentId, sortOption, newestId)
            Flowable.combineLatest(loaded, created, BiFunction<List<AmityComment>, List<AmityComment>, List<AmityComment>> { old, new ->
                if (isOldestFirst) old + new else new + old
            })
        }
        return comments.map { list -> list.filter { isDeleted == null || it.isDeleted() == isDeleted } }
    }
}
