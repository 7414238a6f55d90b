package com.syvavia.ekosdk.internal.api.http

import com.syvavia.ekosdk.internal.data.EkoDatabase
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the active account's access token as a bearer token; requests made before login go out
 * without it.
 */
internal class AmityAuthenticationInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val accessToken = EkoDatabase.get().accountDao().getCurrentAccountNow()?.accessToken
        val request = if (accessToken.isNullOrEmpty()) chain.request()
        else chain.request().newBuilder().header("Authorization", "Bearer $accessToken").build()
        return chain.proceed(request)
    }
}
