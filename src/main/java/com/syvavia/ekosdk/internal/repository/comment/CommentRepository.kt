/*
 * Keeps comments in step between the local database and socket calls, and returns them as the
 * public AmityComment model via CommentRepositoryHelper. Creating a comment is optimistic: a
 * temporary entity and flag are stored locally and marked syncing before the server request,
 * marked failed if the request errors, and on success the related post and parent comment records
 * are refreshed. Edits, deletes and the page loaders go through EkoSocket, while observers and id
 * lookups read DAO streams. Paged collections pair a data source factory with a boundary callback
 * that fetches further pages of the page size defined here.
 */
package com.syvavia.ekosdk.internal.repository.comment

import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.core.error.AmityError
import com.elvivik.socialcloud.sdk.core.error.AmityException
import com.elvivik.socialcloud.sdk.social.comment.AmityComment
import com.elvivik.socialcloud.sdk.social.comment.AmityCommentSortOption
import com.syvavia.ekosdk.EkoObjectRepository
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.CommentDeleteConverter
import com.syvavia.ekosdk.internal.api.socket.call.CommentQueryConverter
import com.syvavia.ekosdk.internal.api.socket.call.CommentSingleConverter
import com.syvavia.ekosdk.internal.api.socket.request.CommentDeleteRequest
import com.syvavia.ekosdk.internal.api.socket.request.CommentQueryRequest
import com.syvavia.ekosdk.internal.api.socket.request.CommentUpdateRequest
import com.syvavia.ekosdk.internal.api.socket.request.CreateCommentRequest
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.boundarycallback.EkoCommentBoundaryCallback
import com.syvavia.ekosdk.internal.data.model.EkoCommentFlagEntity
import com.syvavia.ekosdk.internal.entity.CommentEntity
import com.syvavia.ekosdk.internal.repository.comment.helper.CommentRepositoryHelper
import com.syvavia.ekosdk.internal.repository.comment.helper.EkoCommentFactory
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.bson.types.ObjectId
import org.joda.time.DateTime

class CommentRepository : EkoObjectRepository() {
    /**
     * A getter, so the value is computed on each access; the paging boundary callback receives it
     * as its page size.
     */
    private val defaultPageSize: Int
        get() = 15

    fun getCommentFlag(commentId : String): Flowable<EkoCommentFlagEntity?> {
        val commentFlagDao = UserDatabase.get().commentFlagDao()
        return commentFlagDao.getByCommentId(commentId)
    }

    fun createComment(referenceType: String,
            referenceId: String,
            parentId: String?,
            commentId : String?,
            data : JsonObject?): Single<AmityComment> {
        // When no id is supplied, the temporary comment gets a freshly generated ObjectId hex
        // string. The same id is sent in the create request, so the local row and the server
        // comment share it.
        val commentEntity = createTempComment(referenceType, referenceId, parentId, commentId, data)
        val commentFlag = createTempFlag(commentEntity.commentId)
        val createCommentRequest = CreateCommentRequest(commentEntity.commentId, referenceType, referenceId, parentId, data)
        // The local insert runs on the io scheduler before the socket call is subscribed, so
        // observers see the comment in the syncing state before the server answers.
        return Single.fromCallable { insertOrUpdate(commentEntity, commentFlag, AmityComment.State.SYNCING.stateName); commentEntity }
                .subscribeOn(Schedulers.io())
                .flatMap { EkoSocket.call(Call.create(createCommentRequest, CommentSingleConverter())) }
                .onErrorResumeNext {
                    // Any upstream error, from the local insert or the socket call, leaves the
                    // local row in the failed state and is then re-emitted to the caller.
                    // deleteComment relies on this state to delete such comments only locally.
                    updateSyncState(commentEntity, AmityComment.State.FAILED.stateName)
                    Single.error(it)
                }
                .map {
                    // Runs only after the server succeeds. The count and notifications are derived
                    // from the temporary entity's reference and parent ids, while the returned
                    // model is built from the server's entity.
                    incrementCommentCount(commentEntity)
                    notifyChanges(commentEntity)
                    val repositoryHelper = CommentRepositoryHelper()
                    repositoryHelper.mapToExternalModel(repositoryHelper.attachDataToEkoComment(it))
                }
    }

    fun editComment(commentId : String, data: JsonObject?): Single<AmityComment> {
        val updateRequest = CommentUpdateRequest(commentId, data)

        // Unlike creation, editing writes nothing locally first, and related records are refreshed
        // from the entity the server returns.
        return EkoSocket.call(Call.create(updateRequest, CommentSingleConverter())).map {
            notifyChanges(it)
            val repositoryHelper = CommentRepositoryHelper()
            repositoryHelper.mapToExternalModel(repositoryHelper.attachDataToEkoComment(it))
        }
    }

