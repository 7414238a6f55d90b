/*
 * Holds a paging token with the comment ids loaded with it.
 */
package com.syvavia.ekosdk.internal.repository.comment

class CommentLoadResult(val token: String, val ids: List<String>)
