package com.syvavia.ekosdk.internal.init

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

/**
 * Declared in the library's manifest, so the host creates it when the app starts: it runs the
 * SDK's local initialisation, which [com.elvivik.socialcloud.sdk.AmityCoreClient.setup] waits for.
 * It serves no content.
 */
class EkoSdkInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        AmityCoreSDKInitializer.init(context!!)
        initialized = true
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?,
                       selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?,
                        selectionArgs: Array<out String>?): Int = 0

    companion object {
        @Volatile
        private var initialized = false

        @JvmStatic
        fun isInitialized(): Boolean = initialized
    }
}
