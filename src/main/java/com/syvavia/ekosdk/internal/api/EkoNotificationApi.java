/*
 * Retrofit calls that add or remove the device's push-notification registration. Both use the same
 * path and the API key header, and each reply is read as a raw JsonElement, not a typed model.
 */
package com.syvavia.ekosdk.internal.api;

import com.syvavia.ekosdk.internal.api.http.request.RegisterDeviceForPushNotificationRequest;
import com.syvavia.ekosdk.internal.api.http.request.UnregisterDeviceForPushNotificationRequest;
import com.google.gson.JsonElement;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface EkoNotificationApi {

    @POST("api/v1/notification")
    Single<JsonElement> registerNotificationToken(@Header("X-API-Key") String apiKey,
                                                  @Body RegisterDeviceForPushNotificationRequest request);

    @HTTP(method = "DELETE", path = "api/v1/notification", hasBody = true)
    Single<JsonElement> unregisterNotificationToken(@Header("X-API-Key") String apiKey,
                                                    @Body UnregisterDeviceForPushNotificationRequest request);
}
