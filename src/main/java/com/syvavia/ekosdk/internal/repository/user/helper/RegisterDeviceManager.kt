/*
 * Registers this device for a user over HTTP and keeps the returned session. On success it also
 * records the offset between the server and device clocks. register builds the request from the
 * activated account's device id and turns failed responses into AmityException errors. It then
 * retries and stores the tokens and returned user data. awaitReconnect is separate: it waits for
 * the socket to drop and then come back.
 */
package com.syvavia.ekosdk.internal.repository.user.helper

import com.elvivik.socialcloud.sdk.AmityCoreClient
import com.elvivik.socialcloud.sdk.core.error.AmityError
import com.elvivik.socialcloud.sdk.core.error.AmityException
import com.elvivik.socialcloud.sdk.socket.util.EkoGson
import com.syvavia.ekosdk.internal.api.EkoApi
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.api.SocketConnectionEvent
import com.syvavia.ekosdk.internal.api.dto.EkoUserQueryDto
import com.syvavia.ekosdk.internal.api.http.request.RegisterDeviceRequest
import com.syvavia.ekosdk.internal.api.http.request.RegisterDeviceResponse
import com.syvavia.ekosdk.internal.api.mapper.EkoUserSingleMapper
import com.syvavia.ekosdk.internal.data.EkoDatabase
import com.syvavia.ekosdk.internal.data.model.EkoAccount
import com.github.davidmoten.rx2.RetryWhen
import com.google.gson.JsonObject

import io.reactivex.Maybe
import io.reactivex.Single

import okhttp3.Headers

import org.joda.time.DateTime

import timber.log.Timber

import java.util.concurrent.TimeUnit

internal class RegisterDeviceManager(private val userId: String, private val displayName: String?, private val authToken: String?) {

    fun register(apiKey: String): Single<RegisterDeviceResponse> {
        val accountDao = EkoDatabase.get().accountDao()
        // The account's device id goes into the request, and this same account object gets the new
        // tokens on success.
        val account = accountDao.activateAccount(userId)
        val request = RegisterDeviceRequest.create(
                userId, displayName, account.deviceId, authToken
        )
        // Failed HTTP responses become errors inside flatMap, so the retry below covers them as
        // well as network failures. It allows up to three retries with delays of 1, 1.5 and 2.25
        // seconds (capped at 10), so four attempts in all. Storing and logging come after the
        // retry, so each runs once, on the final outcome.
        return EkoApi.auth().registerDevice(apiKey, request)
                .flatMap {
                    if (!it.isSuccessful) {
                        // A null or blank error body is parsed as an empty object, which has no
                        // code and so yields AmityError.UNKNOWN.
                        val error = EkoGson.get().fromJson<JsonObject>(it.errorBody()?.string()?.takeIf { body -> body.isNotBlank() }
                                ?: "{}", JsonObject::class.java)
                        val exception: AmityException = when {
                            error.isJsonObject && error.has("code") -> {
                                // A numeric code such as 400 prints as "400", which is parsed and
                                // passed to AmityError.from.
                                val code = error.get("code").toString()
                                AmityException.create("", null, AmityError.from(Integer.parseInt(code)))
                            }
                            else -> {
                                AmityException.create("", null, AmityError.UNKNOWN)
                            }
                        }
                        Single.error(exception)
                    } else {
                        // The clock offset is only taken from successful responses.
                        cacheTimeDiff(it.headers())
                        Single.just(it.body()!!)
                    }
                }
                .retryWhen(RetryWhen.maxRetries(3).exponentialBackoff(1, 10, TimeUnit.SECONDS, 1.5).build())
                .doOnSuccess {
                    insertOrUpdate(account, it)
                }
                .doOnError {
                    Timber.e(it)
                }
    }

    private fun cacheTimeDiff(headers: Headers) {
        headers.getDate("date")?.time?.let {
            // Positive when the server clock is ahead: a server Date 2000 ms later than local time
            // gives 2000.
            val timeDiff = it - DateTime.now().millis
            AmityCoreClient.millisTimeDiff = timeDiff.toInt()
        }
    }

    /**
     * Changes the account object passed in from register, then writes it back. The response's
     * users and files go through the user mapper before the account row is updated.
     */
    private fun insertOrUpdate(account: EkoAccount, response: RegisterDeviceResponse) {
        account.refreshToken = response.refreshToken
        account.accessToken = response.accessToken

        val queryEntity = EkoUserQueryDto()
        queryEntity.users = response.users
        queryEntity.files = response.files
        EkoUserSingleMapper.MAPPER.map(queryEntity)

        EkoDatabase.get().accountDao().update(account)
    }

    /**
     * Emits the first connected event that follows a disconnected one. If the event stream ends
     * first, the Maybe completes empty.
     */
    fun awaitReconnect(): Maybe<SocketConnectionEvent> {
        return awaitDisconnected()
                .flatMap { awaitConnected() }
    }

    private fun awaitDisconnected(): Maybe<SocketConnectionEvent> {
        return EkoSocket.connectionEvent()
                .filter { !it.isConnected }
                .firstElement()
    }

    private fun awaitConnected(): Maybe<SocketConnectionEvent> {
        return EkoSocket.connectionEvent()
                .filter { it.isConnected }
                .firstElement()
    }
}
