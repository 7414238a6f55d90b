package com.syvavia.ekosdk;

import com.elvivik.socialcloud.sdk.AmityCoreClient;
import com.syvavia.ekosdk.internal.EkoMessageEntity;
import com.syvavia.ekosdk.internal.data.EkoDatabase;
import com.syvavia.ekosdk.internal.data.UserDatabase;
import com.syvavia.ekosdk.internal.data.dao.EkoAccountDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelDao;
import com.syvavia.ekosdk.internal.data.dao.EkoChannelExtraDao;
import com.syvavia.ekosdk.internal.data.dao.EkoMessageDao;
import com.google.common.base.Objects;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

@Deprecated
class EkoChannelReader {

    private EkoChannelReader() {
    }

    private static Predicate<EkoMessageEntity> FILTER_MY_MESSAGE_OR_READING_CHANNEL = message -> {
        if (Objects.equal(message.getUserId(), AmityCoreClient.INSTANCE.getUserId())) {
            return true;
        }
        EkoChannelExtraDao extraDao = UserDatabase.get().channelExtraDao();
        EkoChannelExtra extra = extraDao.getByIdNow(message.getChannelId());
        return extra != null && Objects.equal(EkoChannelReadStatus.READING, extra.getReadStatus());
    };

    private static BiFunction<EkoMessageEntity, EkoChannelExtra, EkoChannelExtra> SET_LOCAL_READ_TO_SEGMENT_FUNCTION = (msg, extra) -> {
        extra.setLocalReadToSegment(Math.max(extra.getLocalReadToSegment(), msg.getChannelSegment()));
        return extra;
    };

    private void start() {
        EkoAccountDao accountDao = EkoDatabase.get().accountDao();
        EkoChannelDao channelDao = UserDatabase.get().channelDao();
        EkoMessageDao messageDao = UserDatabase.get().messageDao();
        EkoChannelExtraDao extraDao = UserDatabase.get().channelExtraDao();
        CompositeDisposable latestMessageDisposable = new CompositeDisposable();
        accountDao.getCurrentAccountSingle()
                .flatMapPublisher(account -> channelDao.getActiveIds(account.getUserId()))
                .distinctUntilChanged()
                .doOnNext(ids -> {
                    latestMessageDisposable.clear();
                    for (String id : ids) {
                        Flowable<EkoChannelExtra> flowable = messageDao.getLatestMessage(id)
                                .distinct(EkoMessageEntity::getChannelSegment)
                                .filter(FILTER_MY_MESSAGE_OR_READING_CHANNEL)
                                .flatMap(message -> Flowable.zip(Flowable.just(message), extraDao.getById(message.getChannelId()), SET_LOCAL_READ_TO_SEGMENT_FUNCTION));
                        latestMessageDisposable.add(flowable
                                .doOnNext(extraDao::update)
                                .subscribe());
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe();

    }

    static void init() {
        new EkoChannelReader().start();
    }
}
