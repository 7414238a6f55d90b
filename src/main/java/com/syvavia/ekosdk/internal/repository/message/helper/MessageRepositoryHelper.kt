/*
 * Fills in an EkoMessageEntity's related data from UserDatabase and converts entities to
 * AmityMessage. attachDataToEkoMessage mutates the entity in place, running setUser, setFile and
 * setMyReactions in turn, and returns the same object.
 */
package com.syvavia.ekosdk.internal.repository.message.helper

import androidx.annotation.WorkerThread

import com.elvivik.socialcloud.sdk.chat.message.AmityMessage
import com.elvivik.socialcloud.sdk.core.reaction.ReactionReferenceType
import com.syvavia.ekosdk.internal.EkoMessageEntity
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.mapper.EkoMessageMapper
import com.syvavia.ekosdk.internal.repository.user.helper.UserRepositoryHelper

internal class MessageRepositoryHelper {

    @WorkerThread
    fun attachDataToEkoMessage(input: EkoMessageEntity): EkoMessageEntity {
        setUser(input)
        setFile(input)
        setMyReactions(input)
        return input
    }

    @WorkerThread
    fun mapToExternalModel(message:EkoMessageEntity):AmityMessage {
        return  EkoMessageMapper().map(message)
    }

    private fun setUser(message: EkoMessageEntity) {
        val userDao = UserDatabase.get().userDao()
        val sender = userDao.getByIdNow(message.userId)
        // When no user row matches userId, message.user is left as it was.
        if (sender != null) {
            message.user = sender
            message.user?.let { UserRepositoryHelper().attachDataAndMapToExternal(it) }
        }
    }

    private fun setFile(input: EkoMessageEntity) {
        // A null or empty fileId skips the lookup, and a missing file row leaves input.file
        // unchanged.
        if (!input.fileId.isNullOrEmpty()) {
            val localFile = UserDatabase.get().fileDao()
            localFile.getByIdNow(input.fileId!!)?.let { input.file = it }
        }
    }

    private fun setMyReactions(input: EkoMessageEntity) {
        val reactionDao = UserDatabase.get().reactionDao()
        // myReactions is always replaced. It becomes the names of the stored MESSAGE-type
        // reactions for this messageId, or an empty list when there are none.
        input.myReactions = reactionDao.getAllMyReactionsByReferenceTypeAndReferenceIdNow(
            ReactionReferenceType.MESSAGE.value,
            input.messageId
        )
            .map {
                it.reactionName
            }
    }

}
