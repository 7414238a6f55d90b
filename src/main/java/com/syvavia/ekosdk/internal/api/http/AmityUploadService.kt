package com.syvavia.ekosdk.internal.api.http

import com.elvivik.socialcloud.sdk.AmityOkHttp
import com.syvavia.ekosdk.internal.api.EkoEndpoint
import com.syvavia.rxuploadservice.RxUploadService

internal object AmityUploadService {

    /**
     * Points the upload library at the stored HTTP endpoint, with the SDK's authenticated client.
     */
    fun initService() {
        RxUploadService.init(EkoEndpoint.getHttpUrl(), AmityOkHttp.newBuilder().build())
    }
}
