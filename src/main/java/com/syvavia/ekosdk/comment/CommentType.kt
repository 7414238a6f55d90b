/*
 * Maps comment reference types to and from their lowercase string values.
 */
package com.syvavia.ekosdk.comment

enum class CommentType(
        val value: String
){

        POST("post"),
        CONTENT("content");

        companion object{
                /**
                 * Matching is exact and case-sensitive, and unknown values fall back to POST. For
                 * example, "content" gives CONTENT, but "CONTENT" or "video" give POST.
                 */
                fun enumOf(value: String) : CommentType{
                        return CommentType.values().find { it.value == value } ?: CommentType.POST
                }
        }


}
