/*
 * Turns a paging data source factory into an Rx Flowable that emits PagedList snapshots, with a
 * boundary callback attached. The two shorter overloads fill in defaults and delegate in a chain.
 * The first overload uses initial key 0, the second leaves placeholders off, and both end in the
 * four-argument version. That version takes its page config from the private builder helper and
 * then sets the callback and starting key.
 */
package com.syvavia.ekosdk

import androidx.paging.DataSource
import androidx.paging.PagedList
import androidx.paging.RxPagedListBuilder
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

abstract class EkoObjectRepository {

    companion object {
        /**
         * This is the key the first load starts from when the caller gives none.
         */
        const val INITIAL_LOAD_KEY_VALUE = 0
        const val DEFAULT_PAGE_SIZE = 15
    }

    /**
     * Every list built here uses pages of 15 items, and only the placeholder setting varies
     * between calls.
     */
    private fun <T : Any> createRxCollectionBuilder(factory: DataSource.Factory<Int, T>,
                                              enablePlaceholders: Boolean): RxPagedListBuilder<Int, T> {
        val config = PagedList.Config.Builder()
                .setPageSize(DEFAULT_PAGE_SIZE)
                .setEnablePlaceholders(enablePlaceholders)
                .build()
        return RxPagedListBuilder(factory, config)
    }

    fun <T : Any> createRxCollectionWithBoundaryCallback(factory: DataSource.Factory<Int, T>,
                                                   callback: PagedList.BoundaryCallback<T>): Flowable<PagedList<T>> {
        return createRxCollectionWithBoundaryCallback(factory, callback, INITIAL_LOAD_KEY_VALUE)
    }

    fun <T : Any> createRxCollectionWithBoundaryCallback(factory: DataSource.Factory<Int, T>,
                                                   callback: PagedList.BoundaryCallback<T>,
                                                   initialLoadKey: Int): Flowable<PagedList<T>> {
        return createRxCollectionWithBoundaryCallback(factory, callback, initialLoadKey, false)
    }

    fun <T : Any> createRxCollectionWithBoundaryCallback(factory: DataSource.Factory<Int, T>,
                                                   callback: PagedList.BoundaryCallback<T>,
                                                   initialLoadKey: Int,
                                                   enablePlaceholders: Boolean): Flowable<PagedList<T>> {
        // BUFFER holds every emitted PagedList while a slow subscriber catches up rather than
        // dropping any. The paging library calls the boundary callback when the list reaches an
        // end of what the factory's source holds.
        return createRxCollectionBuilder(factory, enablePlaceholders)
                .setBoundaryCallback(callback)
                .setInitialLoadKey(initialLoadKey)
                .buildFlowable(BackpressureStrategy.BUFFER)
    }

}
