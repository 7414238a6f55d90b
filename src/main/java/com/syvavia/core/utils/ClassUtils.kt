package com.syvavia.core.utils

/**
 * "SimpleClassName.methodName" of the function that calls this one, for log tags and messages.
 */
fun getCurrentClassAndMethodNames(): String {
    val trace = Thread.currentThread().stackTrace
    val caller = trace[trace.indexOfFirst { it.methodName == "getCurrentClassAndMethodNames" } + 1]
    return "${caller.className.substringAfterLast('.')}.${caller.methodName}"
}
