/*
 * Declares the Room database of seven entities and one type converter, kept as a single instance
 * per process. init builds it from the application context under a lock, and get hands it out. The
 * Room implementation class fills in each abstract DAO getter and creates that DAO on first use.
 * init must run before get, because get returns null until then.
 */
package com.syvavia.ekosdk.internal.data;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.syvavia.ekosdk.internal.data.converter.EkoPushConfigStateConverter;
import com.syvavia.ekosdk.internal.data.dao.EkoAccountDao;
import com.syvavia.ekosdk.internal.data.dao.EkoApiKeyDao;
import com.syvavia.ekosdk.internal.data.dao.EkoBaiduTokenDao;
import com.syvavia.ekosdk.internal.data.dao.EkoFcmTokenDao;
import com.syvavia.ekosdk.internal.data.dao.EkoHttpUrlDao;
import com.syvavia.ekosdk.internal.data.dao.EkoPushConfigDao;
import com.syvavia.ekosdk.internal.data.dao.EkoSocketUrlDao;
import com.syvavia.ekosdk.internal.data.model.EkoAccount;
import com.syvavia.ekosdk.internal.data.model.EkoApiKey;
import com.syvavia.ekosdk.internal.data.model.EkoBaiduToken;
import com.syvavia.ekosdk.internal.data.model.EkoFcmToken;
import com.syvavia.ekosdk.internal.data.model.EkoHttpUrl;
import com.syvavia.ekosdk.internal.data.model.EkoPushConfig;
import com.syvavia.ekosdk.internal.data.model.EkoSocketUrl;

/**
 * Device-wide data that outlives a logged-in user: accounts, setup values and push tokens.
 */
@Database(entities = {
    EkoAccount.class,
    EkoApiKey.class,
    EkoHttpUrl.class,
    EkoSocketUrl.class,
    EkoFcmToken.class,
    EkoBaiduToken.class,
    EkoPushConfig.class
}, version = 1)
@TypeConverters({EkoPushConfigStateConverter.class})
public abstract class EkoDatabase extends RoomDatabase {

  // volatile lets get read the instance without locking once init has set it on another thread.
  private static volatile EkoDatabase INSTANCE;

  /**
   * Builds the database once per process; later calls keep the first instance.
   */
  public static synchronized void init(Context context) {
    if (INSTANCE == null) {
      // The application context is used so the database, which lives as long as the process, does
      // not hold a shorter-lived context such as an Activity; "eko_database" is the file name on
      // disk.
      INSTANCE = Room.databaseBuilder(context.getApplicationContext(), EkoDatabase.class, "eko_database")
          .build();
    }
  }

  public static EkoDatabase get() {
    return INSTANCE;
  }

  public abstract EkoAccountDao accountDao();

  public abstract EkoApiKeyDao apiKeyDao();

  public abstract EkoHttpUrlDao httpUrlDao();

  public abstract EkoSocketUrlDao socketUrlDao();

  public abstract EkoFcmTokenDao fcmTokenDao();

  public abstract EkoBaiduTokenDao baiduTokenDao();

  public abstract EkoPushConfigDao pushConfigDao();
}
