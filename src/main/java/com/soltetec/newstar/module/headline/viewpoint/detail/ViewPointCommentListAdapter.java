/*
 * Drives a viewpoint detail list whose rows are, by position: the viewpoint content card (0), the
 * like-list header (1), a declaration (2), the comment header with latest/hot sort tabs (3), then
 * either one empty view at 4 or one row per comment followed by a footer. The content card is
 * inflated and bound by the viewpoint's contentType as plain text with images, audio, video or an
 * article. Row binding reads shared state (viewPointInfo, comments, supports, counts, the sort
 * flag) that the constructor and updateData fill, and commentCount comes only from
 * setCommentCount. User actions are forwarded to optional listener interfaces that the host sets,
 * and every forward is skipped while its listener is null. Audio and video playback go through the
 * PlayerConfig and LivePlayerManager singletons, and the fullScreen flag set by the video
 * controller decides what back presses and view detachment do.
 */
package com.soltetec.newstar.module.headline.viewpoint.detail;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.nortevio.logutil.Logger;
import com.nortevio.silver.R;
import com.bumptech.glide.Glide;
import com.lzx.starrysky.model.SongInfo;
import com.soltetec.newstar.base.support.ConcernView;
import com.soltetec.newstar.base.support.widget.ThumbUpView;
import com.soltetec.newstar.liveroom.support.widget.CustomPlayerControllerView;
import com.soltetec.newstar.liveroom.support.widget.CustomVodCoverView;
import com.soltetec.newstar.module.headline.detail.VideoDetailActivity;
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity;
import com.soltetec.newstar.support.proxyplayer.ProxyPlayerContainer;
import com.soltetec.newstar.support.proxyplayer.ProxyPlayerView;
import com.soltetec.newstar.support.utils.image.imagepreview.ImagePreviewActivity;
import com.soltetec.newstar.support.widget.ExpandableTextView2;
import com.soltetec.newstar.support.widget.imageview.ImagePoolLayout;
import com.sina.ggt.httpprovider.data.viewpoint.ParentCeator;
import com.sina.ggt.httpprovider.data.viewpoint.ReviewCeator;
import com.sina.ggt.httpprovider.data.viewpoint.SupportsInfo;
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointComments;
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointCreatorInfo;
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointInfo;
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointMediaInfo;
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointNewsInfo;
import com.sina.ggt.sensorsdata.SensorsDataHelper;
import com.tencent.liteav.demo.play.utils.FullViewUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import player.PlayerConfig;
import app.util2.AppUtils2;
import app.util2.DensityUtil2;
import app.util2.LoginGuardKt;
import app.util2.RecommendPlayer;
import app.util2.TextSpanUtils;
import app.liveroom.player.LivePlayerManager;
import app.referer.RefererGlideUrlFactory;
import app.user.UserHelper;
import app.util.CommentViewHelper;
import app.util.DateFormatter;
import app.util.ScreenUtil;
import util.ViewPointTextHelper;
import ui.image.ImageListAdapter;
import ui.image.ViewPointItem;
import app.webview.WebViewActivityUtil;
import kotlin.Unit;

/**
 * Comment rows map to list entries by subtracting the four fixed rows above them, so position p
 * shows comments.get(p - 4) and every callback that reports a comment index uses the same offset.
 */
