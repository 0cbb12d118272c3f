/*
 * Shows an expert's profile in a dialog and lets a logged-in user follow or unfollow them.
 * loadProfessor fetches the profile for a professor id and user id off the main thread.
 * handleProfessor passes a good reply to bindProfessor, which caches it in professor and has
 * renderProfessor draw it; a failure switches ProgressContent to its error state, whose retry
 * repeats the last load from the stored ids. A follow tap flips professor.hasFollow at once, and
 * postFollowEvent both broadcasts a FollowEvent and relabels the button; the server's reply later
 * confirms that state or reverts it. dismiss cancels both requests and resets the cached state.
 */
package com.soltetec.newstar.provider.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.common.base.Strings;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.live.video.event.FollowEvent;
import app.user.UserHelper;
import app.net.error.ApiException;
import com.soltetec.newstar.provider.framework.BaseSubscriber;
import util.NumberFormatter;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.sina.ggt.httpprovider.HttpApiFactory;
import com.sina.ggt.httpprovider.data.Professor;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.UserFollowStatus;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

import rx.schedulers.Schedulers;

public class ProfessorInfoDialog extends Dialog {

    @BindView(R.id.civ_head_portrait)
    CircleImageView circleImageView;
    @BindView(R.id.tv_professor_name)
    TextView name;
    @BindView(R.id.tv_attention_number)
    TextView attentionNum;
    @BindView(R.id.tv_professor_description)
    TextView description;
    @BindView(R.id.tv_pay_attention)
    TextView payAttention;
    @BindView(com.nortevio.silver.R.id.pc)
    ProgressContent progressContent;
    @BindView(com.nortevio.silver.R.id.tv_content)
    TextView content;

    //专家的缓存数据
    private Professor professor;
    //用户ID
    private String userId;
    //专家ID
    private int professorId;

    /**
     * Pending profile request. Each loadProfessor call replaces it and dismiss cancels it, so a
     * late reply is not delivered to a closed dialog.
     */
    private rx.Subscription detailSubscription;

    //登录是否检测
    private LoginChecker loginChecker = new LoginChecker() {
        @Override
        public boolean isLoggedIn() {
            // The user counts as logged in when UserHelper has a non-null, non-empty id; otherwise
            // doPayAttention ignores the tap.
            return !Strings.isNullOrEmpty(UserHelper.getInstance().getUserId());
        }
    };

    /**
     * Pending follow request. Each new tap cancels the previous one, so only the latest tap's
     * reply reaches handleFollow or the rollback in onError.
     */
    private rx.Subscription followSubscription;

    protected ProfessorInfoDialog() {
        super(null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_professor_info);
        // ButterKnife looks the views up in the content just set, so it must run after
        // setContentView.
        ButterKnife.bind(this);
    }

    @Override
    public void show() {
        super.show();
        // Set on every show, after super.show() has created the content on first use. Retry
        // reloads with the ids saved by the last loadProfessor call.
        progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener2(){
            @Override
            public void onRefresh() {

            }

            @Override
            public void onRetry() {
                loadProfessor(userId, professorId);
            }
        });
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @OnClick(com.nortevio.silver.R.id.iv_close)
    public void closeDialog(View view) {
        dismiss();
    }

    @OnClick(R.id.tv_pay_attention)
    public void doPayAttention(View view) {
        if (loginChecker == null) {
            return;
        }
        // If the user is not logged in, the tap is ignored. If logged in, the state flips before
        // any request is sent; this assumes bindProfessor has already stored a professor. For
        // example, hasFollow false becomes true, the button shows the followed label, and
        // followProfessor is sent with wannaFollow true.
        if (loginChecker.isLoggedIn()) {
            //本地先更新
            professor.hasFollow = !professor.hasFollow;
            postFollowEvent(new FollowEvent(professorId, professor.hasFollow), professor.hasFollow);
            followProfessor(professor.id, professor.hasFollow);
        }
    }

    /**
     * Shows content instead of the spinner, then draws every view from the given data.
     * handleProfessor uses it, and so can callers that already hold a Professor.
     */
    public void bindProfessor(Professor professor) {
        this.professor = professor;
        progressContent.showContent();
        //界面更新
        renderProfessor();
    }

    @Override
    public void dismiss() {
        // The ids are reset to "" and -1 and professor is cleared, so a reused dialog shows no
        // stale data until the next load.
        super.dismiss();
        unsubscribeQuietly(detailSubscription);
        unsubscribeQuietly(followSubscription);
        professor = null;
        userId = "";
        professorId = -1;
    }

