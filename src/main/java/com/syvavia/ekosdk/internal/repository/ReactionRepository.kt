/*
 * Builds a paged, reactive list of reactions for one reference, optionally narrowed to one
 * reaction name. getReactionCollection picks a DAO query, maps each row to AmityReaction through
 * MapToExternalModelHelper, and hands the source with an AmityReactionBoundaryCallback to
 * createRxCollectionWithBoundaryCallback from EkoObjectRepository.
 */
package com.syvavia.ekosdk.internal.repository

import androidx.annotation.WorkerThread
import androidx.paging.PagedList
import com.elvivik.socialcloud.sdk.core.reaction.AmityReaction
import com.elvivik.socialcloud.sdk.core.reaction.ReactionReferenceType
import com.syvavia.ekosdk.EkoObjectRepository
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.data.boundarycallback.AmityReactionBoundaryCallback
import com.syvavia.ekosdk.internal.data.model.EkoReactionEntity
import com.syvavia.ekosdk.internal.mapper.AmityReactionMapper
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

class ReactionRepository : EkoObjectRepository() {
    private fun getDefaultPageSize(): Int {
        return 15
    }

    fun getReactionCollection(referenceType: ReactionReferenceType, referenceId: String, reactionName:String?): Flowable<PagedList<AmityReaction>> {
        val dao = UserDatabase.get().reactionDao()
        // Null and empty names both pick the unfiltered query, so an empty name never filters by
        // name.
        val queryEvent = (if (reactionName.isNullOrEmpty()) dao.getAllByReferenceId(referenceId, referenceType.value)
        else dao.getAllByReferenceIdAndReactionName(referenceId, referenceType.value, reactionName))
                .map(MapToExternalModelHelper(this))

        // The subject goes only to the boundary callback; nothing in this class emits on it.
        val delaySubject = PublishSubject.create<Boolean>()

        val boundaryCallback = AmityReactionBoundaryCallback(referenceId, referenceType, reactionName, getDefaultPageSize(), delaySubject)
        // The boundary callback is applied as a mapping step on the source and is also passed as
        // the boundary callback.
        return createRxCollectionWithBoundaryCallback(queryEvent.map(boundaryCallback), boundaryCallback)
       
    }


    /**
     * Adapts mapToExternalModel to the androidx Function type that the DAO source's map takes.
     */
    class MapToExternalModelHelper(val repository: ReactionRepository) : androidx.arch.core.util.Function<EkoReactionEntity, AmityReaction> {
        override fun apply(input: EkoReactionEntity): AmityReaction {
            return repository.mapToExternalModel(input)
        }
    }

    @WorkerThread
    private fun mapToExternalModel(input: EkoReactionEntity): AmityReaction {
        return AmityReactionMapper().map(input)
    }
}
