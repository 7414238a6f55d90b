/*
 * Keeps one process-wide Context in a static field that init fills and get reads.
 */
package com.syvavia.ekosdk.internal.util;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Holds the application context given at SDK start.
 */
public final class AppContext {

    @SuppressLint("StaticFieldLeak")
    private static volatile Context context;

    private AppContext() {
    }

    public static void init(@NonNull Context context) {
        // Only the application context is kept, so no Activity passed in stays referenced; init
        // must run before get, or get returns null.
        AppContext.context = context.getApplicationContext();
    }

    @NonNull
    public static Context get() {
        return context;
    }
}
