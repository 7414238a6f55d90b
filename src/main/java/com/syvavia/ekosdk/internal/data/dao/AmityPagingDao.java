package com.syvavia.ekosdk.internal.data.dao;

/**
 * Marks a DAO whose rows are the items of a paged query.
 */
public interface AmityPagingDao<T> {
}
