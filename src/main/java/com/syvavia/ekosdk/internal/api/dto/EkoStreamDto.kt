/*
 * Holds one video stream as read from server JSON, with its times from EkoObjectDto. No property
 * carries @SerializedName, so Gson matches the JSON keys to the property names.
 */
package com.syvavia.ekosdk.internal.api.dto

import com.google.gson.JsonObject

class EkoStreamDto : EkoObjectDto() {

    var streamId: String = ""

    var title: String? = null

    var description: String? = null

    var metadata: JsonObject? = null

    var isDeleted: Boolean = false

    var thumbnailFileId: String? = null

    var userId: String? = null

    var watcherData: JsonObject? = null

    var broadcasterData: JsonObject? = null

    var recordings: JsonObject? = null

    var status: String? = null

    var isReconnecting: Boolean = false

    var resolution: String? = null
}
