/*
 * Serves as the SDK's single entry point. setup validates the API key and, on the io scheduler,
 * compares the stored key and endpoints with the new ones. On any change it unregisters the device
 * before saving the new values, then starts the API service. The push and device methods wrap
 * actions in Completables that run on the io scheduler. The remaining members hand out fresh
 * builders, repositories, validators and streams, and getServerTime shifts the local clock by
 * millisTimeDiff.
 */
package com.elvivik.socialcloud.sdk

import com.elvivik.socialcloud.sdk.core.AmityGlobalBanEvent
import com.elvivik.socialcloud.sdk.core.authen.DeviceRegistration
import com.elvivik.socialcloud.sdk.core.file.AmityFileRepository
import com.elvivik.socialcloud.sdk.core.permission.AmityPermission
import com.elvivik.socialcloud.sdk.core.permission.AmityPermissionValidator
import com.elvivik.socialcloud.sdk.core.user.AmityUser
import com.elvivik.socialcloud.sdk.core.user.AmityUserNotification
import com.elvivik.socialcloud.sdk.core.user.AmityUserRepository
import com.elvivik.socialcloud.sdk.core.user.AmityUserUpdate
import com.elvivik.socialcloud.sdk.streamapi.AmityClientConfiguration
import com.syvavia.core.utils.validation.itemNotFoundException
import com.syvavia.ekosdk.StreamFunction
import com.syvavia.ekosdk.internal.api.EkoSocket
import com.syvavia.ekosdk.internal.data.EkoDatabase
import com.syvavia.ekosdk.internal.data.model.EkoAccountCache
import com.syvavia.ekosdk.internal.data.model.EkoApiKey
import com.syvavia.ekosdk.internal.data.model.EkoHttpUrl
import com.syvavia.ekosdk.internal.data.model.EkoSocketUrl
import com.syvavia.ekosdk.internal.init.AmityCoreSDKInitializer
import com.syvavia.ekosdk.internal.init.EkoSdkInitProvider
import com.syvavia.ekosdk.internal.util.EkoPreconditions

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.CompletableSubject

import org.joda.time.DateTime

import timber.log.Timber

object AmityCoreClient {

    private val TAG: String = AmityCoreClient::class.java.name

    /**
     * Offset in milliseconds added to the local clock; a positive value means the server is ahead.
     */
    internal var millisTimeDiff: Int = 0

    /**
     * For example, a local time of 12:00:00.000 with millisTimeDiff -250 gives 11:59:59.750.
     */
    internal fun getServerTime(): DateTime = DateTime.now().plusMillis(millisTimeDiff)

    fun setup(apiKey: String, httpEndpoint: String, socketEndpoint: String): Completable {
        // Before the init provider has run, the returned Completable never completes and never
        // errors, so a subscriber waits indefinitely.
        if(!EkoSdkInitProvider.isInitialized()){
            return Completable.never()
        }

        EkoPreconditions.checkValidId(apiKey, "apiKey")

        // The chain is subscribed into this subject right away, so the setup work starts even if
        // the caller never subscribes; hide() exposes it only as a Completable.
        val result = CompletableSubject.create()

        val database = EkoDatabase.get()
        val httpUrlDao = database.httpUrlDao()
        val socketUrlDao = database.socketUrlDao()
        // A blank endpoint falls back to the built-in default, which is how the single-argument
        // setup overload gets its endpoints.
        val newHttpUrl = httpEndpoint.takeIf(String::isNotBlank) ?: "https://api.chat-platform.example/"
        val newSocketUrl = socketEndpoint.takeIf(String::isNotBlank) ?: "https://api.chat-platform.example/"
        val apiKeyDao = EkoDatabase.get().apiKeyDao()
        // zip emits only when all three stored values exist. If any one is missing, the zip
        // completes empty and the doOnComplete branch stores the new values instead.
        Maybe.zip(apiKeyDao.getCurrentApiKey(), httpUrlDao.getCurrentHttpUrl(), socketUrlDao.getCurrentSocketUrl(), { first, second, third -> Triple(first, second, third) })
            .subscribeOn(Schedulers.io())
            .doOnSuccess { (currentApiKey, currentHttpUrl, currentSocketUrl) ->
                if (currentHttpUrl.httpUrl != newHttpUrl || currentSocketUrl.socketUrl != newSocketUrl || currentApiKey.apiKey != apiKey) {
                    // A difference in any one of the three values counts as a change.
                    Timber.tag(TAG).e("Setup value changed. new http url: %s new socket url: %s", newHttpUrl, newSocketUrl)
                    Timber.tag(TAG).e("deleting user database")
                    // Blocks the io thread until unregistering finishes. If it fails, the error
                    // reaches the result and the new values are not stored.
                    unregisterDevice().blockingAwait()
                    httpUrlDao.insert(EkoHttpUrl.create(newHttpUrl))
                    socketUrlDao.insert(EkoSocketUrl.create(newSocketUrl))
                    apiKeyDao.insert(EkoApiKey.create(apiKey))
                }
                // Runs whether or not the values changed.
                AmityCoreSDKInitializer.initApiService()
            }
            .doOnComplete {
                // nothing stored yet: keep the new setup values
                httpUrlDao.insert(EkoHttpUrl.create(newHttpUrl))
                socketUrlDao.insert(EkoSocketUrl.create(newSocketUrl))
                apiKeyDao.insert(EkoApiKey.create(apiKey))
                AmityCoreSDKInitializer.initApiService()
            }
            .flatMapCompletable { Completable.complete() }
            .subscribe(result)

        return result.hide()
    }

