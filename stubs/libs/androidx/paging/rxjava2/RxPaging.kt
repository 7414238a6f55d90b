// Stand-in for androidx.paging:paging-rxjava2, which Maven Central does not serve.
// Only the members the SDK calls: PagingRx.getFlowable, the Pager.flowable extension and the
// RxRemoteMediator base, bridged to paging-common's coroutine API.
package androidx.paging.rxjava2

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.paging.RemoteMediator.InitializeAction
import io.reactivex.Flowable
import io.reactivex.Single
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.rx2.asFlowable
import kotlinx.coroutines.rx2.await

object PagingRx {
    /** The pager's stream of PagingData as a Flowable. */
    @JvmStatic
    fun <Key : Any, Value : Any> getFlowable(pager: Pager<Key, Value>): Flowable<PagingData<Value>> =
        pager.flow.conflate().asFlowable()
}

val <Key : Any, Value : Any> Pager<Key, Value>.flowable: Flowable<PagingData<Value>>
    get() = PagingRx.getFlowable(this)

/** A RemoteMediator whose load and initialize answer as Singles. */
@ExperimentalPagingApi
abstract class RxRemoteMediator<Key : Any, Value : Any> : RemoteMediator<Key, Value>() {

    abstract fun loadSingle(loadType: LoadType, state: PagingState<Key, Value>): Single<MediatorResult>

    open fun initializeSingle(): Single<InitializeAction> = Single.just(InitializeAction.LAUNCH_INITIAL_REFRESH)

    final override suspend fun load(loadType: LoadType, state: PagingState<Key, Value>): MediatorResult =
        loadSingle(loadType, state).await()

    final override suspend fun initialize(): InitializeAction = initializeSingle().await()
}
