// Stand-in for androidx.room:room-rxjava2, which Maven Central does not serve at a version that
// matches room-runtime 2.4.2. Only the member the generated DAOs call is here.
package androidx.room;

import androidx.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

public final class RxRoom {

    private static final Object CHANGED = new Object();

    private RxRoom() {
    }

    /**
     * Runs the query once on subscription and again whenever one of the tables changes.
     * A null result is skipped.
     */
    public static <T> Flowable<T> createFlowable(final RoomDatabase database, final boolean inTransaction,
                                                 final String[] tableNames, final Callable<T> callable) {
        Scheduler scheduler = Schedulers.from(inTransaction
                ? database.getTransactionExecutor() : database.getQueryExecutor());
        final Maybe<T> query = Maybe.fromCallable(callable);
        return changes(database, tableNames)
                .subscribeOn(scheduler)
                .unsubscribeOn(scheduler)
                .observeOn(scheduler)
                .flatMapMaybe(changed -> query);
    }

    private static Flowable<Object> changes(final RoomDatabase database, final String[] tableNames) {
        return Flowable.create(emitter -> {
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(@NonNull Set<String> tables) {
                    if (!emitter.isCancelled()) {
                        emitter.onNext(CHANGED);
                    }
                }
            };
            if (!emitter.isCancelled()) {
                database.getInvalidationTracker().addObserver(observer);
                emitter.setDisposable(Disposables.fromAction(
                        () -> database.getInvalidationTracker().removeObserver(observer)));
            }
            if (!emitter.isCancelled()) {
                emitter.onNext(CHANGED);
            }
        }, BackpressureStrategy.LATEST);
    }
}
