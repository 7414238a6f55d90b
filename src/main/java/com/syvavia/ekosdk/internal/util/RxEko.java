package com.syvavia.ekosdk.internal.util;

import com.elvivik.socialcloud.sdk.core.error.AmityError;
import com.syvavia.ekosdk.internal.data.EkoDatabase;
import com.syvavia.ekosdk.internal.data.model.EkoAccount;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class RxEko {

    public static final Consumer<Throwable> LOG_ERROR_CONSUMER = throwable -> Timber.e(throwable);

    /**
     * An unauthorized error means the stored session is no longer accepted: the current account is
     * deactivated, which clears the user data and closes its socket.
     */
    public static final Consumer<Throwable> CATCH_UNAUTHORIZED_ERROR_CONSUMER = throwable -> {
        if (AmityError.from(throwable).is(AmityError.UNAUTHORIZED_ERROR)) {
            EkoAccount account = EkoDatabase.get().accountDao().getCurrentAccountNow();
            if (account != null) {
                EkoDatabase.get().accountDao().deactivateAccount(account.getUserId());
            }
        }
    };

    private RxEko() {
    }
}
