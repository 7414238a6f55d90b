// Stand-in for androidx.paging:paging-rxjava2's RxPagedListBuilder, which Maven Central does not
// serve. It builds paging-common's PagedList from a DataSource.Factory and emits a new list each
// time the data source is invalidated, loading on the IO executor and notifying on the main thread.
// Lists are built on RxJava's io threads, since building waits for a first load on the IO executor.
@file:Suppress("DEPRECATION")

package androidx.paging

import androidx.arch.core.executor.ArchTaskExecutor
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class RxPagedListBuilder<Key : Any, Value : Any>(
    private val dataSourceFactory: DataSource.Factory<Key, Value>,
    private val config: PagedList.Config
) {
    private var initialLoadKey: Key? = null
    private var boundaryCallback: PagedList.BoundaryCallback<Value>? = null

    fun setInitialLoadKey(key: Key?) = apply { initialLoadKey = key }

    fun setBoundaryCallback(boundaryCallback: PagedList.BoundaryCallback<Value>?) =
        apply { this.boundaryCallback = boundaryCallback }

    fun buildFlowable(backpressureStrategy: BackpressureStrategy): Flowable<PagedList<Value>> =
        buildObservable().toFlowable(backpressureStrategy)

    fun buildObservable(): Observable<PagedList<Value>> = Observable.create { emitter ->
        val fetchExecutor = ArchTaskExecutor.getIOThreadExecutor()
        val lock = Any()
        var current: PagedList<Value>? = null
        var dataSource: DataSource<Key, Value>? = null
        lateinit var onInvalidated: DataSource.InvalidatedCallback
        val build = Runnable {
            synchronized(lock) {
                if (emitter.isDisposed) return@Runnable
                @Suppress("UNCHECKED_CAST")
                val key = (current?.lastKey as Key?) ?: initialLoadKey
                var list: PagedList<Value>
                do {
                    dataSource?.removeInvalidatedCallback(onInvalidated)
                    val source = dataSourceFactory.create()
                    source.addInvalidatedCallback(onInvalidated)
                    dataSource = source
                    list = PagedList.Builder(source, config)
                        .setNotifyExecutor(ArchTaskExecutor.getMainThreadExecutor())
                        .setFetchExecutor(fetchExecutor)
                        .setBoundaryCallback(boundaryCallback)
                        .setInitialKey(key)
                        .build()
                } while (list.isDetached)
                current = list
                if (emitter.isDisposed) dataSource?.removeInvalidatedCallback(onInvalidated) else emitter.onNext(list)
            }
        }
        onInvalidated = DataSource.InvalidatedCallback { Schedulers.io().scheduleDirect(build) }
        emitter.setCancellable { dataSource?.removeInvalidatedCallback(onInvalidated) }
        Schedulers.io().scheduleDirect(build)
    }
}
