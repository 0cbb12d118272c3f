/*
 * Drives a live room screen. It fetches comments, banner, gifts, follow status, fan info, clock-in
 * and Q&A data from the repository and passes each result to the LiveRoomView. It also subscribes
 * to push channels for room messages, gifts, Q&A events and teacher replies, and checks each
 * message against the current room and period before forwarding it. Shared state ties these paths
 * together: sequenceNos removes duplicate incoming comments, unreadCount drives the unread badge,
 * two gift queues hold gifts for the view to play, and exposureTrackId pairs each banner exposure
 * start with its finish. Most request fields hold the latest call, so repeating a request cancels
 * the earlier one; onDestroyView and onDestroy release the rest.
 */
package live.room;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import app.live.SyncLinkedQueue;

import app.live2.LiveSubscriptions;

import app.banner3.BannerRepository;

import app.base.arch.ApiResultException;
import app.base.arch.ResultObserver;

import app.user.UserHelper;

import app.util.MmkvUtils;
import app.util.ToastUtil;

import com.nortevio.logutil.Logger;

import com.google.gson.Gson;
import com.hyphenate.im.R;
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity;
import com.sina.ggt.httpprovider.data.AskAndAnswerBean;
import com.sina.ggt.httpprovider.data.AskAndAnswerRequest;
import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.httpprovider.data.DoQuestionRequest;
import com.sina.ggt.httpprovider.data.FansInfo;
import com.sina.ggt.httpprovider.data.NewLiveComment;
import com.sina.ggt.httpprovider.data.NewLiveRoom;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.TextImageJson;
import com.sina.ggt.httpprovider.data.gift.Gift;
import com.sina.ggt.httpprovider.data.headline.AskAndAnswerInfo;
import com.sina.ggt.httpprovider.data.headline.AskAndAnswerTeacherInfo;
import com.sina.ggt.httpprovider.data.live.ClockInData;
import com.sina.ggt.mqttprovider.common.CommonSubscription;
import com.sina.ggt.mqttprovider.common.IMessageListener;
import com.sina.ggt.mqttprovider.data.MqResult;
import com.sina.ggt.mqttprovider.launcher.LauncherConnectionApi;
import com.sina.ggt.mqttprovider.listener.LiveRoomMessageListener;
import com.sina.ggt.mqttprovider.live.LiveSubscription;
import com.sina.ggt.mqttprovider.newlive.NewLiveConnectionApi;
import com.sina.ggt.sensorsdata.BannerTrackEventKt;

import io.reactivex.disposables.Disposable;

import java.util.HashSet;
import java.util.List;

import newstock.IntegralTaskRepository;

import app.text.StringUtils;

import rx.Subscription;

import app.live5.LiveRoomRepository;

import presenter.BasePresenter2;

import subscriber.ApiSubscriber;

public class LiveRoomPresenter extends BasePresenter2<LiveRoomRepository, LiveRoomView> {

    /**
     * Number of comments counted since the last resetUnread. addComment raises it through
     * increaseUnread, and showUnreadTip reads it to decide whether to show the badge.
     */
    public int unreadCount = 0;

    /**
     * Chooses which fetch loadComments uses; true selects the reverse endpoint. Only switchOrder
     * changes it, and a change triggers a reload.
     */
    public boolean reverseOrder = false;
    public Subscription attentionSubscription;
    public LiveSubscription roomSubscription;
    public Subscription clockInSubscription;
    /**
     * Sequence numbers of comments already appended from the room channel. addComment drops any
     * comment whose number is already here, so a redelivered message is shown once.
     */
    public HashSet<Long> sequenceNos = new HashSet<>();
    /**
     * Gifts from other users that are waiting to be played. The view reads this queue through
     * getGiftQueue.
     */
    public SyncLinkedQueue<Gift> giftQueue = new SyncLinkedQueue<>();
    /**
     * Holds only the received gifts that have a non-empty gift effect. pollEffectGift removes them
     * one at a time.
     */
    public SyncLinkedQueue<Gift> effectGiftQueue = new SyncLinkedQueue<>();
    public Subscription giftSubscription;
    public Subscription bannerSubscription;
    public IntegralTaskRepository clockInCounter = new IntegralTaskRepository();
    public Subscription thumbUpSubscription;
    public CommonSubscription teacherReplySubscription = null;
    public CommonSubscription askAndAnswerSubscription = null;
    public Disposable askListDisposable = null;
    public Disposable questionDisposable = null;


