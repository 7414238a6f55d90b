/*
 * Sets up SDK-wide state. Init stores the context, chains a logging consumer into RxJava's global
 * error handler and registers a time-zone receiver. It then initializes the two databases and the
 * channel reader, in that order. initApiService is a separate entry point that init does not call;
 * it wires the push contract and the upload service.
 */
package com.syvavia.ekosdk.internal.init

import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import com.elvivik.socialcloud.sdk.push.EkoPushContractWrapper
import com.syvavia.ekosdk.internal.api.http.AmityUploadService
import com.syvavia.ekosdk.internal.data.EkoDatabase
import com.syvavia.ekosdk.internal.data.UserDatabase
import com.syvavia.ekosdk.internal.push.EkoPushContractImpl
import com.syvavia.ekosdk.internal.util.AppContext
import com.syvavia.ekosdk.internal.util.RxEko

import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

object AmityCoreSDKInitializer {
    @Synchronized
    fun init(context: Context) {
        AppContext.init(context)
        initRxJavaPlugins()
        listenToTimeZoneChanges(context)
        EkoDatabase.init(context)
        UserDatabase.init(context)
        AmityChannelReader.init()
    }

    private fun listenToTimeZoneChanges(context: Context) {
        // Registration goes through the application context, so the receiver is tied to the app
        // rather than to the passed context.
        context.applicationContext.registerReceiver(
            TimeZoneChangedReceiver(),
            IntentFilter(Intent.ACTION_TIMEZONE_CHANGED)
        )
    }

    private fun initRxJavaPlugins() {
        // The previous handler is read before it is replaced so the new handler can chain it.
        val defaultErrorHandler: Consumer<in Throwable>? = RxJavaPlugins.getErrorHandler()
        RxJavaPlugins.setErrorHandler(object : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                // The prior handler runs first; if it throws, the log consumer is skipped.
                defaultErrorHandler?.accept(t)
                RxEko.LOG_ERROR_CONSUMER.accept(t)
            }
        })
    }

    internal fun initApiService() {
        EkoPushContractWrapper.init(EkoPushContractImpl())
        AmityUploadService.initService()
    }
}
