/*
 * Unbans users from a channel after validating both parameters, and turns a validation failure
 * into an errored Completable instead of throwing.
 */
package com.syvavia.ekosdk.internal.usecase.channel

import arrow.core.Either
import arrow.core.Left
import arrow.core.Right
import com.syvavia.core.utils.validation.EkoValidator
import com.syvavia.ekosdk.internal.repository.channel.ChannelModerationRepository
import io.reactivex.Completable

class UnBanUsersChannelUseCase {

    fun execute(channelId: String, userIds: List<String>): Completable {
        val validator = EkoValidator()
        // Starts as success; each handler callback overwrites it, so if both parameters fail, the
        // message for userIds is the one kept.
        var result: Either<Throwable, Unit> = Right(Unit)
        // Validate each parameter with the handler matching its type
        listOf(channelId, userIds).forEach { value ->
            when (value) {
                is String -> validator.handleString(value) { result = Left(Throwable(it.userMessage)) }
                is Long -> validator.handleLong(value) { result = Left(Throwable(it.userMessage)) }
                else -> validator.handleObject(value) { result = Left(Throwable(it.userMessage)) }
            }
        }
        // Binding result to a val lets when smart-cast it; the repository is called only when
        // validation passed, and its emitted value is dropped.
        return when (val validation = result) {
            is Either.Left -> Completable.error(validation.a)
            is Either.Right -> ChannelModerationRepository().unbanUsers(channelId, userIds)
                .ignoreElement()
        }
    }

}
