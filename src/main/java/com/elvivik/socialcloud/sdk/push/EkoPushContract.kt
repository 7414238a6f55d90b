package com.elvivik.socialcloud.sdk.push

import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * What a push provider module needs from the SDK: store its tokens, and see whether any user has
 * push registered.
 */
interface EkoPushContract {

    fun insertFcmToken(fcmToken: String): Completable

    fun insertBaiduApiKey(apiKey: String): Completable

    fun updateBaiduToken(token: String?, userId: String?, channelId: String?): Completable

    fun hasRegisteredConfig(): Flowable<Boolean>
}
