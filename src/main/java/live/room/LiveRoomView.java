/*
 * Declares the callbacks LiveRoomPresenter uses to render a live room: comment lists and single
 * comments, the banner, gifts, follow and fan info, clock-in, Q&A events and teacher replies. It
 * also declares the queries the presenter checks before acting.
 */
package live.room;

import android.view.View;

import com.sina.ggt.httpprovider.data.AskAndAnswerBean;
import com.sina.ggt.httpprovider.data.BannerData;
import com.sina.ggt.httpprovider.data.FansInfo;
import com.sina.ggt.httpprovider.data.NewLiveComment;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.gift.Gift;
import com.sina.ggt.httpprovider.data.headline.AskAndAnswerInfo;
import com.sina.ggt.httpprovider.data.headline.AskAndAnswerTeacherInfo;
import com.sina.ggt.httpprovider.data.live.ClockInData;

import java.util.List;

import mvp.BaseView;

/**
 * 房间的 View
 */
public interface LiveRoomView extends BaseView {

    void playGift();

    void playGiftEffect();

    View getBannerView();

    void insertComment(NewLiveComment comment);

    void showFollowStatus(Result<Boolean> result);

    void showLoadError();

    void showComments(List<NewLiveComment> result);

    void showClockIn(ClockInData result);

    void showClockInFailure(String message);

    void showFansInfo(FansInfo result);

    void showBanner(BannerData banner);

    void showProblemAdd(AskAndAnswerInfo result);

    void showMention(AskAndAnswerInfo result);

    void showEmptyAsk();

    void showThresholdUpdate();

    void showOnTheList(AskAndAnswerInfo result);

    void showAskCount(AskAndAnswerInfo result);

    void showAsk(AskAndAnswerInfo result);

    void showTeacherReply(AskAndAnswerTeacherInfo result);

    void hideBanner();

    void resumeLiveInput();

    void showNewComment(NewLiveComment comment);

    void appendComment(NewLiveComment comment);

    void showUnreadBadge();

    void showAskList(List<AskAndAnswerBean> questList);


    void prependComment(NewLiveComment comment);

    void hideLiveInput();

    /**
     * When true, LiveRoomPresenter.loadComments returns without fetching.
     */
    boolean isCommentForbidden();

    /**
     * A non-null banner makes loadBanner skip its fetch, and banner exposure tracking requires it.
     */
    BannerData getBanner();

    /**
     * While true, incoming comments do not raise the unread count.
     */
    boolean isPlayingBack();

    void showQuestionAccepted(int index);

    void showBannerEmpty();

    void showGiftList(List<Gift> result);
}
