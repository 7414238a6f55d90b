/*
 * Creates OkHttp client builders that all share one connection pool and one dispatcher, so every
 * client built from them reuses connections and request scheduling. Each builder gets a logging
 * interceptor and an authentication interceptor at the network level.
 */
package com.elvivik.socialcloud.sdk

import com.syvavia.ekosdk.internal.api.http.AmityAuthenticationInterceptor
import com.syvavia.ekosdk.internal.api.http.AmityLoggingInterceptor

import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

class AmityOkHttp {

    companion object {
        private val OK_CONNECTION_POOL = ConnectionPool()
        private val OK_DISPATCHER = Dispatcher()

        internal fun newBuilder(): OkHttpClient.Builder {
            val builder = OkHttpClient.Builder()
            builder.connectionPool(OK_CONNECTION_POOL)
            builder.dispatcher(OK_DISPATCHER)
            // Network interceptors run in the order they are added, so the logging interceptor
            // wraps the authentication interceptor.
            builder.addNetworkInterceptor(AmityLoggingInterceptor())
            builder.addNetworkInterceptor(AmityAuthenticationInterceptor())
            return builder
        }
    }
}
