package co.elvivik.rxremotemediator

import androidx.sqlite.db.SimpleSQLiteQuery

/**
 * Reads the rows of one query in the order its pages stored their ids (see AmityPagingId).
 */
interface AmityPagingDao<T> {

    enum class Order { ASC, DESC }

    /**
     * Selects the rows of tableName whose primaryKeyColumnName is among the paging ids of the
     * query's stored pages, restricted by additionalPrimaryKeys, ordered by position. Column names
     * come from the caller; all values are bound.
     */
    fun generateSqlQuery(
        tableName: String,
        primaryKeyColumnName: String,
        additionalPrimaryKeys: Map<String, *>,
        queryParameters: Map<String, *>,
        nonce: Int,
        order: Order = Order.ASC
    ): SimpleSQLiteQuery {
        val where = additionalPrimaryKeys.keys.joinToString("") { " and $tableName.$it = ?" }
        val sql = "SELECT $tableName.* from $tableName, amity_paging_id, amity_query_token" +
                " where amity_paging_id.hash = ? and amity_paging_id.nonce = ?" +
                " and amity_query_token.hash = amity_paging_id.hash and amity_query_token.nonce = amity_paging_id.nonce" +
                " and amity_query_token.pageNumber = amity_paging_id.position / ${AmityPagingId.POSITIONS_PER_PAGE}" +
                " and $tableName.$primaryKeyColumnName = amity_paging_id.id$where" +
                " order by amity_paging_id.position ${order.name}"
        val args = listOf<Any?>(AmityQueryToken.hashOf(queryParameters), nonce) + additionalPrimaryKeys.values
        return SimpleSQLiteQuery(sql, args.toTypedArray())
    }
}
