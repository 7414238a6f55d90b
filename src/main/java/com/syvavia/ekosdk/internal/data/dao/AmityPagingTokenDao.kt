package com.syvavia.ekosdk.internal.data.dao

import androidx.sqlite.db.SimpleSQLiteQuery
import com.syvavia.ekosdk.internal.data.UserDatabase
import io.reactivex.Completable
import io.reactivex.Maybe

/**
 * Token tables are keyed by the query's filter columns plus pageNumber. The keys map names those
 * columns with the values stored for the query; the values are bound, never written into the SQL.
 */
interface AmityPagingTokenDao<T> {

    fun tableName(): String

    fun queryToken(query: SimpleSQLiteQuery): Maybe<T>

    fun insertToken(token: T): Completable

    fun getQueryTokenByPageNumber(primaryKeys: Map<String, Any?>, pageNumber: Int): Maybe<T> {
        val where = primaryKeys.keys.joinToString("") { "$it = ? and " }
        val args = primaryKeys.values.toList() + pageNumber
        return queryToken(SimpleSQLiteQuery("SELECT * from ${tableName()} where ${where}pageNumber = ? LIMIT 1", args.toTypedArray()))
    }

    /**
     * Deletes this query's tokens of the pages after pageNumber; 0 deletes every page.
     */
    fun deleteObsoleteQueryToken(primaryKeys: Map<String, Any?>, pageNumber: Int) {
        val where = primaryKeys.keys.joinToString("") { "$it = ? and " }
        val args = primaryKeys.values.toList() + pageNumber
        val database = UserDatabase.get()
        database.runInTransaction {
            database.compileStatement("DELETE from ${tableName()} where ${where}pageNumber > ?").use { statement ->
                SimpleSQLiteQuery.bind(statement, args.toTypedArray())
                statement.executeUpdateDelete()
            }
        }
    }
}
