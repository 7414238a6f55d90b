/*
 * Writes an info line through Timber, tagged with the class name, before passing the request on,
 * and a second line once the response returns.
 */
package com.syvavia.ekosdk.internal.api.http

import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * Logs each HTTP call's method, URL and response code.
 */
internal class AmityLoggingInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Timber.tag(TAG).i("--> %s %s", request.method(), request.url())
        // If proceed throws, only the first line is written and the exception propagates.
        val response = chain.proceed(request)
        Timber.tag(TAG).i("<-- %s %s %s", response.code(), request.method(), request.url())
        return response
    }

    companion object {
        private val TAG = AmityLoggingInterceptor::class.java.name
    }
}
