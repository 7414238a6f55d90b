/*
 * StreamFunction declares no members; AmityClientConfiguration holds one.
 */
package com.syvavia.ekosdk

class StreamFunction
