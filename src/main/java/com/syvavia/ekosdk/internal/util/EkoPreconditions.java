/*
 * Validates ids, strings, lists and arrays with Guava's checkArgument, and returns the argument so
 * that a check can be used inline.
 */
package com.syvavia.ekosdk.internal.util;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.util.List;

/**
 * Argument checks that throw IllegalArgumentException naming the bad parameter.
 */
public final class EkoPreconditions {

    private EkoPreconditions() {
    }

    public static String checkValidId(String id, String name) {
        // Guava fills %s with name, so checkValidId(null, "pollId") throws
        // IllegalArgumentException with the message "pollId must not be null or empty".
        Preconditions.checkArgument(!Strings.isNullOrEmpty(id), "%s must not be null or empty", name);
        return id;
    }

    public static String checkValidParameter(String parameter, String name) {
        Preconditions.checkArgument(!Strings.isNullOrEmpty(parameter), "%s must not be null or empty", name);
        return parameter;
    }

    public static <T> List<T> checkValidParameter(List<T> parameter, String name) {
        Preconditions.checkArgument(parameter != null && !parameter.isEmpty(), "%s must not be null or empty", name);
        return parameter;
    }

    /**
     * Kotlin vararg parameters arrive here as arrays, so calling with no flag types fails.
     */
    public static <T> T[] checkValidParameter(T[] parameter, String name) {
        Preconditions.checkArgument(parameter != null && parameter.length > 0, "%s must not be null or empty", name);
        return parameter;
    }
}
