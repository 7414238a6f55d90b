/*
 * Builds a paged source of public comment models for one reference. Rows come from the comment
 * DAO. The source holds either all comments of the reference or only those under a given parent,
 * filtered by deletion state and sorted by the chosen option. Each loaded entity then passes
 * through the attach step and then the external mapping step. The mapper relies on the sender,
 * replies and reactions being set by the attach step first.
 */
package com.syvavia.ekosdk.internal.repository.comment.helper

import androidx.paging.DataSource
import com.elvivik.socialcloud.sdk.social.comment.AmityComment
import com.elvivik.socialcloud.sdk.social.comment.AmityCommentSortOption
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.entity.CommentEntity

class EkoCommentFactory {

    fun getFactory(
            referenceId: String,
            referenceType: String,
            isFilterByParentId: Boolean,
            parentId: String?,
            isDeleted: Boolean?,
            sortOption: AmityCommentSortOption
    ): DataSource.Factory<Int, AmityComment> {
        // Both map steps apply to each loaded item and create new helpers that query the database
        // for every comment.
        return getFactoryEntity(
                referenceId = referenceId,
                referenceType = referenceType,
                isFilterByParentId = isFilterByParentId,
                parentId = parentId,
                isDeleted = isDeleted,
                sortOption = sortOption
        ).map(AttachSenderToCommentHelper()).map(MapToExternalModelHelper())
    }

    private fun getFactoryEntity(
            referenceId: String,
            referenceType: String,
            isFilterByParentId: Boolean,
            parentId: String?,
            isDeleted: Boolean?,
            sortOption: AmityCommentSortOption
    ): DataSource.Factory<Int, CommentEntity> {
        return getCommentsFactory(
                referenceId = referenceId,
                referenceType = referenceType,
                isFilterByParentId = isFilterByParentId,
                parentId = parentId,
                isDeleted = isDeleted,
                sortOption = sortOption
        )
    }

    private fun getCommentsFactory(
            referenceId: String,
            referenceType: String,
            isFilterByParentId: Boolean,
            parentId: String?,
            isDeleted: Boolean?,
            sortOption: AmityCommentSortOption
    ): DataSource.Factory<Int, CommentEntity> {
        // isFilterByParentId chooses the parent query; when it is false, parentId is ignored. A
        // null parentId or isDeleted is passed straight to the DAO.
        val factory: DataSource.Factory<Int, CommentEntity> = if (isFilterByParentId) {
            UserDatabase.get().commentDao()
                    .getAllByParentId(referenceType, referenceId, parentId, isDeleted, sortOption)
        } else {
            UserDatabase.get().commentDao()
                    .getAll(referenceType, referenceId, isDeleted, sortOption)

        }
        return factory
    }

}
