/*
 * Gives out Retrofit service interfaces for auth, stream, chat and notification calls. Each
 * service sits in its own ApiHolder, which rebuilds it when the HTTP endpoint stored in
 * EkoEndpoint differs from the one it was last built against. A rebuild makes a Retrofit instance
 * with a new OkHttp client, an async RxJava2 call adapter and a Gson converter. Holders track the
 * endpoint separately, so each one rebuilds on its own next call.
 */
package com.syvavia.ekosdk.internal.api

import com.elvivik.socialcloud.sdk.AmityOkHttp
import com.elvivik.socialcloud.sdk.socket.util.EkoGson
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

internal object EkoApi {

    private val auth = AuthApiHolder()
    private val stream = StreamApiHolder()
    private val chat = ChatApiHolder()
    private val notification = NotificationApiHolder()

    fun auth(): EkoAuthApi {
        return auth.getApi()
    }

    fun stream(): EkoStreamApi {
        return stream.getApi()
    }

    fun chat(): EkoChatApi {
        return chat.getApi()
    }

    fun notification(): EkoNotificationApi {
        return notification.getApi()
    }

    /**
     * This getter builds a fresh Retrofit and reads the endpoint again on every access, but
     * holders only touch it inside their URL-changed branch.
     */
    private val retrofit: Retrofit
        get() = createRetrofit(EkoEndpoint.getHttpUrl())

    private fun createRetrofit(url: String): Retrofit {
        val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .client(AmityOkHttp.newBuilder().build())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
            .addConverterFactory(GsonConverterFactory.create(EkoGson.get()))
            .build()

        return retrofit
    }

    class AuthApiHolder : ApiHolder<EkoAuthApi>() {
        override var clazz = EkoAuthApi::class.java
    }

    class ChatApiHolder : ApiHolder<EkoChatApi>() {
        override var clazz = EkoChatApi::class.java
    }

    class StreamApiHolder : ApiHolder<EkoStreamApi>() {
        override var clazz = EkoStreamApi::class.java
    }

    class NotificationApiHolder : ApiHolder<EkoNotificationApi>() {
        override var clazz = EkoNotificationApi::class.java
    }

    internal abstract class ApiHolder<T> {
        private var currentHttpUrl: String = ""
        private var apiImpl: T? = null

        /**
         * Every call goes through createApi, which blocks on the database read in
         * EkoEndpoint.getHttpUrl.
         */
        fun getApi(): T {
            return createApi()
        }

        abstract var clazz: Class<T>

        // Recreates the API whenever the configured endpoint changes
        @Synchronized
        private fun createApi(): T {
            // If the endpoint moves from A to B, the next getApi records B and creates a new
            // service. Otherwise it returns the cached instance.
            if (currentHttpUrl != EkoEndpoint.getHttpUrl()) {
                currentHttpUrl = EkoEndpoint.getHttpUrl()
                apiImpl = retrofit.create(clazz)
            }

            return apiImpl!!
        }
    }
}
