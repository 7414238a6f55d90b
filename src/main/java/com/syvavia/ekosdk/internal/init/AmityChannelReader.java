/*
 * Moves each active channel's local read position forward as new messages arrive. start follows
 * the current account's active channel ids. For each channel it watches the latest message and
 * keeps only messages sent by the current user or in a channel being read. It then raises that
 * channel extra's localReadToSegment and writes the extra back.
 */
package com.syvavia.ekosdk.internal.init;

import com.elvivik.socialcloud.sdk.AmityCoreClient;
import com.syvavia.ekosdk.EkoChannelExtra;
import com.syvavia.ekosdk.EkoChannelReadStatus;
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

class AmityChannelReader {

  /**
   * A message from the current user always passes. Any other message passes only if the channel's
   * extra row exists and its status is READING.
   */
  private static Predicate<EkoMessageEntity> FILTER_MY_MESSAGE_OR_READING_CHANNEL =
      message -> {
        if (Objects.equal(message.getUserId(), AmityCoreClient.INSTANCE.getUserId())) { return true;}

        EkoChannelExtraDao channelExtraDao = UserDatabase.get().channelExtraDao();
        EkoChannelExtra ekoChannelExtra = channelExtraDao.getByIdNow(message.getChannelId());

        return ekoChannelExtra != null && Objects.equal(EkoChannelReadStatus.READING, ekoChannelExtra.getReadStatus());
      };

  private static BiFunction<EkoMessageEntity, EkoChannelExtra, EkoChannelExtra>
      SET_LOCAL_READ_TO_SEGMENT_FUNCTION =
      (msg, extra) -> {
        // Taking the larger value keeps the position from moving back. With a stored 5, segment 7
        // gives 7 and segment 3 keeps 5.
        extra.setLocalReadToSegment(Math.max(extra.getLocalReadToSegment(), msg.getChannelSegment()));
        return extra;
      };

  private AmityChannelReader() {
  }

  private void start() {
    EkoAccountDao accountDao = EkoDatabase.get().accountDao();
    EkoChannelDao channelDao = UserDatabase.get().channelDao();
    EkoMessageDao messageDao = UserDatabase.get().messageDao();
    EkoChannelExtraDao channelExtraDao = UserDatabase.get().channelExtraDao();

    CompositeDisposable latestMessageDisposable = new CompositeDisposable();
    accountDao.getCurrentAccountSingle()
        .flatMapPublisher(a -> channelDao.getActiveIds(a.getUserId()))
        .distinctUntilChanged()
        .doOnNext(
            ids -> {
              // Clearing first removes the watchers of channels that are no longer listed, so each
              // new id list leaves one watcher per channel.
              latestMessageDisposable.clear();
              for (String id : ids) {
                // The distinct step passes each segment number at most once for this watcher's
                // life, not only consecutive repeats. zip pairs the message with the first extra
                // emitted and then ends, so each message gives at most one update.
                Flowable<EkoChannelExtra> channelExtraFlowable =
                    messageDao
                        .getLatestMessage(id)
                        .distinct(EkoMessageEntity::getChannelSegment)
                        .filter(FILTER_MY_MESSAGE_OR_READING_CHANNEL)
                        .flatMap(
                            latestMessage ->
                                Flowable.zip(
                                    Flowable.just(latestMessage),
                                    channelExtraDao.getById(latestMessage.getChannelId()),
                                    SET_LOCAL_READ_TO_SEGMENT_FUNCTION));
                latestMessageDisposable.add(
                    channelExtraFlowable.doOnNext(channelExtraDao::update).subscribe());
              }
            })
        .subscribeOn(Schedulers.io())
        .subscribe();
  }

  static void init() {
    new AmityChannelReader().start();
  }
}
