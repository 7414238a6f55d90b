package com.syvavia.ekosdk.internal.init;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.joda.time.DateTimeZone;

import java.util.TimeZone;

/**
 * Joda-Time caches the default zone, so a device time-zone change is passed on to it here.
 */
public class TimeZoneChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String timeZoneId = intent.getStringExtra("time-zone");
        TimeZone timeZone = timeZoneId != null ? TimeZone.getTimeZone(timeZoneId) : TimeZone.getDefault();
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(timeZone));
    }
}
