/*
 * Retrofit declaration of the session call: a POST of the device registration body with the API
 * key header. It returns the full Response, so callers can read the status code and headers and
 * not only the body.
 */
package com.syvavia.ekosdk.internal.api;

import com.syvavia.ekosdk.internal.api.http.request.RegisterDeviceRequest;
import com.syvavia.ekosdk.internal.api.http.request.RegisterDeviceResponse;

import io.reactivex.Single;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface EkoAuthApi {

    @POST("api/v3/sessions")
    Single<Response<RegisterDeviceResponse>> registerDevice(@Header("X-API-Key") String apiKey,
                                                            @Body RegisterDeviceRequest request);
}
