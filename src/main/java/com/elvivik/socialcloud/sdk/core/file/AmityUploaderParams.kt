/*
 * Contract for the extra form params and headers sent with an upload request.
 */
package com.elvivik.socialcloud.sdk.core.file

interface AmityUploaderParams {

    val uploadParams: Map<String, Any>
    val uploadHeaders: Map<String, Any>
}
