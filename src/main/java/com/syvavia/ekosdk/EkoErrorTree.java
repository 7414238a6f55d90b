package com.syvavia.ekosdk;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elvivik.socialcloud.sdk.core.error.AmityAsyncError;

import org.reactivestreams.Subscriber;

import timber.log.Timber;

@Deprecated
class EkoErrorTree extends Timber.Tree {
    private final Subscriber<AmityAsyncError> subscriber;

    EkoErrorTree(Subscriber<AmityAsyncError> subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    protected void log(int priority, @Nullable String tag, @NonNull String message, @Nullable Throwable t) {
        if (t != null && tag != null && tag.startsWith("com.syvavia")) {
            subscriber.onNext(AmityAsyncError.from(t, message));
        }
    }
}
