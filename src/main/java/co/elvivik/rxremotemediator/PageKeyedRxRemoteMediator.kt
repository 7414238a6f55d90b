package co.elvivik.rxremotemediator

import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.rxjava2.RxRemoteMediator
import io.reactivex.Single

/**
 * Loads a server query page by page: the first page on refresh, then each next page from the
 * cursor of the last stored one. Every page is stored as an AmityQueryToken and its ids as
 * AmityPagingIds; a page replaces the ids stored at its positions and after, and a refresh drops
 * the later pages.
 */
@ExperimentalPagingApi
abstract class PageKeyedRxRemoteMediator<ENTITY : Any, TOKEN : AmityQueryToken>(
    private val nonce: Int,
    private val queryParameters: Map<String, Any?>,
    private val tokenDao: AmityQueryTokenDao
) : RxRemoteMediator<Int, ENTITY>() {

    private val hash = AmityQueryToken.hashOf(queryParameters)

    abstract fun fetchFirstPage(pageSize: Int): Single<TOKEN>

    abstract fun fetch(token: String): Single<TOKEN>

    abstract fun stackFromEnd(): Boolean

    override fun loadSingle(loadType: LoadType, state: PagingState<Int, ENTITY>): Single<MediatorResult> {
        val loadMore = if (stackFromEnd()) LoadType.PREPEND else LoadType.APPEND
        val result: Single<MediatorResult> = when (loadType) {
            LoadType.REFRESH -> fetchFirstPage(state.config.pageSize).flatMap { save(it, 1) }
            loadMore -> tokenDao.getLastQueryToken(hash, nonce)
                .filter { it.next != null }
                .flatMapSingleElement { last -> fetch(last.next!!).flatMap { save(it, last.pageNumber + 1) } }
                .toSingle(MediatorResult.Success(endOfPaginationReached = true))
            else -> Single.just(MediatorResult.Success(endOfPaginationReached = true))
        }
        return result.onErrorReturn { MediatorResult.Error(it) }
    }

    private fun save(token: TOKEN, pageNumber: Int): Single<MediatorResult> {
        token.hash = hash
        token.nonce = nonce
        token.pageNumber = pageNumber
        val pagingIds = token.ids.mapIndexed { index, id -> AmityPagingId(hash, nonce, pageNumber * AmityPagingId.POSITIONS_PER_PAGE + index, id) }
        return tokenDao.insertToken(token)
            .andThen(tokenDao.deleteAfterPageNumber(pageNumber, nonce, hash))
            .andThen(tokenDao.deletePagingIdsFrom(pageNumber * AmityPagingId.POSITIONS_PER_PAGE, nonce, hash))
            .andThen(tokenDao.insertPagingIds(pagingIds))
            .toSingleDefault(MediatorResult.Success(endOfPaginationReached = token.next == null))
    }
}
