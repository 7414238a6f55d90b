/*
 * Regional base URL constants, for use as setup's HTTP or socket endpoint.
 */
package com.elvivik.socialcloud.sdk

object AmityRegionalEndpoint {
    const val SG = "https://api.sg.chat-platform.example/"
    const val EU = "https://api.eu.chat-platform.example/"
    const val US = "https://api.us.chat-platform.example/"
}
