package com.elvivik.socialcloud.sdk

import android.os.Looper
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import com.syvavia.ekosdk.internal.init.EkoSdkInitProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.net.ServerSocket
import java.util.concurrent.CopyOnWriteArrayList

/** Starts the server stand-in once per sandbox and the SDK against it. */
object StandIn {
    const val API_KEY = "test-api-key"

    val server: StandInServer by lazy {
        StandInServer(API_KEY).also { it.start(freePort(), freePort()) }
    }

    val httpUrl get() = "http://127.0.0.1:${server.httpPort()}/"
    val socketUrl get() = "http://127.0.0.1:${server.socketPort()}/"

    private fun freePort() = ServerSocket(0).use { it.localPort }

    /** The app's start: the host creates the manifest's init provider (Robolectric's call here). */
    fun startApp(): EkoSdkInitProvider = Robolectric.setupContentProvider(EkoSdkInitProvider::class.java)

    /**
     * The SDK's start: the init provider, setup against the stand-in, then log [userId] in; returns
     * once the stand-in sees [userId]'s socket and no longer the previous user's.
     */
    fun login(userId: String, displayName: String = userId) {
        val previous = startApp().let { runCatching { AmityCoreClient.getUserId() }.getOrNull() }
        AmityCoreClient.setup(API_KEY, httpUrl, socketUrl).await()
        AmityCoreClient.registerDevice(userId).displayName(displayName).build().submit().await()
        waitUntil { server.isConnected(userId) && (previous == null || previous == userId || !server.isConnected(previous)) }
    }
}

/** Waits for [condition], running the main looper's tasks meanwhile. */
fun waitUntil(timeoutMillis: Long = 20_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        shadowOf(Looper.getMainLooper()).idle()
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

fun Completable.await() {
    val observer = test()
    waitUntil { observer.completions() + observer.errorCount() > 0 }
    observer.assertNoErrors()
}

fun Completable.awaitError(): Throwable {
    val observer = test()
    waitUntil { observer.completions() + observer.errorCount() > 0 }
    return observer.errors().single()
}

fun <T> Single<T>.await(): T {
    val observer = test()
    waitUntil { observer.valueCount() + observer.errorCount() > 0 }
    observer.assertNoErrors()
    return observer.values().single()
}

/** The first value of the stream that matches [predicate]. */
fun <T> Flowable<T>.awaitFirst(predicate: (T) -> Boolean = { true }): T {
    val values = CopyOnWriteArrayList<T>()
    val subscriber = doOnNext { values.add(it) }.test()
    try {
        waitUntil { values.any(predicate) || subscriber.errorCount() > 0 }
        subscriber.assertNoErrors()
        return values.first(predicate)
    } finally {
        subscriber.dispose()
    }
}
