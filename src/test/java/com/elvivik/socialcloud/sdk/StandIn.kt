package com.elvivik.socialcloud.sdk

import android.os.Looper
import androidx.paging.ExperimentalPagingApi
import androidx.paging.PagedList
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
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

/** The first list of the paged stream, without its placeholders, that matches [predicate]. */
fun <T : Any> Flowable<PagedList<T>>.awaitList(predicate: (List<T>) -> Boolean): List<T> =
    map { list -> list.filterNotNull() }.awaitFirst(predicate)

/** Presents each PagingData of the stream, as a list view would, until its items match [predicate]. */
@OptIn(ExperimentalPagingApi::class)
fun <T : Any> Flowable<PagingData<T>>.awaitItems(predicate: (List<T>) -> Boolean): List<T> {
    val presenter = object : PagingDataPresenter<T>(Dispatchers.Unconfined) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {}
    }
    val data = observeOn(AndroidSchedulers.mainThread())
        .subscribe { CoroutineScope(Dispatchers.Unconfined).launch { presenter.collectFrom(it) } }
    try {
        waitUntil { predicate(presenter.snapshot().items) }
        return presenter.snapshot().items
    } finally {
        data.dispose()
    }
}
