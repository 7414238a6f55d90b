/*
 * Applies the current user's reactions to one referenced object optimistically. The local store is
 * changed first, then the request goes over the socket, and a failed request undoes the local
 * change before the error reaches the subscriber. Subclasses decide how the entity is built and
 * how local state goes up and down. The base class looks up the user's existing reaction to decide
 * whether anything needs doing. concatWith fixes the local-then-remote order, and
 * Completable.defer builds the socket call only once the local step has completed.
 */
package com.elvivik.socialcloud.sdk.core.reaction

import com.elvivik.socialcloud.sdk.socket.AmitySocketException
import com.elvivik.socialcloud.sdk.socket.model.SocketRequest
import com.elvivik.socialcloud.sdk.socket.model.SocketResponse
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.ResponseConverter
import com.syvavia.ekosdk.internal.api.socket.request.AddReactionRequest
import com.syvavia.ekosdk.internal.api.socket.request.RemoveReactionRequest
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.dao.EkoReactionDao
import com.syvavia.ekosdk.internal.data.model.EkoReactionEntity
import com.syvavia.ekosdk.internal.util.EkoPreconditions
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.io.IOException

/**
 * referenceType.value is used both in the local lookup and in every request sent to the server.
 */
abstract class AmityBaseReactor(
    internal val referenceType: ReactionReferenceType,
    internal val referenceId: String
) {
    companion object {
        private val TAG = AmityBaseReactor::class.java.simpleName
    }

    /**
     * The entity built here is the one passed to the local update, the socket request and any
     * revert.
     */
    protected abstract fun createReactionFromPrimaryKeys(reactionName: String): EkoReactionEntity

    /**
     * The getter calls UserDatabase.get() on every access instead of keeping a reference.
     */
    protected val reactionDao: EkoReactionDao
        get() = UserDatabase.get().reactionDao()

    fun addReaction(reactionName: String): Completable {
        EkoPreconditions.checkValidParameter(reactionName, "reactionName")
        // isEmpty yields true only when no matching reaction is stored, so adding a reaction that
        // already exists completes without any local or remote change.
        return getMyReaction(reactionName)
            .subscribeOn(Schedulers.io())
            .isEmpty
            .flatMapCompletable { notAddedYet ->
                if (notAddedYet) {
                    val reaction = createReactionFromPrimaryKeys(reactionName)
                    // If the local increment fails, concatWith never subscribes to the remote
                    // step, so no request is sent.
                    addReactionOptimistically(reaction)
                        .concatWith(Completable.defer { incrementRemoteReaction(reaction) })
                } else {
                    Completable.complete()
                }
            }
    }

    fun removeReaction(reactionName: String): Completable {
        EkoPreconditions.checkValidParameter(reactionName, "reactionName")
        // An empty lookup makes flatMapCompletable complete at once, so removing a reaction the
        // user does not have does nothing.
        return getMyReaction(reactionName)
            .subscribeOn(Schedulers.io())
            .flatMapCompletable { removingReaction ->
                removeReactionOptimistically(removingReaction)
                    .concatWith(Completable.defer { decrementRemoteReaction(removingReaction) })
            }
    }

    /**
     * Matches on referenceId, referenceType.value and reactionName together, and both add and
     * remove branch on its result.
     */
    private fun getMyReaction(reactionName: String): Maybe<EkoReactionEntity> {
        return reactionDao.getMyReactionByReferenceIdAndReactionName(
            referenceId,
            referenceType.value,
            reactionName
        )
    }

    private fun addReactionOptimistically(reaction: EkoReactionEntity): Completable {
        return incrementLocalReaction(reaction)
    }

    private fun removeReactionOptimistically(reaction: EkoReactionEntity): Completable {
        return decrementLocalReaction(reaction)
    }

    /**
     * Each revert is the opposite local operation, so a failed add is undone with
     * decrementLocalReaction and a failed remove with incrementLocalReaction.
     */
    private fun revertOptimisticallyAddedReaction(reaction: EkoReactionEntity): Completable {
        return decrementLocalReaction(reaction)
    }

    private fun revertOptimisticallyRemovedReaction(reaction: EkoReactionEntity): Completable {
        return incrementLocalReaction(reaction)
    }

    /**
     * These two back both the optimistic step and its revert, so a rollback restores the earlier
     * state only if they are exact inverses.
     */
    protected abstract fun incrementLocalReaction(reaction: EkoReactionEntity): Completable

    protected abstract fun decrementLocalReaction(reaction: EkoReactionEntity): Completable

    /**
     * The request takes referenceId from the entity but referenceType from this reactor.
     */
    private fun incrementRemoteReaction(addingReaction: EkoReactionEntity): Completable {
        val request = AddReactionRequest(
            addingReaction.referenceId,
            referenceType.value,
            addingReaction.reactionName
        )
        // Any failure of the call triggers the local revert, after which subscribers still
        // receive the original error.
        return EkoSocket.call(Call.create(request, getResponseConverter(request))).ignoreElement().onErrorResumeNext { error ->
            revertOptimisticallyAddedReaction(addingReaction).andThen(Completable.error(error))
        }
    }

    private fun decrementRemoteReaction(removingReaction: EkoReactionEntity): Completable {
        val request = RemoveReactionRequest(
            removingReaction.referenceId,
            referenceType.value,
            removingReaction.reactionName
        )
        // Same revert-then-rethrow handling as the add path.
        return EkoSocket.call(Call.create(request, getResponseConverter(request))).ignoreElement().onErrorResumeNext { error ->
            revertOptimisticallyRemovedReaction(removingReaction).andThen(Completable.error(error))
        }
    }

    /**
     * Success gives true and never false; any other response is logged under TAG and thrown as an
     * IOException that wraps an AmitySocketException.
     */
    private fun getResponseConverter(request: SocketRequest): ResponseConverter<Boolean> {
        return object : ResponseConverter<Boolean> {
            override fun convert(response: SocketResponse): Boolean {
                if (response.isSuccess) return true
                val error = java.lang.String.format("error: request %s response: %s", request, response)
                val e: AmitySocketException = AmitySocketException.create(error, response)
                Timber.tag(TAG).e(e)
                throw IOException(e)
            }
        }
    }
}