    fun deleteComment(commentId: String): Completable {
        val database = UserDatabase.get()
        val localCommentStream = database.commentDao().getById(commentId)
        // Only the first emission of the local row is used, so the decision reflects the comment's
        // sync state at the time of the call.
        return localCommentStream.firstOrError().subscribeOn(Schedulers.io())
                .flatMapCompletable {
                    // Comments that never reached the server are only removed locally
                    if (it.syncState == AmityComment.State.FAILED.stateName) {
                        database.commentDao().delete(it)
                        Completable.complete()
                    } else {
                        // The converter's result is discarded; only success or failure reaches the
                        // caller.
                        EkoSocket.call(Call.create(CommentDeleteRequest(commentId), CommentDeleteConverter(commentId))).ignoreElement()
                    }
                }
    }

    fun getCommentCollection(referenceId: String,
                             referenceType: String,
                             isFilterByParentId: Boolean,
                             parentId: String?,
                             isDeleted: Boolean?,
                             sortOption: AmityCommentSortOption): Flowable<PagedList<AmityComment>> {
        val factory = EkoCommentFactory()
                .getFactory(referenceId, referenceType, isFilterByParentId, parentId, isDeleted, sortOption)
        // A new subject is created for each collection and shared only with that collection's
        // boundary callback.
        val delaySubject = PublishSubject.create<Boolean>()
        val boundaryCallback = EkoCommentBoundaryCallback(referenceId, referenceType, isFilterByParentId, parentId, isDeleted, sortOption, defaultPageSize, delaySubject)
        // The same boundary callback instance is passed to factory.map and used as the paging
        // boundary callback.
        return createRxCollectionWithBoundaryCallback(factory.map(boundaryCallback), boundaryCallback)
    }

    fun getLatestComment(referenceId: String,
                         referenceType: String,
                         isFilterByParentId: Boolean): Single<AmityComment> {
        // Asks for LAST_CREATED order with parentId null and isDeleted false, so deleted comments
        // are excluded.
        val option = CommentQueryRequest.CommentQueryRequestOptions(null, null, 1, null, "pagination", null)
        val request = CommentQueryRequest(referenceId, referenceType, isFilterByParentId, null, false, AmityCommentSortOption.LAST_CREATED.apiKey, option)
        return EkoSocket.call(Call.create(request, CommentQueryConverter())).flatMap {
            // An empty server page becomes an ITEM_NOT_FOUND error, not an empty result.
            if (it.comments.isEmpty()) {
                Single.error(AmityException.create("item not found", null, AmityError.ITEM_NOT_FOUND))
            } else {
                // Only the id is taken from the response, and the comment is read from the local
                // database by that id, so the returned model is built from the stored entity.
                val queryComment = UserDatabase.get().commentDao().getByCommentIdNow(it.comments.first().commentId);
                val repositoryHelper = CommentRepositoryHelper()
                val comment = repositoryHelper.mapToExternalModel(repositoryHelper.attachDataToEkoComment(queryComment))
                Single.just(comment)
            }
        }
    }

    fun observeCommentAfter(referenceType: String,
                            referenceId: String,
                            parentId: String?,
                            isFilterByParentId: Boolean,
                            sortOption: AmityCommentSortOption, offsetCommentId: String?): Flowable<List<AmityComment>> {
        return UserDatabase.get().commentDao().observeCommentAfter(referenceType, referenceId, parentId, isFilterByParentId, sortOption, offsetCommentId).map { comments ->
            val repositoryHelper = CommentRepositoryHelper()
            comments.map { repositoryHelper.mapToExternalModel(repositoryHelper.attachDataToEkoComment(it)) }
        }
    }

    /**
     * Continues pagination from a server token, with no sort key. A missing next token is replaced
     * by an empty string.
     */
    fun loadComments(referenceId: String,
                     referenceType: String,
                     isFilterByParentId: Boolean,
                     parentId: String?,
                     isDeleted: Boolean?,
                     token: String): Single<CommentLoadResult> {
        val option = CommentQueryRequest.CommentQueryRequestOptions()
        option.type = "pagination"
        option.token = token
        val request = CommentQueryRequest(referenceId, referenceType, isFilterByParentId, parentId, isDeleted, null, option)
        return EkoSocket.call(Call.create(request, CommentQueryConverter())).map {
            CommentLoadResult(it.token?.next ?: "", it.comments.map { it.commentId })
        }
    }