public class ViewPointCommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Tag used by the Logger calls in the video play button listener and in handleBack.
   */
  private static final String TAG = "a";
  //有声卡片播放
  private OnAudioPlayListener audioPlayListener;

  //视频卡片播放
  private OnVideoPlayListener videoPlayListener;

  //视频卡片id
  private OnVideoIdListener videoIdListener;
  //关注
  private OnFollowListener followListener;
  //跳转到关注他人页面
  private OnAttentionListener attentionListener;
  //评论
  private OnCommentClickListener commentClickListener;
  //评论点赞
  private OnSupportChangeListener supportChangeListener;
  //回复和帖子长按监听
  private OnReviewActionListener reviewActionListener;
  //最新/最热切换
  private OnExpandListener expandListener;
  //点赞列表
  private List<SupportsInfo> supports;
  //评论列表
  private List<ViewPointComments> comments;
  //点赞数据
  private long supportCount;
  //评论数量
  private long commentCount;
  //是否按最新排序
  private boolean expanded = true;
  /**
   * Width budget for the image grid: the smaller screen side minus 75dp. For example, a 1080px
   * side at density 3 gives 1080 - 225 = 855px.
   */
  private int screenWidth = DensityUtil2.getInstance().getScreenMinSize() - DensityUtil2.getInstance().dpToPx(75);
  /**
   * Each image cell gets seven ninths of the budget, with integer division applied last: 855 * 7 /
   * 9 = 5985 / 9 = 665px.
   */
  private int imageItemSize = screenWidth * 7 / 9;
  private Activity activity;
  private LayoutInflater inflater;
  private ViewPointInfo viewPointInfo;
  /**
   * Set by the video controller's enter and exit callbacks; handleBack and
   * onViewDetachedFromWindow read it to decide whether the player is outside the list.
   */
  private boolean fullScreen = false;
  /**
   * Fixed 16:9 height applied to the video area on every bind, computed once in the constructor.
   */
  private int videoHeight = 0;
  /**
   * Height of the embedded player as first laid out, recorded so the container can be resized back
   * to it when full screen ends; stays 0 until that first layout.
   */
  private int playerHeight = 0;


  /**
   * When viewPointInfo is given, its newsBean must be non-null because its supports list is read
   * directly; a null viewPointInfo leaves supports null and supportCount at 0.
   */
  public ViewPointCommentListAdapter(Activity activity, ViewPointInfo viewPointInfo) {
    this.activity = activity;
    inflater = LayoutInflater.from(activity);
    this.viewPointInfo = viewPointInfo;
    if (viewPointInfo != null) {
      this.supports = viewPointInfo.newsBean.supports;
      this.supportCount = viewPointInfo.supportCount;
    }
    // Integer division happens before the multiply, so the height is rounded down to a multiple of
    // 9. For example, a first screen dimension of 1080px at density 3 gives (1080 - 87) / 16 = 62,
    // then 62 * 9 = 558px.
    videoHeight = (ScreenUtil.getScreenSize(activity)[0] - ScreenUtil.dpToPx(activity, 29)) / 16 * 9;
  }

  /**
   * Writes the new follow state into the shared creator object and rebinds the whole list; nothing
   * happens when there is no viewpoint or creator.
   */
  public void setCreatorFocus(int foucus) {
    if (viewPointInfo != null && viewPointInfo.creator != null) {
      viewPointInfo.creator.foucus = foucus;
      notifyDataSetChanged();
    }
  }

  /**
   * 播放语音
   */
  public void setAudioPlayListener(OnAudioPlayListener audioPlayListener) {
    this.audioPlayListener = audioPlayListener;
  }

  /**
   * 播放视频
   */
  public void setVideoPlayListener(OnVideoPlayListener videoPlayListener) {
    this.videoPlayListener = videoPlayListener;
  }

  /**
   * 处理关注/取消关注
   */
  public void setFollowListener(OnFollowListener followListener) {
    this.followListener = followListener;
  }

  /**
   * 点赞监听
   */
  public void setSupportChangeListener(OnSupportChangeListener supportChangeListener) {
    this.supportChangeListener = supportChangeListener;
  }

  /**
   * 评论点击监听
   */
  public void setCommentClickListener(OnCommentClickListener commentClickListener) {
    this.commentClickListener = commentClickListener;
  }

  /**
   * 空页面处理关注
   */
  public void setAttentionListener(OnAttentionListener attentionListener) {
    this.attentionListener = attentionListener;
  }

  /**
   * 回复或者帖子长按相应的处理
   */
  public void setReviewActionListener(OnReviewActionListener reviewActionListener) {
    this.reviewActionListener = reviewActionListener;
  }

  /**
   * 排序切换事件
   */
  public void setExpandListener(OnExpandListener expandListener) {
    this.expandListener = expandListener;
  }

  public void setVideoIdListener(OnVideoIdListener videoIdListener) {
    this.videoIdListener = videoIdListener;
  }

  /**
   * Only stores the count; the comment header shows it on its next bind, so callers need a notify
   * or updateData afterwards for it to appear.
   */
  public void setCommentCount(long commentCount) {
    this.commentCount = commentCount;
  }


  /**
   * Both playback controls act on the shared LivePlayerManager, not on a player owned by this
   * adapter.
   */
  public void resumePlayback() {
    LivePlayerManager.INSTANCE.playInWindow();
  }

  public void pausePlayback() {
    LivePlayerManager.INSTANCE.pausePlayer();
  }

  public void release(){
    // no op
  }

  /**
   * The tab colors, the expanded flag and the listener call are all skipped when no expand
   * listener is set; the rebind request for position 2 happens in either case.
   */
  public void setSortMode(TextView sortLatestView, TextView sortHotView, boolean mode) {
    if (expandListener != null) {
      CommentViewHelper.setSortTabColors(sortLatestView, sortHotView, mode);
      this.expanded = mode;
      expandListener.onExpandChanged(expanded);
    }
    notifyItemChanged(2);
  }

  /**
   * Does nothing unless the viewpoint has at least one media entry. The view holder must contain a
   * video_view, since the player is looked up there and passed to LivePlayerManager.
   */
  public void playVideo(RecyclerView.ViewHolder viewHolder, int position, String videoUrl) {
    if (this.viewPointInfo != null && this.viewPointInfo.newsBean != null) {
      List<ViewPointMediaInfo> medias = this.viewPointInfo.newsBean.medias;
      if (medias != null && medias.size() > 0) {
        ProxyPlayerView playerView = viewHolder.itemView.findViewById(R.id.video_view);
        // Background audio is stopped before video starts, posted to the UI thread of the player's
        // activity so the stop runs on the main thread.
        if (PlayerConfig.getInstance().isPlaying()) {
          ((Activity) playerView.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
              PlayerConfig.getInstance().stopMusic();
            }
          });
        }
        LivePlayerManager.INSTANCE.playVideo(playerView, videoUrl);
      }
    }
  }

  /**
   * Comments are always replaced, so passing null or an empty list switches the list to the empty
   * view; the viewpoint, its supports and support count are replaced only when a new viewpoint is
   * given. The list is then fully rebound.
   */
  public void updateData(ViewPointInfo viewPointInfo, List<ViewPointComments> comments, boolean more) {
    this.comments = comments;
    if (viewPointInfo != null) {
      this.viewPointInfo = viewPointInfo;
      this.supports = viewPointInfo.newsBean.supports;
      this.supportCount = viewPointInfo.supportCount;
    }
    notifyDataSetChanged();
  }

  /**
   * Text and selected state are kept in step so the button's look matches its label; with no
   * viewpoint or creator it falls back to the unfollowed look.
   */
  public final void updateFollowButton(TextView followView) {
    if (this.viewPointInfo != null && this.viewPointInfo.creator != null) {
      followView.setText(this.viewPointInfo.creator.getFocus() ? "已关注" : "关注");
      followView.setSelected(this.viewPointInfo.creator.getFocus());
    } else {
      followView.setText("关注");
      followView.setSelected(false);
    }


  }

  /**
   * Requires a logged-in user, because the current user's username is read to tell whether the
   * comment is the viewer's own.
   */
  public final void bindCommentItem(CommentViewHolder holder, int position) {
    final ViewPointComments comment = this.comments.get(position - 4);
    ReviewCeator userInfo = comment.getReviewCeator();
    String avatar = userInfo.getImage();
    Glide.with(activity)
        .load(RefererGlideUrlFactory.createRefererUrl(avatar))
        .placeholder(R.mipmap.ic_login_avatar_default)
        .error(R.mipmap.ic_login_avatar_default)
        .into(holder.avatarView);
    //是否是自己的评论
    String nickName = userInfo.getNickName();
    // A null or empty nickname becomes an empty string, so the formatted labels below never
    // contain the text "null".
    if (TextUtils.isEmpty(nickName)) {
      nickName = "";
    } else {
      nickName = userInfo.getNickName();
    }
    String nameText = nickName;
    // The viewer's own comment gets a "(我)" suffix and no reply button; other comments get an
    // author suffix when flagged, a fixed name color, and a reply button whose click carries this
    // row's position.
    if (comment.isMyself(UserHelper.getInstance().getUser().username)) {
      CommentViewHelper.hide(holder.replayView);
      String name = String.format("%s(我)", nameText);
      holder.nameView.setText(name);
    } else {
      if (comment.getIsAuthor()) {
        holder.nameView.setText(String.format("%s（作者）", nameText));
      } else {
        holder.nameView.setText(nameText);
      }
      holder.nameView.setTextColor(ContextCompat.getColor(activity, com.hyphenate.im.R.color.color_333333));
      CommentViewHelper.show(holder.replayView);
      holder.replayView.setOnClickListener(v -> onCommentReplyClick(comment, position, v));
    }
    // Avatar and name clicks both go through openReviewerHome, which opens a home page only for
    // teacher reviewers.
    holder.avatarView.setOnClickListener(v -> ViewPointCommentListAdapter.this.onCommentAvatarClick(comment,v));
    holder.nameView.setOnClickListener(v -> ViewPointCommentListAdapter.this.onCommentNameClick(comment,v));
    if (comment.getReviewCeator().isTeacher()) {
      CommentViewHelper.show(holder.teacherTagView);
    } else {
      CommentViewHelper.hide(holder.teacherTagView);
    }
    //显示时间
    holder.timeView.setText(DateFormatter.formatRelativeMinute(comment.getCreateTime()));
    // A reply shows the parent's text prefixed by its author. With a parent nickname "abc" the
    // prefix is "abc(作者) ：" when the parent is a teacher and "abc：" otherwise, and a missing
    // parent gives just "：".
    if (comment.hasReplay()) {
      //如果有回复帖子，则需要显示被回复的帖子
      ParentCeator parentCeator = comment.getParentCeator();
      String parentNickName;
      if (parentCeator == null || TextUtils.isEmpty(parentCeator.getNickName())) {
        parentNickName = "";
      } else {
        parentNickName = parentCeator.getNickName();
      }
      String format;
      //是否是老师
      if (parentCeator != null && parentCeator.isTeacher()) {
        format = String.format("%s(作者) ", parentNickName);
        format = String.format("%s：", format);
      } else {
        format = String.format("%s：", parentNickName);
      }
      CommentViewHelper.show(holder.replayContainer);
      TextSpanUtils.setTextWithPrefix(activity, holder.parentContentView, comment.getParentContext(), format, com.hyphenate.im.R.color.text_333);
    } else {
      CommentViewHelper.hide(holder.replayContainer);
    }

    //内容
    int textColor = ContextCompat.getColor(holder.itemView.getContext(), com.hyphenate.im.R.color.color_333333);
    holder.contentView.setTextColor(textColor);
    TextSpanUtils.setPlainText(activity, holder.contentView, comment.getReviewContext());
    // Both long-press handlers report the press to reviewActionListener and return false, so the
    // long press is left unconsumed.
    holder.contentView.setOnLongClickListener(v -> onReviewLongClick(comment,v));
    holder.parentContentView.setOnLongClickListener(v -> onParentReviewLongClick(comment,v));
    //更新点赞数据
    holder.likeView.like((long) comment.getSupportCount(), comment.supports(), true, true);
    // The captured adapter position is turned into a comment index later by updateCommentSupport.
    holder.likeView.setOnClickListener(v -> onCommentSupportClick(position,comment,v));
  }

  /**
   * 空评论页面
   */
  public final void bindEmptyView(EmptyViewHolder holder) {
    // Sets the "no comments" text from a fixed prefix plus a string resource, and routes the
    // action button to attentionListener.
    TextView textView = holder.itemView.findViewById(R.id.tv_text);
    textView.setText(String.format("暂无评论 %s", activity.getString(R.string.desc_no_data)));
    TextView attentionView = holder.itemView.findViewById(R.id.tv_attention);
    attentionView.setOnClickListener(view -> onAttentionEmptyClick(view));
  }

  /**
   * Records an analytics click, then opens ImagePreviewActivity with the full URL list under
   * "urls" and the tapped index under "pos".
   */
  private void openImagePreview(ArrayList urls, int position, View view) {
    new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
        .withElementContent("wgd_dianzan")
        .withParam("click_zan_source", "wgd_details")
        .track();
    Intent intent = new Intent(activity, ImagePreviewActivity.class);
    intent.putStringArrayListExtra("urls", urls);
    intent.putExtra("pos", position);
    activity.startActivity(intent);
  }

  /**
   * Only wires the controller when the player's control view is a CustomPlayerControllerView; any
   * other controller is left untouched.
   */
  public final void setupVideoController(final RecyclerView.ViewHolder holder) {
    final View itemView = holder.itemView;
    ProxyPlayerView playerView = itemView.findViewById(R.id.video_view);
    ProxyPlayerContainer playerContainer = itemView.findViewById(R.id.ll_player_container);

    //更新控制器标题
    if (playerView.getControlView() != null && playerView.getControlView() instanceof CustomPlayerControllerView) {
      CustomPlayerControllerView plateController = (CustomPlayerControllerView) playerView.getControlView();
      plateController.setTitle(playerView.getVideoName());

      //设置监听
      plateController.setOnPlateStateChangeListener(new CustomPlayerControllerView.ControllerListener() {
        @Override
        public void onExitFullScreen() {
          playerView.showTitleBar(false);

          LivePlayerManager.INSTANCE.allowScreenOff(activity);

          FullViewUtils.removeFromFullScreenContainer(activity, null);
          ViewGroup.LayoutParams params = playerContainer.getLayoutParams();
          params.width = ViewGroup.LayoutParams.MATCH_PARENT;
          params.height = playerHeight;
          playerContainer.setLayoutParams(params);
          if (playerContainer.getChildAt(0) != playerView) {
            playerContainer.removeAllViews();
            playerContainer.addView(playerView);
          }
          fullScreen = false;
        }

        @Override
        public void onEnterFullScreen() {
          fullScreen = true;
          //全屏时保持屏幕常亮
          LivePlayerManager.INSTANCE.keepScreenOn(activity);
          //全屏时添加到fullscreen_container当中
          FullViewUtils.addToFullScreenContainer(activity, playerView);
        }

        @Override
        public void onPlayStateChanged2(boolean playing) {
          //更新播放次数ui显示
          if (playing) {
            itemView.findViewById(R.id.rl_times).setVisibility(View.GONE);
          }
        }

        @Override
        public void onVisibilityChanged(boolean visible ) {
          //控制view显示

          View viewTimes = itemView.findViewById(R.id.rl_times);
          boolean isComplete = playerView.isComplete();
          if (isComplete && !visible) {
            viewTimes.setVisibility(View.VISIBLE);
          } else {
            viewTimes.setVisibility(View.GONE);
          }
        }
      });
      plateController.showScreenModeIcon();
      plateController.hidePeriodName();
    }
  }

  @Override
  public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
    LivePlayerManager.INSTANCE.playInWindow();
  }

  @Override
  public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    super.onViewDetachedFromWindow(holder);
    if (viewPointInfo != null && viewPointInfo.contentType == ViewPointItem.Companion.getTYPE_VIDEO()) {
      //全屏时不处理
      if (fullScreen) {
        return;
      }
      ProxyPlayerView playerView = holder.itemView.findViewById(R.id.video_view);
      LivePlayerManager.INSTANCE.releaseIfCurrent(playerView);
    }
  }

  /**
   * Builds the liker names from the last support to the first, joined by "、" and skipping supports
   * without a creator; supports A, B, C give "C、B、A". With no supports the divider and container
   * are hidden; if every creator is null, the container stays visible but the text is hidden.
   */
  public final void bindLikeHeader(LikeHeaderViewHolder holder) {
    StringBuilder sb = new StringBuilder();
    if (supports != null && supports.size() > 0) {
      holder.divider.setVisibility(View.VISIBLE);
      holder.container.setVisibility(View.VISIBLE);

      for (int i = supports.size() - 1; i >= 0; i--) {
        if (supports.get(i).creator != null) {
          if (sb.length() > 0) {
            sb.append("、");
          }
          sb.append(supports.get(i).creator.nickName);
        }
      }
      String supportsIcon = sb.toString();
      if (supportsIcon.length() > 0) {
        holder.detailsText.setVisibility(View.VISIBLE);
        //在视图布局后设置点赞名单
        holder.detailsText.post(() -> {
          showSupportNames(holder, sb);
        });
      } else {
        holder.detailsText.setVisibility(View.GONE);
      }
    } else {
      holder.divider.setVisibility(View.GONE);
      holder.container.setVisibility(View.GONE);
    }
  }

  /**
   * Hands the joined names and the total support count, narrowed to int, to ViewPointTextHelper,
   * which renders the final text.
   */
  private void showSupportNames(LikeHeaderViewHolder holder, StringBuilder sb) {
    ViewPointTextHelper.setSupportNames(supports, activity, holder.detailsText, sb.toString(), (int) supportCount);
  }

  /**
   * The count text is written only when commentCount is positive, so a zero count leaves whatever
   * text the view already had.
   */
  public final void bindCommentHeader(CommentHeaderViewHolder holder) {
    TextView sortLatestView = holder.sortLatestView;
    TextView sortHotView = holder.sortHotView;
    //显示评论数量
    if (commentCount > 0) {
      holder.commentCountView.setText(ViewPointTextHelper.formatCommentCount(commentCount));
    }
    //监听 - 最新
    sortLatestView.setOnClickListener(view -> onSortLatestClick(sortLatestView, sortHotView, view));
    //监听 - 最热
    sortHotView.setOnClickListener(view -> onSortHotClick(sortLatestView, sortHotView, view));

    // The sort tabs are shown once comments exist but are never hidden here, so they stay visible
    // on a recycled header.
    if (comments != null && comments.size() != 0) {
      CommentViewHelper.show(sortHotView);
      CommentViewHelper.show(sortLatestView);
    }

    //更新Sort tab css
    CommentViewHelper.setSortTabColors(sortLatestView, sortHotView, this.expanded);
    // 设置tab可点击状态
    CommentViewHelper.setSortEnabled(sortLatestView, sortHotView, commentCount);
  }


  /**
   * 显示头部信息
   */
  public final void bindNewsHeader(ContentViewHolder holder) {
    ImageView avatarView = holder.itemView.findViewById(R.id.iv_avatar);
    ConcernView followView = holder.itemView.findViewById(R.id.tv_focus);
    TextView followTv = holder.itemView.findViewById(R.id.tv_follow);
    ImageView teacherView = holder.itemView.findViewById(R.id.iv_teacher_tag);
    LottieAnimationView livingView = holder.itemView.findViewById(R.id.iv_living);
    TextView authorView = holder.itemView.findViewById(R.id.tv_name);
    TextView readTextView = holder.itemView.findViewById(R.id.tv_read);
    TextView contentTextView = holder.itemView.findViewById(com.hyphenate.im.R.id.tv_content);
    //内容标题
    TextView titleTextView = holder.itemView.findViewById(R.id.tv_title);
    TextView createTimeView = holder.itemView.findViewById(R.id.details_time);


    authorView.setOnClickListener(view -> onCreatorAvatarClick(view));
    avatarView.setOnClickListener(view -> onCreatorImageClick(view));
    //直播标识点击
    livingView.setOnClickListener(view -> onLiveIconClick(view));


    // The follow view is optional in the layouts; when present, its style shows the creator's
    // current follow state and a click reports a follow request.
    if (followView != null) {
      followView.setVisibility(View.VISIBLE);
      if (viewPointInfo.creator.getFocus()) {
        followView.applyFollowedDarkStyle();
      } else {
        followView.applyFollowFilledStyle();
      }
      followView.setOnClickListener(view -> onFollowClick(view));
    }
    // Expansion is turned off so the full viewpoint text shows without a collapse control.
    if (contentTextView instanceof ExpandableTextView2) {
      ((ExpandableTextView2) contentTextView).setEnableExpand(false);
    }

    // A click on tv_follow reports an unfollow request, matching the label that updateFollowButton
    // sets on it.
    if (followTv != null) {
      followTv.setOnClickListener(view -> onUnfollowClick(view));
    }
    //头像
    if (!TextUtils.isEmpty(viewPointInfo.creator.image)) {
      Glide.with(activity)
          .load(RefererGlideUrlFactory.createRefererUrl(viewPointInfo.creator.image))
          .placeholder(R.mipmap.ic_login_avatar_default)
          .error(R.mipmap.ic_login_avatar_default)
          .into(avatarView);
    }


    createTimeView.setText(DateFormatter.formatRelativeSpaced(viewPointInfo.createTime));
    String name = TextUtils.isEmpty(viewPointInfo.creator.nickName) ? "--" : viewPointInfo.creator.nickName;

    authorView.setText(name);
    if (viewPointInfo.isTeacher()) {
      if (viewPointInfo.creator.isLive()) {
      }
    }

    // The live badge animates only while the creator is live and is made invisible, not gone,
    // otherwise, so the row layout keeps its space.
    if (viewPointInfo.creator.isLive()) {
      livingView.playAnimation();
      livingView.setVisibility(View.VISIBLE);
    } else {
      livingView.cancelAnimation();
      livingView.setVisibility(View.INVISIBLE);
    }
    //填充视点信息
    if (viewPointInfo.newsBean != null) {
      TextSpanUtils.setTextWithOptions(activity, contentTextView,
          viewPointInfo.newsBean.getStockContent(), 0, false, "other");
      if (!TextUtils.isEmpty(viewPointInfo.newsBean.title)) {
        if (titleTextView != null) {
          titleTextView.setVisibility(View.VISIBLE);
          TextSpanUtils.setPlainText(activity, titleTextView,
              viewPointInfo.newsBean.title);
        }
      } else {
        if (titleTextView != null) {
          titleTextView.setVisibility(View.GONE);
        }
      }
    }

    final ViewPointInfo info = viewPointInfo;
    if (info != null) {
      // Content types 1, 5 and 6 share the image binder, 2 is audio, 3 is video and 4 is article;
      // type 0 and unknown types get only the shared header fields bound above.
      switch (info.contentType) {
        case 1:
        case 5:
        case 6:
          bindImageContent(holder, info);
          break;
        case 2:
          bindAudioContent(holder, info);
          break;
        case 3:
          bindVideoContent(holder, info);
          break;
        case 4:
          bindArticleContent(holder, info);
          break;
        default:
          break;
      }
    }
  }

  /**
   * The layout inflated for these types must contain ipl_circle_image. Every media address is
   * collected in order; with no media the grid gets an empty list.
   */
  public final void bindImageContent(ContentViewHolder holder, ViewPointInfo info) {
    ImagePoolLayout imagePoolLayout;
    imagePoolLayout = holder.itemView.findViewById(R.id.ipl_circle_image);
    ArrayList<String> circleUrls = new ArrayList<>();
    if (info.newsBean != null && info.newsBean.medias != null && info.newsBean.medias.size() > 0) {
      for (ViewPointMediaInfo mediaInfo : info.newsBean.medias) {
        circleUrls.add(mediaInfo.address);
      }
    }
    imagePoolLayout.setAdapter(new ImageListAdapter(activity, circleUrls, screenWidth, imageItemSize));
    imagePoolLayout.setOnImageClickListener(((position, view) -> openImagePreview(circleUrls, position, view)));
  }

  /**
   * Expects the video layout; the play-count overlay is shown at the start of each bind and hidden
   * again by the controller callbacks once playback starts.
   */
  public final void bindVideoContent(ContentViewHolder holder, ViewPointInfo info) {
    View itemView = holder.itemView;
    itemView.findViewById(R.id.rl_times).setVisibility(View.VISIBLE);
    TextView tvTimes = itemView.findViewById(R.id.tv_times);
    TextView tvTitle = itemView.findViewById(R.id.tv_video_title);
    TextView tvLength = itemView.findViewById(R.id.tv_video_length);
    RelativeLayout videoContainer = holder.itemView.findViewById(R.id.rl_video_area);
    TextView likeView = itemView.findViewById(R.id.tv_like);
    ProxyPlayerView playerView = holder.itemView.findViewById(R.id.video_view);

    // While no player height is recorded, each bind adds a one-shot layout listener that removes
    // itself and records the player's laid-out height for the exit from full screen.
    if (playerHeight == 0) {
      playerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          try{
            playerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
          }catch (Exception e){
            e.printStackTrace();
          }
          playerHeight = playerView.getHeight();
        }
      });
    }

    // Without a first media entry the bind stops here, leaving the title, counts, size and player
    // unset.
    if (info == null || info.newsBean == null || info.newsBean.medias == null || info.newsBean.medias.size() <= 0
        || info.newsBean == null || info.newsBean.medias == null || info.newsBean.medias.size() <= 0
        || info.newsBean.medias.get(0) == null) {
      return;
    }

    final ViewPointMediaInfo mediaInfo = info.newsBean.medias.get(0);
    tvTitle.setText(mediaInfo.title);
    tvTitle.setOnClickListener(view -> onVideoTitleClick(mediaInfo,info,view));
    // 喜欢和点赞
    if( info.supportCount > 0 ){
      likeView.setVisibility(View.VISIBLE);
      likeView.setText(info.supportCount + "赞");
    }else{
      likeView.setVisibility(View.GONE);
    }

    //更新视频展示的播放次数
    tvTimes.setText(activity.getString(R.string.video_play_times, String.valueOf(mediaInfo.clicks)));
    tvLength.setText(AppUtils2.formatDuration(mediaInfo.duration));
    //更新视频展示区域的高度
    ViewGroup.LayoutParams params = videoContainer.getLayoutParams();
    // The video area gets the fixed 16:9 height from the constructor, whatever the layout
    // declares.
    params.height = videoHeight;
    videoContainer.setLayoutParams(params);

    //播放视频
    if (playerView == null) {
      Logger.errorWithTag("ViewPointCommentListAdapter", "if (playerView == null)");
      return;
    }
    Logger.errorWithTag("ViewPointCommentListAdapter", "if (playerView != null)");

    playerView.setOpenFIBackground(true);
    playerView.setVideoName(mediaInfo.title);
    //设置封面
    if (playerView.getCoverView() != null && playerView.getCoverView() instanceof CustomVodCoverView) {
      // The cover is loaded only when the media has content, using a gray placeholder and a
      // default video image as the error image.
      if (mediaInfo.content != null) {
        ((CustomVodCoverView) playerView.getCoverView()).loadCover(mediaInfo.content.headImage, com.hyphenate.im.R.drawable.glide_gray_bg_corner_four, com.hyphenate.im.R.drawable.ic_video_default_bg);
      }
    }

    playerView.setPlayListener(new CustomVodCoverView.PlayBtnListener() {
      @Override
      public void onClick() {
        Logger.errorWithTag(TAG, "onClick()");
        // Taps are ignored unless the player is idle or released, so a tap while a video is
        // loading or playing does not restart it.
        if (!playerView.isIdleOrReleased()) {
          return;
        }
        // An article source of "1" marks a linked video; anything else counts as the viewpoint's
        // own video.
        String videoType = "1".equals(mediaInfo.articleSource) ? "link" : "self";

        //神策参数 视频播放
        new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
            .withElementContent("play_wgd_video")
            .withParam("video_type", videoType)
            .track();

        PlayerConfig.getInstance().pauseMusic();

        if (null != mediaInfo) {
          // A linked video whose URL has not been loaded yet is handed to videoPlayListener by
          // newsCode and video type; in every other case the stored address is played directly,
          // and an empty address becomes an empty URL. The address must be non-null here.
          if (!mediaInfo.isLoadedVideoUrl && "1".equals(mediaInfo.articleSource)) {
            if (videoPlayListener != null) {
              videoPlayListener.onVideoPlay(holder, holder.getLayoutPosition(), mediaInfo.newsCode, mediaInfo.videoType);
            }
          } else {
            playVideo(holder, holder.getAdapterPosition(), !mediaInfo.address.isEmpty() ? mediaInfo.address : "");
          }
        } else {
          playVideo(holder, holder.getAdapterPosition(), "");
        }
        // After either branch the viewpoint id is reported, so the host learns which card started
        // playback.
        if (videoIdListener != null) {
          videoIdListener.onVideoId(viewPointInfo.id);
        }
      }
    });
    playerView.showTitleBar(false);

    //控制ui
    setupVideoController(holder);
  }

  /**
   * The song info and its current-song check are computed before the media guard, so they are
   * built even for a viewpoint without media.
   */
  public final void bindAudioContent(ContentViewHolder holder, ViewPointInfo info) {
    View itemView = holder.itemView;

    ImageView ivStatus = itemView.findViewById(R.id.iv_audio_status);
    ProgressBar pbBuffer = itemView.findViewById(R.id.pb_buffer);
    TextView tvTitle = itemView.findViewById(R.id.tv_audio_title);
    ImageView ivCover = itemView.findViewById(R.id.iv_cover);

    tvTitle.setOnClickListener(view -> onAudioTitleClick(info,view));


    PlayerConfig playerConfig = PlayerConfig.getInstance();
    SongInfo songInfo = RecommendPlayer.INSTANCE.viewPointToSongInfo(info);
    boolean isPlayId = playerConfig.isCurrentSong(songInfo.getSongId());
    // Without a first media entry the title, cover, status icon and status click are left unset.
    if (info == null || info.newsBean == null || info.newsBean.medias == null
        || info.newsBean.medias.size() <= 0) {
      return;
    }
    ViewPointMediaInfo mediaInfo = info.newsBean.medias.get(0);
    tvTitle.setText(mediaInfo.title);
    if (null != mediaInfo.content && !TextUtils.isEmpty(mediaInfo.content.headImage)) {
      Glide.with(activity)
          .load(RefererGlideUrlFactory.createRefererUrl(mediaInfo.content.headImage))
          .placeholder(com.hyphenate.im.R.drawable.glide_gray_bg_corner_four)
          .error(com.hyphenate.im.R.drawable.glide_gray_bg_corner_four)
          .into(ivCover);
    } else {
      ivCover.setImageResource(R.mipmap.placeholder_index_banner_news);
    }

    //当前音频
    if (isPlayId) {
      int resId;
      int state = playerConfig.getState();
      switch (state) {
        case 3:
          resId = R.mipmap.ic_radio_playing;
          break;

        case 6:
          resId = -1;
          break;

        default:
          resId = R.mipmap.ic_headline_radio_start;
      }
      ivStatus.setImageResource(resId);
      //缓冲中显示进度条
      if (playerConfig.getState() == 6) {
        pbBuffer.setVisibility(View.VISIBLE);
        ivStatus.setVisibility(View.GONE);
      } else {
        pbBuffer.setVisibility(View.GONE);
        ivStatus.setVisibility(View.VISIBLE);
      }
    } else {
      pbBuffer.setVisibility(View.GONE);
      ivStatus.setImageResource(R.mipmap.ic_headline_radio_start);
      ivStatus.setVisibility(View.VISIBLE);
    }

    //播放状态
    FrameLayout flStatusContainer = itemView.findViewById(R.id.fl_status_container);
    // The song info captured at bind time is reused on click, so a later state change is read from
    // PlayerConfig at click time rather than from this bind.
    flStatusContainer.setOnClickListener(view -> onAudioStatusClick(playerConfig, songInfo,view));
  }

  /**
   * The cover is shown only when the first media has a head image and is hidden otherwise; a tap
   * anywhere on the article area opens the article.
   */
  public final void bindArticleContent(ContentViewHolder holder, ViewPointInfo info) {
    View itemView = holder.itemView;
    TextView tvContent = itemView.findViewById(R.id.tv_article_content);
    ImageView ivCover = itemView.findViewById(R.id.iv_article_cover);

    if (info == null || info.newsBean == null || info.newsBean.medias == null || info.newsBean.medias.size() <= 0) {
      return;
    }
    ViewPointMediaInfo mediaInfo = info.newsBean.medias.get(0);
    tvContent.setText(mediaInfo.title);
    if (null != mediaInfo.content && !TextUtils.isEmpty(mediaInfo.content.headImage)) {
      ivCover.setVisibility(View.VISIBLE);
      Glide.with(activity)
          .load(RefererGlideUrlFactory.createRefererUrl(mediaInfo.content.headImage))
          .placeholder(com.hyphenate.im.R.drawable.glide_gray_bg_corner_four)
          .error(com.hyphenate.im.R.drawable.glide_gray_bg_corner_four)
          .into(ivCover);
    } else {
      ivCover.setVisibility(View.GONE);
    }

    itemView.findViewById(R.id.rl_article_area).setOnClickListener(view -> onArticleClick(info,view));
  }

  /**
   * 退出全屏
   */
  public final void exitFullScreen() {
    LivePlayerManager.INSTANCE.playInWindow();
  }

  /**
   * The analytics event is sent even when there is no media to open. An article source of "1"
   * opens the in-app article detail by newsCode with the user's token; any other source opens the
   * media address as a titled web page.
   */
  public final void openArticle(ViewPointInfo info) {
    if (info == null) {
      return;
    }
    //神策代码--参数-文章链接
    new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
        .withElementContent("click_wgd_article_link")
        .withParam("source", "wgd_details")//来源当前页wgd_details
        .track();
    ViewPointNewsInfo newsInfo = info.newsBean;
    if (newsInfo != null && newsInfo.medias != null && newsInfo.medias.size() > 0) {
      ViewPointMediaInfo mediaInfo = newsInfo.medias.get(0);
      if (null != mediaInfo) {
        if ("1".equals(mediaInfo.articleSource)) {
          String token = UserHelper.getInstance().getToken();
          activity.startActivity(WebViewActivityUtil.buildRecoArticleDetailIntent(activity, "文章", mediaInfo.newsCode, token, 0, 0, "", 0, null, "", ""));
        } else {
          activity.startActivity(WebViewActivityUtil.buildTitleUrlIntent(activity, mediaInfo.address, "文章"));
        }
      }
    }
  }

  /**
   * Opens the publisher's home page in audio mode, passing the same song id that the audio card
   * uses for playback.
   */
  public final void openAudioPublisher(ViewPointInfo info) {
    new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
        .withElementContent("click_wgd_vioce_link")
        .withParam("source", "wgd_details")
        .track();
    SongInfo songInfo = RecommendPlayer.INSTANCE.viewPointToSongInfo(info);

    PublisherHomeActivity.startWithNews(activity, info.creatorCode, "audio", songInfo.getSongId());
  }

  public final void openCreatorHome(ViewPointCreatorInfo creatorInfo) {
    // The page always opens for the creatorCode of the viewpoint held by this adapter.
    PublisherHomeActivity.startWithSource(activity, this.viewPointInfo.creatorCode, "", "wgddetail");
  }

  /**
   * Only teacher reviewers have a home page opened; any other reviewer, a null comment, or a
   * missing reviewer makes the tap do nothing.
   */
  public final void openReviewerHome(ViewPointComments info) {
    if (info == null || info.getReviewCeator() == null || !info.getReviewCeator().isTeacher()) {
      return;
    }
    PublisherHomeActivity.startWithType(activity, info.getReviewCeator().getUserCode(), "other");
  }

  /**
   * 返回键处理，全屏时先退出全屏
   */
  public boolean handleBack() {
    // The returned value is the flag as it stands after exitFullScreen, which the host can use to
    // decide whether back was handled here.
    Logger.errorWithTag(TAG, "handleBack() isFulll = " + fullScreen);
    if (fullScreen) {
      exitFullScreen();
    }
    return fullScreen;
  }

  @Override
  public int getItemCount() {
    // With no viewpoint the list is empty. With n comments there are n + 5 rows, for example n = 3
    // gives 8 rows: four fixed rows, comments at 4 to 6 and the footer at 7. With no comments
    // there are exactly five rows and no footer.
    if (this.viewPointInfo == null) {
      return 0;
    }
    // 0 视点内容
    // 1 点赞列表
    // 2 声明
    // 3 评论头部
    // 4 空评论或评论列表项
    // 评论列表后为底部

    if (viewPointInfo != null && comments != null && comments.size() > 0) {
      return comments.size() + 5;
    } else {
      return 5;
    }
  }

  @Override
  public int getItemViewType(int position) {
    if (position == 0) {
      return 0;
    }
    if (position == 1) {
      return 1;
    }
    if (position == 2) {
      return 2;
    }
    if (position == 3) {
      return 3;
    }
    if (position == 4 && (comments == null || comments.size() == 0)) {
      return 5;
    }
    if (position == comments.size() + 4) {
      return 6;
    }
    return 4;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
    // Non-empty payloads skip the full bind. Each payload is taken as an Integer action; action 7
    // refreshes only the follow button on the content row, and other actions are ignored.
    if (payloads != null && payloads.size() > 0) {
      for (int action: (List<Integer>) (List<?>) payloads) {
        switch (action){
          case 7:
            //仅处理content部分的数据变化
            if (holder instanceof ContentViewHolder && viewPointInfo != null) {
              TextView followView = ((ContentViewHolder) holder).itemView.findViewById(R.id.tv_follow);
              updateFollowButton(followView);
            }
            break;
        }

      }


    } else {
      // With no payloads the base class falls through to the two-argument overload below for a
      // full bind.
      super.onBindViewHolder(holder, position, payloads);
    }
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Nothing is bound until both the viewpoint and its creator exist; the declaration and footer
    // rows have no data to bind.
    if (viewPointInfo != null && viewPointInfo.creator != null) {
      if (holder instanceof CommentViewHolder) {
        bindCommentItem((CommentViewHolder) holder, position);
      } else if (holder instanceof CommentHeaderViewHolder) {
        bindCommentHeader((CommentHeaderViewHolder) holder);
      } else if (holder instanceof ContentViewHolder) {
        bindNewsHeader((ContentViewHolder) holder);
      } else if (holder instanceof EmptyViewHolder) {
        bindEmptyView((EmptyViewHolder) holder);
      } else if (holder instanceof LikeHeaderViewHolder) {
        bindLikeHeader((LikeHeaderViewHolder) holder);
      } else if (holder instanceof FooterViewHolder) {
        // 底部无需绑定数据
      }
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The content layout is chosen by contentType: 0, 1, 5, 6 and unknown types use the plain text
    // layout that also holds the image grid, 2 audio, 3 video and 4 article. It must match the
    // binder that bindNewsHeader dispatches to for the same type.
    if (viewType == 0 && viewPointInfo != null) {
      final int layoutId;
      switch (viewPointInfo.contentType) {
        case 0:
        case 1:
        case 5:
        case 6:
          //文字类型
          layoutId = R.layout.item_view_point_detail_plain_text;
          break;
        case 2:
          layoutId = R.layout.item_view_point_detail_audio;
          break;
        case 3:
          //视频类型
          layoutId = R.layout.item_view_point_detail_video;
          break;
        case 4:
          layoutId = R.layout.item_view_point_detail_article;
          break;
        default:
          layoutId = R.layout.item_view_point_detail_plain_text;
      }

      View itemView = inflater.inflate(layoutId, parent, false);
      return new ContentViewHolder(itemView);
    } else if (viewType == 1) {
      View itemView = inflater.inflate(R.layout.view_point_detail_like_header, parent, false);
      return new LikeHeaderViewHolder(itemView);
    } else if (viewType == 2) {
      View itemView = inflater.inflate(R.layout.viewpoint_declaration, parent, false);
      return new DeclarationViewHolder(itemView);
    } else if (viewType == 3) {
      View itemView = inflater.inflate(R.layout.viewpoint_comment_header, parent, false);
      return new CommentHeaderViewHolder(itemView);
    } else if (viewType == 4) {
      View itemView = inflater.inflate(R.layout.item_view_point_detail_comment_info, parent, false);
      return new CommentViewHolder(itemView);
    } else if (viewType == 5) {
      View itemView = inflater.inflate(R.layout.empty_data_view, parent, false);
      return new EmptyViewHolder(itemView);
    } else if (viewType == 6) {
      View itemView = inflater.inflate(R.layout.view_point_detail_footer, parent, false);
      return new FooterViewHolder(itemView);
    }
    return null;
  }

  /**
   * 处理关注/取消关注
   */
  private void onFollowClick(View view) {
    if (this.followListener != null) {
      followListener.onFollowChanged(viewPointInfo, true);
    }
  }


  /**
   * 取消/关注已关注用户
   */
  private void onUnfollowClick(View view) {
    if (followListener != null) {
      followListener.onFollowChanged(viewPointInfo, false);
    }
  }

  /**
   * 处理音频状态点击
   */
  private void onAudioStatusClick(PlayerConfig playerConfig, SongInfo songInfo, View view) {
    new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
        .withElementContent("play_wgd_radio")
        .withParam("source", "wgd_details")//当前来源
        .track();
    SongInfo currentSong = playerConfig.getNowPlayingSongInfo();
    String songId = playerConfig.getNowPlayingSongId();
    //当前歌曲就是该音频
    if (!TextUtils.isEmpty(songId) && songId.equals(songInfo.getSongId()) && currentSong != null && !TextUtils.isEmpty(currentSong.getSongUrl())) {
      if (playerConfig.isSongPlaying(songInfo.getSongId())) {
        //暂停
        playerConfig.pauseMusic();
      } else {
        //开始播放
        playerConfig.resume();
      }
    } else {
      // For a song whose song URL is empty, it is handed to audioPlayListener instead of being started
      // here. Otherwise it plays by its song id.
      if (TextUtils.isEmpty(songInfo.getSongUrl())) {
        if (audioPlayListener != null) {
          audioPlayListener.onAudioPlay(songInfo);
        }
      } else {
        PlayerConfig.getInstance().playMusicById(songInfo.getSongId());
      }
    }
  }

  /**
   * Reports the comment's own text with an empty replied-to text, and whether the viewer wrote the
   * comment.
   */
  private boolean onReviewLongClick(ViewPointComments commentInfo, View view) {
    if (reviewActionListener != null) {
      //评论内容
      String postAuthor = commentInfo.getReviewContext();
      //被回复内容
      String replayAuthor = "";
      boolean isMyself = commentInfo.isMyself(UserHelper.getInstance().getUser().username);
      String reviewId = commentInfo.getReviewId();
      String newsId = commentInfo.getNewsId();
      long createTime = commentInfo.getCreateTime();
      reviewActionListener.onReviewAction(postAuthor, replayAuthor, isMyself, reviewId, newsId, createTime);
    }
    return false;
  }

  /**
   * Reports both the comment and its parent text; the ownership check is against the parent's
   * author rather than the comment's.
   */
  private boolean onParentReviewLongClick(ViewPointComments commentInfo, View view) {
    if (reviewActionListener != null) {
      //评论内容
      String postAuthor = commentInfo.getReviewContext();
      //被回复内容
      String replayAuthor = commentInfo.getParentContext();
      boolean isMyself = commentInfo.isParentMyself(UserHelper.getInstance().getUser().username);
      String reviewId = commentInfo.getReviewId();
      String newsId = commentInfo.getNewsId();
      long createTime = commentInfo.getCreateTime();
      reviewActionListener.onReviewAction(postAuthor, replayAuthor, isMyself, reviewId, newsId, createTime);
    }
    return false;
  }

  //评论者的头像点击
  private void onCommentAvatarClick(ViewPointComments comment, View view) {
    openReviewerHome(comment);
  }

  //评论者的名字点击
  private void onCommentNameClick(ViewPointComments comment,View view) {
    openReviewerHome(comment);
  }

  /**
   * 空页面按钮点击
   */
  private void onAttentionEmptyClick(View view) {
    if (attentionListener != null) {
      attentionListener.onAttentionClick(view);
    }
  }

  //最新被点击
  private void onSortLatestClick(TextView sortLatestView, TextView sortHotView, View view) {
    setSortMode(sortLatestView, sortHotView, true);
  }
  //热门被点击
  private void onSortHotClick(TextView sortLatestView, TextView sortHotView, View view) {
    setSortMode(sortLatestView, sortHotView, false);
  }

  /**
   * Converts the row position to a comment index, for example position 5 becomes index 1, and
   * passes the comment's current support status.
   */
  private Unit updateCommentSupport(int position,ViewPointComments comment) {
    supportChangeListener.onSupportChanged(position - 4, comment.isSupport());
    // The value is null only to satisfy the Unit return type of the login-guard callback.
    return null;
  }

  /**
   * 评论点赞
   */
  private void onCommentSupportClick(int position,ViewPointComments comment,View view) {
    // The update runs through LoginGuardKt.runIfLoggedIn, so the listener is called only through
    // that guard's callback.
    if (supportChangeListener != null){
      LoginGuardKt.runIfLoggedIn(activity,"other",()-> updateCommentSupport(position,comment));
    }
  }

  /**
   * 点击回复
   */
  private void onCommentReplyClick(ViewPointComments comment,int position,View view) {
    if (commentClickListener!= null) {
      // Passes the comment and its index in the comments list, not its row position.
      commentClickListener.onCommentClick(comment, position - 4);
    }
  }

  /**
   * 文章被点击事件
   */
  private void onArticleClick(ViewPointInfo info,View view) {
    openArticle(info);
  }

  /**
   * 进入到音频详情
   */
  private void onAudioTitleClick(ViewPointInfo info,View view) {
    openAudioPublisher(info);
  }
  /**
   * 视频标题被点击
   */
  private void onVideoTitleClick(ViewPointMediaInfo mediaInfo,ViewPointInfo info,View view) {
    // Records whether the video is linked or self-hosted, then opens the video detail page by the
    // viewpoint id.
    String videoType = "1".equals(mediaInfo.articleSource) ? "link" : "self";
    //神策代码--参数-视频链接
    new SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
        .withElementContent("click_wgd_video_link")
        .withParam("video_type", videoType)
        .track();
    VideoDetailActivity.startViewPointDetail(activity, info.id);
  }
  /**
   * 进入到创建者页面 - 昵称
   */
  private void onCreatorAvatarClick(View view) {
    // The name, avatar and live badge clicks all open the same creator home page.
    openCreatorHome(viewPointInfo.creator);
  }

  /**
   * 进入到创建者页面 - 头像
   */
  private void onCreatorImageClick(View view) {
    openCreatorHome(viewPointInfo.creator);

  }
  /**
   * 点击进入创建者页面
   */
  private void onLiveIconClick(View view) {
    openCreatorHome(viewPointInfo.creator);

  }

  /**
   * 关注用户
   */
  public interface OnFollowListener {
    /**
     * focused is true for the follow view and false for tv_follow.
     */
    void onFollowChanged(ViewPointInfo info, boolean focused);
  }

  /**
   * 关注他人事件
   */
  public interface OnAttentionListener {
    void onAttentionClick(View view);
  }

  /**
   * 评论
   */
  public interface OnCommentClickListener {
    void onCommentClick(ViewPointComments comment, int position);
  }

  /**
   * 点赞
   */
  public interface OnSupportChangeListener {
    /**
     * position is the comment index (row position minus 4), and supportStatus is the comment's
     * isSupport value at the time of the tap.
     */
    void onSupportChanged(int position, int supportStatus);
  }

  /**
   * 评论回复和帖子的长按事件
   */
  public interface OnReviewActionListener {
    /**
     * replayAuthor is empty for a long press on the comment body and holds the parent text for a
     * press on the quoted reply.
     */
    void onReviewAction(String postAuthor, String replayAuthor, boolean isMyself,
                        String reviewId, String newsId, long createTime);
  }
  /**
   * 视频卡片id回调
   */
  public interface OnVideoIdListener {
    /**
     * Receives the viewpoint id after a play tap.
     */
    void onVideoId(String videoId);
  }

  /**
   * 视频播放
   */
  public interface OnVideoPlayListener {
    /**
     * Called only for linked videos whose URL is not loaded yet; position is the holder's layout
     * position at tap time.
     */
    void onVideoPlay(RecyclerView.ViewHolder viewHolder, int position, String newsCode, String videoType);
  }

  /**
   * 播放语音
   */
  public interface OnAudioPlayListener {
    /**
     * Receives songs whose URL is empty, which this adapter does not start itself.
     */
    void onAudioPlay(SongInfo songInfo);
  }

  /**
   * 最新/最热切换事件
   */
  public interface OnExpandListener {
    /**
     * expanded is true for the latest order and false for the hot order.
     */
    void onExpandChanged(boolean expanded);
  }


  public class ContentViewHolder extends RecyclerView.ViewHolder {
    public ContentViewHolder(View itemView) {
      super(itemView);
      // The root of each content layout must be a LinearLayout, or this cast throws while the
      // holder is created.
      LinearLayout ll = (LinearLayout) itemView;
    }
  }

  /**
   * Holds the divider, container and names text that bindLikeHeader shows or hides together.
   */
  public class LikeHeaderViewHolder extends RecyclerView.ViewHolder {
    private View divider;
    private ConstraintLayout container;
    private TextView detailsText;

    public LikeHeaderViewHolder(View itemView) {
      super(itemView);
      container = itemView.findViewById(R.id.detail_text_container);
      divider = itemView.findViewById(R.id.divider_line);
      detailsText = itemView.findViewById(R.id.details_text);
    }
  }

  public class CommentHeaderViewHolder extends RecyclerView.ViewHolder {
    private TextView commentCountView;
    private TextView sortLatestView;
    private TextView sortHotView;

    public CommentHeaderViewHolder(View itemView) {
      super(itemView);
      commentCountView = itemView.findViewById(R.id.comment_count);
      sortLatestView = itemView.findViewById(R.id.sort_latest);
      sortHotView = itemView.findViewById(R.id.sort_hot);
    }
  }

  /**
   * Views are looked up once per holder, so bindCommentItem only sets data and listeners on them.
   */
  public class CommentViewHolder extends RecyclerView.ViewHolder {
    private CircleImageView avatarView;
    private ImageView teacherTagView;
    private TextView authorTagView;
    private TextView nameView;
    private ExpandableTextView2 contentView;
    private TextView parentContentView;
    private RelativeLayout replayContainer;
    private TextView timeView;
    private TextView replayView;
    private ThumbUpView likeView;

    public CommentViewHolder(View itemView) {
      super(itemView);
      avatarView = itemView.findViewById(R.id.iv_avatar);
      teacherTagView = itemView.findViewById(R.id.iv_teacher_tag);
      authorTagView = itemView.findViewById(R.id.iv_author_tag);
      nameView = itemView.findViewById(R.id.tv_name);
      contentView = itemView.findViewById(com.hyphenate.im.R.id.tv_content);
      parentContentView = itemView.findViewById(R.id.tv_parent_content);
      replayContainer = itemView.findViewById(R.id.rl_replay_container);
      timeView = itemView.findViewById(com.hyphenate.im.R.id.tv_time);
      replayView = itemView.findViewById(R.id.tv_replay);
      likeView = itemView.findViewById(R.id.ll_like);
    }
  }

  public class EmptyViewHolder extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
      super(itemView);
      // The empty view layout's root must be a ConstraintLayout for this cast to succeed.
      ConstraintLayout cl = (ConstraintLayout) itemView;

    }
  }

  /**
   * The declaration row's content comes entirely from its layout; onBindViewHolder binds nothing
   * for it.
   */
  public class DeclarationViewHolder extends RecyclerView.ViewHolder {
    public DeclarationViewHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * Follows the last comment and is created only when comments exist; it has no data to bind.
   */
  public class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View itemView) {
      super(itemView);
    }
  }

}