    fun setup(
        apiKey: String
    ): Completable {
        return setup(apiKey, "", "")
    }

    fun registerDeviceForPushNotification(): Completable {
        // Reads the current account and runs the registration action with it, on the io scheduler.
        return EkoDatabase.get()
            .accountDao()
            .getCurrentAccountSingle()
            .flatMapCompletable { account -> Completable.fromAction(RegisterPushAction(account)) }
            .subscribeOn(Schedulers.io())
    }

    fun unregisterDeviceForPushNotification(): Completable {
        return Completable.fromAction(UnregisterPushAction())
            .subscribeOn(Schedulers.io())
    }

    fun unregisterDeviceForPushNotification(userId: String): Completable {
        EkoPreconditions.checkValidId(userId, "userId")
        // An unknown userId fails with itemNotFoundException instead of completing silently.
        return EkoDatabase.get()
            .accountDao()
            .getByIdMaybe(userId)
            .switchIfEmpty(Maybe.error(itemNotFoundException))
            .flatMapCompletable { account ->
                Completable.fromAction(
                    UnregisterAccountPushAction(
                        account
                    )
                )
            }
            .subscribeOn(Schedulers.io())
    }

    fun registerDevice(userId: String): DeviceRegistration.Builder {
        return DeviceRegistration.Builder(userId)
    }

    fun unregisterDevice(): Completable {
        return Completable.fromAction(UnregisterDeviceAction())
            .subscribeOn(Schedulers.io())
    }

    fun getUserId(): String {
        return EkoAccountCache.getMyUserId().get()
    }

    fun updateUser(): AmityUserUpdate.Builder {
        return AmityUserUpdate.Builder(getUserId())
    }

    fun hasPermission(permission: AmityPermission): AmityPermissionValidator {
        return AmityPermissionValidator(permission)
    }

    /**
     * Each read creates a new repository and a new Flowable.
     */
    val currentUser: Flowable<AmityUser>
        get() = newUserRepository().getCurrentUser()

    fun newUserRepository(): AmityUserRepository {
        return AmityUserRepository()
    }

    fun newFileRepository(): AmityFileRepository {
        return AmityFileRepository()
    }

    val amityCoreSdkVersion: String
        get() = "5.6.0"

    fun getGlobalBanEvents(): Flowable<AmityGlobalBanEvent> {
        return EkoSocket.getGlobalBanEvents()
    }

    fun notification(): AmityUserNotification {
        return AmityUserNotification()
    }

    /**
     * Each read builds a new configuration object.
     */
    val configuration: AmityClientConfiguration
        get() = AmityClientConfiguration(StreamFunction())
}
