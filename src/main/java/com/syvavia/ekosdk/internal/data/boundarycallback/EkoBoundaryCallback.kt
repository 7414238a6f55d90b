package com.syvavia.ekosdk.internal.data.boundarycallback

import androidx.paging.PagedList
import com.syvavia.core.utils.getCurrentClassAndMethodNames
import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Base of the boundary callbacks that load server pages into the local tables: [onFirstLoaded]
 * asks for the first page, and each page request is subscribed with the callback itself, which
 * logs a failed request.
 */
abstract class EkoBoundaryCallback<T : Any>(val pageSize: Int) : PagedList.BoundaryCallback<T>(), CompletableObserver {

    abstract fun onFirstLoaded()

    override fun onSubscribe(d: Disposable) {
    }

    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        Timber.tag(getCurrentClassAndMethodNames()).e(e)
    }
}