    public Gson gson = new Gson();

    /**
     * Set by trackBannerExposure and passed to trackBannerFinished, so each exposure end is
     * reported against the start it belongs to. It stays empty until a banner exposure has been
     * tracked.
     */
    public String exposureTrackId = "";

    public LiveRoomPresenter(LiveRoomRepository model, LiveRoomView view) {
        super(model, view);
    }

    /**
     * 点赞
     */
    public void thumbUp(NewLiveRoom liveRoom) {
        // Users who are not logged in are ignored, and no request is made for them.
        if (!UserHelper.getInstance().isLogin()) {
            return;
        }
        // Cancels any thumb-up still in flight, so only the latest tap's request stays subscribed.
        // The response body is never used.
        unsubscribeQuietly(thumbUpSubscription);
        addSubscription(thumbUpSubscription = (model).postThumbUp(liveRoom.getRoomId(), liveRoom.getPeriodBean().getPeriodNo(), "thumb_up", "1")
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    public void onNext(Result<String> result) {
                        // 无需处理返回结果
                    }
                }));
    }

    /**
     * Removes the next effect gift for the view to animate.
     */
    public Gift pollEffectGift() {
        return effectGiftQueue.dequeue();
    }

    public void switchOrder(String periodNo, boolean reverse, String roomId) {
        // Reloads only when the order actually changes. Example: with reverseOrder false,
        // switchOrder(..., true, ...) sets it to true and reloads from Integer.MAX_VALUE scrolling
        // "down"; a second call with true does nothing.
        if (reverseOrder != reverse) {
            reverseOrder = reverse;
            loadComments(periodNo, Integer.MAX_VALUE, roomId, "down");
        }
    }

    /**
     * Parses any text_json comments in place before the list reaches the view, then returns the
     * same list object.
     */
    private List<NewLiveComment> prepareCommentsForList(List<NewLiveComment> comments) {
        parseTextJson(comments);
        return comments;
    }

    /**
     * 加载关注状态
     */
    public void loadFollowStatus(String periodNo) {
        // Cancels the previous follow check before starting a new one, so an older answer cannot
        // reach the view after a newer request.
        unsubscribeQuietly(attentionSubscription);
        attentionSubscription = (model).checkFollow(periodNo)
                .subscribe(new ApiSubscriber<Result<Boolean>>() {
                    @Override
                    public void onNext(Result<Boolean> result) {
                        view.showFollowStatus(result);
                    }
                });
    }

    public void loadFansInfo(String teacherId) {
        addSubscription(
                (model).fetchFansInfo(teacherId).subscribe(new ApiSubscriber<Result<FansInfo>>() {
                    @Override
                    public void onNext(Result<FansInfo> result) {
                        // Only the data part of the result reaches the view, and it is passed on
                        // without a null check.
                        view.showFansInfo(result.data);
                    }
                })
        );
    }

    /**
     * 加载评论列表
     *
     * @param sequenceNo    评论序列
     */
    public void loadComments(String id, long sequenceNo, String periodNo, String scrollingType) {
        // No request is made while the view reports that comments are forbidden.
        if (view.isCommentForbidden()) {
            return;
        }
        // reverseOrder chooses between the two repository fetches. Both paths parse text_json
        // content before the list reaches showComments, and both leave failures to the base
        // subscriber.
        if (reverseOrder) {
            (model).fetchCommentsReverse(id, sequenceNo, periodNo, scrollingType)
                    .map(this::prepareCommentsForQuery)
                    .subscribe(new ApiSubscriber<List<NewLiveComment>>() {
                        @Override
                        public void onFailure(ApiResultException e) {
                            super.onFailure(e);
                        }

                        @Override
                        public void onNext(List<NewLiveComment> result) {
                            view.showComments(result);
                        }
                    });
        } else {
            (model).fetchComments(id, sequenceNo, periodNo, scrollingType)
                    .map(this::prepareCommentsForList)
                    .subscribe(new ApiSubscriber<List<NewLiveComment>>() {
                        @Override
                        public void onFailure(ApiResultException e) {
                            super.onFailure(e);
                        }

                        @Override
                        public void onNext(List<NewLiveComment> result) {
                            view.showComments(result);
                        }
                    });
        }
    }

    /**
     * Used on the reverse-order path. It performs the same in-place parse as
     * prepareCommentsForList.
     */
    private List<NewLiveComment> prepareCommentsForQuery(List<NewLiveComment> comments) {
        parseTextJson(comments);
        return comments;
    }

    /**
     * Sends the comment to the server and, without waiting for the reply, gives the view a local
     * copy built from the current user's room token, avatar and nickname. The server reply only
     * produces toasts: a muted room shows the muted text, and any negative code shows the server
     * message, or a fallback string when that message is empty.
     */
    public void sendComment(Context context, String periodNo, String comment, String roomId, String fanCard) {
        model.sendMessage2(roomId, comment, periodNo)
                .subscribe(new ApiSubscriber<Result<String>>() {
                    @Override
                    public void onNext(Result<String> result) {
                        if (result.isLiveRoomMuted()) {
                            ToastUtil.showToast(context.getResources().getString(R.string.comment_is_muted));
                        } else if (result.code < 0) {
                            ToastUtil.showToast(StringUtils.isEmpty(result.message) ? context.getResources().getString(R.string.system_updating) : result.message);
                        }
                    }
                });
        // The local copy uses the user's room token as its creator. connectRoomMessages skips
        // channel messages with that creator, so the channel copy of this comment is not shown a
        // second time.
        NewLiveComment message = new NewLiveComment();
        message.setTime(System.currentTimeMillis());
        message.setCreateUser(UserHelper.getInstance().getUser().roomToken);
        message.setContent(comment);
        message.setMessageType("text");
        message.setUserAvatar(UserHelper.getInstance().getUser().headImage);
        message.setUserName(UserHelper.getInstance().getUser().nickname);
        message.setFanCard(fanCard);
        view.prependComment(message);

        view.appendComment(message);
    }

    /**
     * Starts exposure tracking only when the banner view is on screen and banner data is loaded.
     * Otherwise exposureTrackId keeps its previous value.
     */
    public final void trackBannerExposure() {
        View bannerView = view.getBannerView();
        if (bannerView != null && bannerView.isShown() && view.getBanner() != null) {
            exposureTrackId = BannerTrackEventKt.trackExposureEndStart(view.getBanner(), "broadcast_ad_hudong");
        }
    }

    /**
     * Cancels the pending Q&A list request if one exists and is still active.
     */
    public void disposeAskList() {
        if (askListDisposable != null && !askListDisposable.isDisposed()) {
            askListDisposable.dispose();
        }
    }


    /**
     * Cancels both the Q&A list request and the question submission. onDestroy calls this.
     */
    public void disposeAllAsks() {
        if (askListDisposable != null && !askListDisposable.isDisposed()) {
            askListDisposable.dispose();
        }
        if (questionDisposable != null && !questionDisposable.isDisposed()) {
            questionDisposable.dispose();
        }
    }

    /**
     * Listens for Q&A events on the room's push channel. It does nothing when the room, its room
     * id or its period number is missing.
     */
    public void subscribeAskAndAnswer(final NewLiveRoom liveRoom) {
        if (liveRoom == null ||
                StringUtils.isEmpty(liveRoom.getRoomId()) ||
                StringUtils.isEmpty(liveRoom.getPeriodNo())) {
            return;
        }

        // Drops the previous Q&A channel subscription first, so subscribing for another room does
        // not leave two listeners.
        unsubscribeAskAndAnswer();

        askAndAnswerSubscription = NewLiveConnectionApi.newLiveAskAndAnswer(
                new IMessageListener<MqResult<AskAndAnswerInfo>>() {
                    @Override
                    public void onMessage(MqResult<AskAndAnswerInfo> message) {
                        if (message == null) return;
                        String cmd = message.getCmd();
                        if (TextUtils.isEmpty(cmd)) return;
                        AskAndAnswerInfo data = message.getData();
                        if (data == null) return;

                        // Messages for another room are ignored, whatever their command.
                        if (!liveRoom.getRoomId().equals(data.getRoomNo())) return;
                        // Every command except the threshold update also needs a matching period;
                        // the threshold update only needs the room to match. Example: a
                        // thresholdUpdate for this room but another period still calls
                        // showThresholdUpdate, while an askCount for that period is dropped.
                        boolean equals = liveRoom.getPeriodNo().equals(data.getPeriodNo());

                        if ("silver_askAndAnswer_askCount".equals(cmd) && equals) {
                            //问答
                            view.showAskCount(data);
                        } else if ("silver_askAndAnswer_mention".equals(cmd) && equals) {
                            //问答
                            view.showMention(data);
                        } else if ("silver_askAndAnswer_onTheList".equals(cmd) && equals) {
                            //问答
                            view.showOnTheList(data);
                        } else if ("silver_askAndAnswer_problemAdd".equals(cmd) && equals) {
                            //问答
                            view.showProblemAdd(data);
                        } else if ("silver_askAndAnswer_ask".equals(cmd) && equals) {
                            //问答
                            view.showAsk(data);
                        } else if ("silver_askAndAnswer_thresholdUpdate".equals(cmd)) {
                            //问答提问阈值更新
                            view.showThresholdUpdate();
                        }

                    }
                });
    }

    /**
     * Listens for teacher replies. It uses the same guards as subscribeAskAndAnswer and releases
     * the previous reply subscription first.
     */
    public void subscribeTeacherReply(final NewLiveRoom liveRoom) {
        if (liveRoom == null ||
                StringUtils.isEmpty(liveRoom.getRoomId()) ||
                StringUtils.isEmpty(liveRoom.getPeriodNo())) {
            return;
        }

        LauncherConnectionApi.unSub(teacherReplySubscription);
        teacherReplySubscription = LauncherConnectionApi.teacherReply(
                new IMessageListener<MqResult<AskAndAnswerTeacherInfo>>() {
                    @Override
                    public void onMessage(MqResult<AskAndAnswerTeacherInfo> message) {
                        String cmd = message.getCmd();
                        AskAndAnswerTeacherInfo data = message.getData();
                        if (TextUtils.isEmpty(cmd) || data == null) return;

                        // Both the period and the room must match, read through this type's
                        // lower-case getters. Only teacher_twtd_push is handled; other commands
                        // are ignored.
                        boolean equals = liveRoom.getPeriodNo().equals(data.getPeriodno()) && liveRoom.getRoomId().equals(data.getRoomno());

                        if ("teacher_twtd_push".equals(cmd) && equals) {
                            //老师回复
                            view.showTeacherReply(data);
                        }
                    }
                });
    }

    /**
     * Releases the Q&A channel if one was created. The field keeps the old reference afterwards.
     */
    public final void unsubscribeAskAndAnswer() {
        if (askAndAnswerSubscription != null) {
            NewLiveConnectionApi.unSub(askAndAnswerSubscription);
        }
    }

    public void loadAskAndAnswer(String periodNo, String roomId) {
        // Cancels any older list request, so a late response cannot overwrite the newer one.
        disposeAskList();

        askListDisposable = model.fetchAskAndAnswers(new AskAndAnswerRequest(roomId, periodNo))
                .subscribeWith(new ResultObserver<Result<List<AskAndAnswerBean>>>() {
                    @Override
                    public void onNext(Result<List<AskAndAnswerBean>> questList) {

                        List<AskAndAnswerBean> data = questList.data;
                        // Shows the list only when the call succeeded and returned at least one
                        // item. A failed call, null data or an empty list all show the empty
                        // state.
                        if (questList.isNewSuccess() && data != null && data.size() > 0) {
                            view.showAskList(data); //问答列表
                        } else {
                            view.showEmptyAsk();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are passed only to the base observer; the view is not changed.
                        super.onError(e);
                    }
                });
    }

    /**
     * 提问
     */
    public void askQuestion(String askAndAnswer, int pos) {
        // Disposes any earlier submission, so only the latest question's result reaches the view.
        if (questionDisposable != null) {
            questionDisposable.dispose();
        }

        questionDisposable = model.submitQuestion(new DoQuestionRequest(askAndAnswer))
                .subscribeWith(new ResultObserver<Result<Object>>() {
                    @Override
                    public void onNext(Result<Object> result) {

                        if (result.isNewSuccess()) {

                            view.showQuestionAccepted(pos);
                        } else {
                            // A failed result with code -90002 produces no error; every other
                            // failing code shows the load error.
                            if (-90002 != result.code) {
                                view.showLoadError();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors also show the load error, after the base observer has
                        // handled them.
                        super.onError(e);
                        view.showLoadError();
                    }
                });
    }

    /**
     * Unsubscribes only when a subscription exists and is still active, so callers may pass null
     * or a finished subscription.
     */
    public final void unsubscribeQuietly(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Reports the end of the exposure started by trackBannerExposure, using the stored
     * exposureTrackId. It is skipped when the banner view is not shown or no banner is loaded.
     */
    public final void trackBannerFinished() {
        View bannerView = view.getBannerView();
        if (bannerView != null && bannerView.isShown() && view.getBanner() != null) {
            BannerTrackEventKt.trackExposureEndFinished(exposureTrackId, view.getBanner(), "broadcast_ad_hudong");
        }
    }


    /**
     * 加载直播 Banner
     *
     * @param periodNo 场次
     */
    public void loadBanner(String periodNo) {
        // The earlier request is cancelled before the check below, so once a banner is present no
        // further fetch runs.
        unsubscribeQuietly(bannerSubscription);
        if (view.getBanner() != null) {
            return;
        }
        bannerSubscription = BannerRepository.fetchBannerList("", periodNo)
                .subscribe(new ApiSubscriber<Result<List<BannerData>>>() {
                    @Override
                    public void onFailure(ApiResultException e) {
                        super.onFailure(e);
                        view.showBannerEmpty();
                    }

                    @Override
                    public void onNext(Result<List<BannerData>> result) {
                        // Displays only the first banner in the list and starts its exposure
                        // tracking at once. Null or empty data shows the empty state, and so does
                        // a failed request.
                        if (result != null && result.data != null && result.data.size() > 0) {
                            view.showBanner(result.data.get(0));
                            trackBannerExposure();
                        } else {
                            view.showBannerEmpty();
                        }
                    }
                });
    }

    /**
     * For each text_json comment, parses its JSON content into a TextImageJson. If a comment fails
     * to parse, the error is logged, that comment is left unparsed, and the loop continues with
     * the rest.
     */
    public final void parseTextJson(List<NewLiveComment> comments) {
        for (NewLiveComment comment : comments) {
            if ("text_json".equals(comment.getMessageType())) {
                try {
                    comment.setTextImageJson(gson.fromJson(comment.getContent(), TextImageJson.class));
                } catch (Exception e) {
                    Logger.debugWithThrowable("CommentsPresenter", e);
                }
            }
        }
    }

    /**
     * Returns the queue object itself, so the view removes gifts from the same queue the room
     * listener adds to.
     */
    public SyncLinkedQueue<Gift> getGiftQueue() {
        return giftQueue;
    }

    /**
     * 上报打卡
     */
    public void clockIn(String periodNo, String roomNo) {
        // Cancels any earlier clock-in request before reporting a new one.
        unsubscribeQuietly(clockInSubscription);
        clockInSubscription = (model).fetchClockInData(periodNo, roomNo)
                .subscribe(new ApiSubscriber<Result<ClockInData>>() {
                    @Override
                    public void onFailure(ApiResultException e) {
                        super.onFailure(e);
                        ToastUtil.showToast("打卡失败，请稍候重试～");
                    }

                    @Override
                    public void onNext(Result<ClockInData> result) {
                        // On success with data, shows the clock-in and marks the daily task
                        // complete; success without data does nothing. A non-success result shows
                        // the server message only when hasClockIn is true, other failures are
                        // silent, and request failures show a retry toast.
                        if (result.isNewSuccess()) {
                            if (result.data != null) {
                                view.showClockIn(result.data);
                                clockInCounter.completeDailyTask();
                            }
                        } else if (result.hasClockIn()) {
                            view.showClockInFailure(result.message);
                        }
                    }
                });
    }

    /**
     * Runs each time onUserVisible is called. It cancels the previous request and shows the list
     * only on success with non-null data.
     */
    public void loadGiftList() {
        unsubscribeQuietly(giftSubscription);
        addSubscription(giftSubscription = (model).fetchGiftList()
                .subscribe(new ApiSubscriber<Result<List<Gift>>>() {
                    @Override
                    public void onNext(Result<List<Gift>> result) {
                        List<Gift> gifts = result.data;
                        if (result.isNewSuccess() && gifts != null) {
                            view.showGiftList(result.data);
                        }
                    }
                }));
    }

    /**
     * 订阅直播间消息
     */
    public void connectRoomMessages(String roomId, String periodNo) {
        // Ends any previous room subscription before starting a new one, so switching rooms keeps
        // a single listener.
        if (roomSubscription != null) {
            roomSubscription.unSubscribe();
        }

        roomSubscription = LiveSubscriptions.subscribeWithEvents(roomId, periodNo, new LiveRoomMessageListener() {
            @Override
            public void onDelMessage(NewLiveComment message) {
                super.onDelMessage(message);
                // Deleted messages go to showNewComment without the duplicate check or unread
                // counting.
                showComment(message);
            }

            @Override
            public void onMessage(NewLiveComment message) {
                super.onMessage(message);
                // Skips the user's own comments, which sendComment has already shown locally.
                if (message.getCreateUser().equals(UserHelper.getInstance().getUser().roomToken)) {
                    return;
                }
                if ("text_json".equals(message.getMessageType())) {
                    message.setTextImageJson(gson.fromJson(message.getContent(), TextImageJson.class));
                }

                // Routing by type: thumb_up goes to insertComment; enter, follow and share are
                // dropped; every other type goes through addComment, which also drops voice
                // messages and duplicates.
                if ("thumb_up".equals(message.getMessageType())) {
                    updateThumbUp(message);
                } else if (!"enter".equals(message.getMessageType())
                        && !"follow".equals(message.getMessageType())
                        && !"share".equals(message.getMessageType())
                ) {
                    addComment(message);
                }
            }

            @Override
            public void onReciveGift(Gift gift) {
                super.onReciveGift(gift);
                // The user's own gift is not queued. If it carries a non-empty fan card, that card
                // replaces the current user's fanCard.
                if (gift.getRoomToken().equals(UserHelper.getInstance().getUser().roomToken)) {
                    if (!StringUtils.isEmpty(gift.getFanCard())) {
                        UserHelper.getInstance().getUser().fanCard = gift.getFanCard();
                    }
                    return;
                }
                // When the stored open_special_effect flag in mmkv_live_file is true, gifts from
                // other users are dropped entirely: they are neither queued nor played.
                if (MmkvUtils.getBoolean2("mmkv_live_file", "open_special_effect")) {
                    return;
                }
                // Gifts are queued even while the fragment is inactive; only the play call waits
                // for an active fragment.
                giftQueue.enqueue(gift);
                if (isFragmentActive()) {
                    view.playGift();
                }

                // Gifts that have an effect are also queued separately for the effect animation.
                if (!StringUtils.isEmpty(gift.getGiftEffect())) {
                    effectGiftQueue.enqueue(gift);
                    if (isFragmentActive()) {
                        view.playGiftEffect();
                    }
                }
            }
        });
    }

    /**
     * During playback the count is not raised, but the badge is still shown if the count is
     * already non-zero. Example: with unreadCount 3 and no playback, increaseUnread(1) makes it 4
     * and, if the fragment is active, shows the badge.
     */
    public final void increaseUnread(int unread) {
        if (!view.isPlayingBack()) {
            unreadCount += unread;
        }

        if (unreadCount != 0 && isFragmentActive()) {
            view.showUnreadBadge();
        }
    }

    @Override
    public void onDestroy() {
        // Presenter teardown releases the Q&A requests and the teacher reply channel. The room
        // channel, the gift queues and the thumb-up request are released earlier, in
        // onDestroyView.
        super.onDestroy();
        disposeAllAsks();
        LauncherConnectionApi.unSub(teacherReplySubscription);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Discards gifts still waiting when the view goes, so they are not played on a later view.
        giftQueue.clearQueue();
        effectGiftQueue.clearQueue();

        if (roomSubscription != null) {
            roomSubscription.unSubscribe();
        }
        unsubscribeQuietly(thumbUpSubscription);
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        view.hideLiveInput();
        view.resumeLiveInput();
        refreshBanner();
        // Leaving the screen ends the banner exposure that onUserVisible started.
        this.trackBannerFinished();
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public final void updateThumbUp(NewLiveComment comment) {
        view.insertComment(comment);
    }

    public final void addComment(NewLiveComment comment) {
        // Voice messages are never added to the list.
        if (comment.getMessageType().equals("voice")) {
            return;
        }

        // Example: a comment with sequence number 42 that arrives twice is appended and counted
        // once; the second arrival stops here.
        if (sequenceNos.contains(comment.getSequenceNo())) {
            return;
        }
        sequenceNos.add(comment.getSequenceNo());
        view.appendComment(comment);

        increaseUnread(1);
    }

    public final void showComment(NewLiveComment comment) {
        view.showNewComment(comment);
    }

    /**
     * Adds the gift with pushFront, unlike the room listener, which uses enqueue. It asks the view
     * to play without checking isFragmentActive.
     */
    public void addGift(Gift gift) {
        if (!StringUtils.isEmpty(gift.getGiftEffect())) {
            effectGiftQueue.pushFront(gift);
            view.playGiftEffect();
        }
        giftQueue.pushFront(gift);
        view.playGift();
    }

    public final void refreshBanner() {
        // Only hides the banner; nothing is reloaded here.
        view.hideBanner();
    }

    public final void showUnreadTip() {
        // Shows the badge when the count is positive and the fragment is active. onUserVisible
        // calls this.
        if (getUnreadCount() > 0 && isFragmentActive()) {
            view.showUnreadBadge();
        }
    }

    public void resetUnread() {
        unreadCount = 0;
    }

    public boolean isPublisher(Activity activity) {
        // The caller must pass a PublisherHomeActivity; any other Activity makes this cast throw
        // ClassCastException.
        PublisherHomeActivity publisherHomeActivity = (PublisherHomeActivity) activity;
        // Returns true only when the welfare source is exactly "1".
        return "1".equals(publisherHomeActivity.getWelfareSource());
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Becoming visible restores the unread badge, reloads the gift list and starts a new
        // banner exposure, which onUserInvisible later finishes.
        showUnreadTip();
        loadGiftList();
        trackBannerExposure();
    }
}
