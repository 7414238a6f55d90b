/*
 * Carries the StreamFunction that a client is configured with.
 */
package com.elvivik.socialcloud.sdk.streamapi

import com.syvavia.ekosdk.StreamFunction

class AmityClientConfiguration(val streamFunction: StreamFunction)
