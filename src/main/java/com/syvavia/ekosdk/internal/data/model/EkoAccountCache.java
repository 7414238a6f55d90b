/*
 * Keeps the signed-in user's id and a device id in a private SharedPreferences file named after
 * this class, exposed as reactive preferences.
 */
package com.syvavia.ekosdk.internal.data.model;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.syvavia.ekosdk.internal.util.AppContext;
import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import java.util.UUID;

public final class EkoAccountCache {

  private static final String MY_USER_ID_KEY = "MY_USER_ID_KEY";
  private static final String DEVICE_ID_KEY = "DEVICE_ID_KEY";

  private static class PreferencesHolder {

    /**
     * The holder class runs init only on first access, and class initialisation makes sure it is
     * built once, even across threads. AppContext.get() must already return a usable context by
     * then.
     */
    private static final RxSharedPreferences INSTANCE = EkoAccountCache.init();
  }

  private static RxSharedPreferences init() {
    SharedPreferences preferences =
        AppContext.get().getSharedPreferences(EkoAccountCache.class.getName(), Context.MODE_PRIVATE);
    return RxSharedPreferences.create(preferences);
  }

  public static RxSharedPreferences get() {
    return PreferencesHolder.INSTANCE;
  }

  public static Preference<String> getMyUserId() {
    return get().getString(MY_USER_ID_KEY);
  }

  public static Preference<String> getDeviceId() {
    // Until a device id is stored, the default is a new random UUID made on each call, so reads
    // can differ until setMyAccount saves one.
    return get().getString(DEVICE_ID_KEY, UUID.randomUUID().toString());
  }

  public static void setMyAccount(@NonNull String userId, @NonNull String deviceId) {
    getMyUserId().set(userId);
    getDeviceId().set(deviceId);
  }
}