    /**
     * Starts at skip 0 with the caller's limit and sort key, and sends no token. It returns the
     * next token and ids in the same shape as loadComments.
     */
    fun loadFirstPageComments(referenceType: String,
                              referenceId: String,
                              isFilterByParentId: Boolean,
                              parentId: String?,
                              isDeleted: Boolean?,
                              sortOption: AmityCommentSortOption,
                              limit: Int): Single<CommentLoadResult> {
        val option = CommentQueryRequest.CommentQueryRequestOptions()
        option.skip = 0
        option.limit = limit
        option.type = "pagination"
        val request = CommentQueryRequest(referenceId, referenceType, isFilterByParentId, parentId, isDeleted, sortOption.apiKey, option)
        return EkoSocket.call(Call.create(request, CommentQueryConverter()))
                .map {
                    CommentLoadResult(it.token?.next ?: "", it.comments.map { it.commentId })
                }
    }

    /**
     * Delegates to the DAO synchronously on the caller's thread, with no server call.
     */
    fun markDeletedAfterCommentId(commentId: String) {
        UserDatabase.get().commentDao().markAllDeletedAfterCommentId(commentId)
    }

    fun markDeletedBeforeCommentId(commentId: String) {
        UserDatabase.get().commentDao().markAllDeletedBeforeCommentId(commentId)
    }

    /**
     * Ids and sort order are passed to the DAO, and each emitted list of entities is converted to
     * public models in the order the DAO returns them.
     */
    fun getCommentCollection(ids: MutableList<String>, sortOption: AmityCommentSortOption): Flowable<MutableList<AmityComment>> {
        return UserDatabase.get().commentDao()
                .getAllByIds(ids, sortOption).map { entities ->
                    val list = mutableListOf<AmityComment>()
                    entities.forEach {
                        val repositoryHelper = CommentRepositoryHelper()
                        list.add(repositoryHelper.mapToExternalModel(repositoryHelper.attachDataToEkoComment(it)))
                    }
                    list
                }
    }

    private fun createTempComment(referenceType: String,
            referenceId: String,
            parentId: String?,
            commentId: String?,
            data: JsonObject?): CommentEntity {
        // For example, null or whitespace-only input such as "  " produces a new id, while "abc"
        // is kept as given.
        val commentId = if (commentId.isNullOrBlank()) ObjectId.get().toHexString() else commentId
        val now = DateTime()
        // The entity is built in the CREATED state, and createdAt and updatedAt both get the same
        // timestamp. insertOrUpdate moves it to syncing straight after the insert.
        return CommentEntity(commentId, referenceType, referenceId, AmityCoreClient.getUserId(), parentId, null, null, data, null, null, null, null, 0, null, now, AmityComment.State.CREATED.stateName).apply {
            createdAt = now
            updatedAt = now
        }
    }

    private fun createTempFlag(commentId : String): EkoCommentFlagEntity {
        val commentFlag = EkoCommentFlagEntity()
        commentFlag.commentId = commentId
        return commentFlag
    }

    /**
     * Three separate writes in order: comment insert, flag insert, then a state update. They are
     * not wrapped in a transaction here.
     */
    private fun insertOrUpdate(comment: CommentEntity, flag: EkoCommentFlagEntity, syncState: String) {
        val commentDao = UserDatabase.get().commentDao()
        val commentFlagDao = UserDatabase.get().commentFlagDao()
        commentDao.insert(comment)
        commentFlagDao.insert(flag)
        updateSyncState(comment, syncState)
    }

    /**
     * Mutates the passed entity as well as the stored row, so the caller's object carries the new
     * state afterward.
     */
    private fun updateSyncState(comment: CommentEntity, syncState: String) {
        val commentDao = UserDatabase.get().commentDao()
        comment.syncState = syncState
        commentDao.update(comment)
    }

    private fun notifyChanges(comment: CommentEntity) {
        // The non-null assertions throw if the entity lacks a reference type or id. Post
        // references refresh both the post and the parent comment, and every other reference
        // refreshes only the parent.
        when (AmityComment.Reference.from(comment.referenceType!!, comment.referenceId!!)) {
            is AmityComment.Reference.POST -> {
                updatePost(comment)
                updateParentComment(comment)
            }
            else -> {
                updateParentComment(comment)
            }
        }
    }

    private fun incrementCommentCount(comment: CommentEntity) {
        val postDao = UserDatabase.get().postDao()
        // Passes the comment's referenceId to the post DAO whatever the reference type is.
        postDao.incrementCommentCount(comment.referenceId)
    }

    private fun updatePost(comment: CommentEntity) {
        val postDao = UserDatabase.get().postDao()
        postDao.updatePost(comment.referenceId)
    }

    private fun updateParentComment(comment: CommentEntity) {
        // Top-level comments have no parentId, so no parent refresh happens for them.
        if (comment.parentId != null) {
            val commentDao = UserDatabase.get().commentDao()
            commentDao.updateComment(comment.parentId!!)
        }
    }
}
