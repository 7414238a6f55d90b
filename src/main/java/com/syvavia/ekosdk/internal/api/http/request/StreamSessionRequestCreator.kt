/*
 * Holds file-private key constants, one for staging and one for production.
 */
package com.syvavia.ekosdk.internal.api.http.request

private const val STAGING_SECRET_KEY = "YOUR_STAGING_PRIVATE_KEY"

private const val PROD_SECRET_KEY = "YOUR_PROD_PRIVATE_KEY"
