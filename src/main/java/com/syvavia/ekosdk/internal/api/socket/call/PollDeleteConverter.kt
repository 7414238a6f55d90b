/*
 * Decodes a deletion result and, only when it reports success, removes the poll with the
 * constructor's pollId from the local database; the DTO is returned either way.
 */
package com.syvavia.ekosdk.internal.api.socket.call

import com.elvivik.socialcloud.sdk.socket.model.SocketResponse
import com.syvavia.ekosdk.internal.api.dto.EkoDeletionDto
import com.syvavia.ekosdk.internal.data.UserDatabase

class PollDeleteConverter(private val pollId: String) : ResponseConverter<EkoDeletionDto> {
    override fun convert(response: SocketResponse): EkoDeletionDto {
        val pollDeleteDto = response.getData(EkoDeletionDto::class.java)
        if (pollDeleteDto.isSuccess) {
            UserDatabase.get().pollDao().deletePoll(pollId)
        }

        return pollDeleteDto
    }

}