    private void renderProfessor() {
        // Each view is null-checked because unbind clears the bound fields.
        if (professor == null) {
            return;
        }
        //更新名字显示
        if (name != null) {
            name.setText(professor.name);
        }
        // The avatar is decoded at 40dp square converted to pixels, e.g. 80x80 px at density 2.0
        // or 120x120 px at 3.0. The default avatar is used as the placeholder and on error.
        if (circleImageView != null) {
            //更新头像显示
            Glide.with(getContext())
                .asBitmap()
                .load(professor.avatar)
                .apply(new com.bumptech.glide.request.RequestOptions()
                    .override((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                            NBApplication.getInstance().getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                            NBApplication.getInstance().getResources().getDisplayMetrics()))
                    .placeholder(R.mipmap.ic_default_circle_avatar)
                    .error(R.mipmap.ic_default_circle_avatar))
                .into(new com.bumptech.glide.request.target.ImageViewTarget<Bitmap>(circleImageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // This is re-checked when the image arrives, since the load is
                        // asynchronous and unbind may have cleared the field in the meantime.
                        if (circleImageView != null) {
                            circleImageView.setImageBitmap(resource);
                        }
                    }
                });

        }
        if (attentionNum != null) {
            //更新关注数
            String number = NumberFormatter.formatCount(professor.follow + professor.followerNum).replace(".0", "");
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(number)
                    .append("关注");
            // The span covers characters 0 to number.length(), so only the number is colored and
            // the appended label keeps the default color; e.g. "12" colors indices 0 and 1.
            builder.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.me_order_services_data)),
                    0, number.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            attentionNum.setText(builder);
        }
        if (description != null) {
            description.setText(professor.introduce);
        }
        if (content != null) {
            content.setText(professor.brief);
            content.setMovementMethod(new ScrollingMovementMethod());
        }
        // Runs last so the button matches the bound data; setFollowState writes the same value
        // back into professor.
        setFollowState(professor.hasFollow);
    }

    /**
     * Shared by the optimistic toggle, the server confirmation and the rollback: it stores
     * hasFollow in professor and picks the button label. When the button is unbound it returns
     * before touching professor, so the cached flag is left unchanged.
     */
    public void setFollowState(boolean hasFollow) {
        if (payAttention == null) {
            return;
        }
        professor.hasFollow = hasFollow;
        if (hasFollow) {
            payAttention.setText("已关注");
        } else {
            payAttention.setText("+ 关注");
        }
    }

    /**
     * Null-safe cancel that skips subscriptions that have already ended.
     */
    private void unsubscribeQuietly(rx.Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * 通过id获取老师信息
     * @param userId        用户id
     * @param professorId   专家id
     */
    public void loadProfessor(String userId, int professorId) {
        // Stored so onRetry can repeat this request.
        this.userId = userId;
        this.professorId = professorId;
        progressContent.showProgress();
        // Cancels any earlier profile request so only the latest reply reaches handleProfessor.
        unsubscribeQuietly(detailSubscription);
        // An empty or null userId is sent as 0. Otherwise it must be integer text, because
        // Integer.valueOf throws NumberFormatException on anything else. The call runs on the io
        // scheduler and replies arrive on the main thread, where views may be touched.
        detailSubscription = HttpApiFactory.getGgtApi()
                .fetchProfessorDetailAndUserRelationship(professorId, Strings.isNullOrEmpty(userId) ? 0 : Integer.valueOf(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Result<Professor>>() {
                    @Override
                    public void onNext(Result<Professor> professorResult) {
                        handleProfessor(professorResult);
                    }

                    @Override
                    public void onError(ApiException error) {
                        super.onError(error);
                        // Shows the error view, whose retry calls loadProfessor again.
                        progressContent.showError();
                    }
                });
    }

    /**
     * 关注老师
     */
    public void followProfessor(int professorId, boolean wannaFollow) {
        // Only one follow request is kept. The user id is read from UserHelper at call time (0 if
        // empty), and wannaFollow is sent as 1 or 0.
        unsubscribeQuietly(followSubscription);
        followSubscription = HttpApiFactory.getGgtApi()
                .userDoFollow(Strings.isNullOrEmpty(UserHelper.getInstance().getUserId()) ? 0 :
                        Integer.valueOf(UserHelper.getInstance().getUserId()), professorId, wannaFollow ? 1 : 0)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Result<UserFollowStatus>>() {
                    @Override
                    public void onNext(Result<UserFollowStatus> userFollowResult) {
                        handleFollow(userFollowResult, professorId, wannaFollow);
                    }

                    @Override
                    public void onError(ApiException error) {
                        // A failed request reverts the optimistic toggle by posting the opposite
                        // of wannaFollow; e.g. wannaFollow true posts false and relabels the
                        // button as not followed.
                        super.onError(error);
                        //还原样式
                        postFollowEvent(new FollowEvent(professorId, !wannaFollow), !wannaFollow);
                    }
                });
    }

    /**
     * 处理关注数据, 更新界面
     */
    private void handleFollow(Result<UserFollowStatus> userFollowResult, int professorId, boolean wannaFollow) {
        // A null reply, a failure flag or missing data count as failure and roll back as onError
        // does. On success the server's hasFollow wins, even if it differs from wannaFollow.
        if (userFollowResult == null || !userFollowResult.isSuccess() || userFollowResult.data == null) {
            //当做失败, 还原样式
            postFollowEvent(new FollowEvent(professorId, !wannaFollow), !wannaFollow);
            return;
        }
        //成功, 更新界面
        postFollowEvent(new FollowEvent(professorId, userFollowResult.data.hasFollow), userFollowResult.data.hasFollow);
    }

    private void postFollowEvent(FollowEvent followEvent, boolean followState) {
        // Posted on the default EventBus for any registered subscriber, then the button is
        // relabelled. Every follow-state change in the dialog passes through here.
        EventBus.getDefault().post(followEvent);
        //更新界面
        setFollowState(followState);
    }

    /**
     * 处理专家数据, 更新界面
     */
    private void handleProfessor(Result<Professor> professorResult) {
        // A reply that is not successful or has no data shows the error view, from which onRetry
        // reloads.
        if (professorResult.isSuccess() && professorResult.data != null) {
            bindProfessor(professorResult.data);
        } else {
            progressContent.showError();
        }
    }

    /**
     * Login test used by doPayAttention; the default instance checks UserHelper's user id.
     */
    public interface LoginChecker {
        boolean isLoggedIn();
    }
}
