package com.syvavia.ekosdk.internal.repository.poll

import com.elvivik.socialcloud.sdk.social.feed.AmityPoll
import com.elvivik.socialcloud.sdk.social.feed.AmityPollAnswer
import com.syvavia.ekosdk.EkoObjectRepository
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.socket.call.Call
import com.syvavia.ekosdk.internal.api.socket.call.PollDeleteConverter
import com.syvavia.ekosdk.internal.api.socket.call.PollQueryConverter
import com.syvavia.ekosdk.internal.api.socket.request.PollCreateRequest
import com.syvavia.ekosdk.internal.api.socket.request.PollDeleteRequest
import com.syvavia.ekosdk.internal.api.socket.request.PollUpdateRequest
import com.syvavia.ekosdk.internal.api.socket.request.PollVoteRequest
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.repository.poll.helper.PollRepositoryHelper
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

class PollRepository : EkoObjectRepository() {

    /**
     * Creates a new poll with the specified question, answers, type, and close time.
     *
     * @param question The question for the poll.
     * @param answers The list of answers for the poll.
     * @param answerType The type of the poll answers.
     * @param closedIn The closed time for the poll.
     * @return A [Single] emitting the id of the created poll.
     */
    fun createPoll(
        question: String,
        answers: List<AmityPollAnswer.Data>,
        answerType: String,
        closedIn: Long
    ): Single<String> {

        // Only TEXT answers are serialized; others are skipped without error. For example, three
        // answers with one non-TEXT send an array of two.
        val answerArray = JsonArray().apply {
            answers.forEach {
                if (it is AmityPollAnswer.Data.TEXT) {
                    val json = JsonObject().apply {
                        addProperty("dataType", it.apiKey)
                        addProperty("data", it.data)
                    }
                    add(json)
                }
            }
        }

        // The new id is read from the first poll in the reply; an empty polls list fails the
        // Single with IndexOutOfBoundsException.
        return EkoSocket.call(
            Call.create(
                PollCreateRequest(question, answerArray, answerType, closedIn),
                PollQueryConverter()
            )
        ).map { it.polls[0].pollId }
    }

    /**
     * Returns a flowable emitting the poll with the given ID.
     *
     * @param pollId The ID of the poll to retrieve.
     * @return A flowable emitting the poll with the given ID.
     */
    fun getPoll(pollId: String): Flowable<AmityPoll> {
        // Reads the local database, not the server; each stored poll emitted is mapped to the
        // public AmityPoll.
        return UserDatabase.get()
            .pollDao()
            .getPoll(pollId)
            .map(PollRepositoryHelper()::mapToExternalModel)
    }

    /**
     * Closes a poll with the given [pollId].
     *
     * @param pollId The id of the poll to close.
     * @return A Completable indicating the success or failure of the operation.
     */
    fun closePoll(pollId: String): Completable {
        // Closing is sent as an update that sets status to the CLOSED api key; the returned poll
        // is discarded.
        return EkoSocket.call(Call.create(PollUpdateRequest(pollId).apply {
            status = AmityPoll.Status.CLOSED.apiKey
        }, PollQueryConverter())).ignoreElement()
    }

    /**
     * Deletes a poll by its ID.
     *
     * @param pollId The ID of the poll to be deleted.
     * @return A completable indicating the success or failure of the operation.
     */
    fun deletePoll(pollId: String): Completable {
        // Only completion or error is kept from the delete reply.
        return EkoSocket.call(
            Call.create(
                PollDeleteRequest(pollId),
                PollDeleteConverter(pollId)
            )
        ).ignoreElement()
    }

    /**
     * Vote in a poll.
     */
    fun vote(
        pollId: String,
        answerIds: List<String>
    ): Completable {
        // answerIds are sent as given; the poll in the reply is converted but only completion is
        // reported.
        return EkoSocket.call(
            Call.create(
                PollVoteRequest(pollId, answerIds),
                PollQueryConverter()
            )
        ).ignoreElement()
    }

}
