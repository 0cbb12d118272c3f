/*
 * Shows a list of viewpoint comments in a RecyclerView, followed by one footer row, or a single
 * empty-state row when the list is empty. getItemCount and getItemViewType map each position to a
 * type code, onCreateViewHolder inflates a layout for that code, and onBindViewHolder hands the
 * holder to bindCommentItem, bindEmptyView or the footer text. Taps on name, avatar, reply and
 * like buttons, and long-presses on the content, are passed to listener fields that the host sets
 * through the setters. The tap handlers also report the tapped view to SensorsData click tracking.
 */
package com.soltetec.newstar.module.headline.detail;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hyphenate.im.R;
import com.soltetec.newstar.base.support.widget.ThumbUpView;
import com.soltetec.newstar.module.headline.publisher.PublisherHomeActivity;
import com.soltetec.newstar.support.widget.ExpandableTextView2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.viewpoint.ParentCeator;
import com.sina.ggt.httpprovider.data.viewpoint.ReviewCeator;
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointComments;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import date.DateFormatter;
import app.util.CommentViewHelper;
import util.ExpandTextHelper;

import app.util2.LoginGuardKt;
import app.util2.TextSpanUtils;

import app.user.UserHelper;

import app.referer.RefererGlideUrlFactory;

import kotlin.Unit;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Value of layoutMode that selects the viewpoint-detail comment layout. Any other value makes
     * onCreateViewHolder use the home comment layout instead.
     */
    public static final int TYPE_RECYCLER_VIEWPOINT_DETAIL = 0;
    public Activity activity;
    public List<ViewPointComments> comments;
    public LayoutInflater inflater;
    public AttentionListener listener;
    /**
     * Chooses the footer text in onBindViewHolder: the loading-more text while true, the base
     * bottom string otherwise.
     */
    public boolean loadingMore;
    public OnCommentSupportChangeListener onLikeChangeListener;
    public ReportListener reportListener;
    public ReplyListener replyListener;
    public int layoutMode = TYPE_RECYCLER_VIEWPOINT_DETAIL;

    public interface ReplyListener {
        void onReply(ViewPointComments comment, int position);
    }

    /**
     * Calls getReviewCeator() with no null check, so the creator must be non-null. bindCommentItem
     * checks for null before calling this.
     */
    public boolean isCreatorVerified(final ViewPointComments comment) {
        return comment.getReviewCeator().getCreatorType() == 1;
    }

    public interface AttentionListener {
        void onClick(View view);
    }

    public interface ReportListener {
        /**
         * isMyself compares the comment with the logged-in user's username. The other values are
         * taken straight from the long-pressed comment.
         */
        void onReport(String content, boolean isMyself, String reviewId, String newsId, long createTime);
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {

        public CircleImageView avatar;

        public ExpandableTextView2 content;

        public ThumbUpView likeView;

        public TextView name;

        public TextView parentContent;

        public RelativeLayout replayContainer;

        public TextView replay;

        public ImageView teacherTag;

        public TextView time;

        /**
         * Each id must exist in whichever comment layout onCreateViewHolder inflated. The lookups
         * use two different R classes.
         */
        public CommentViewHolder(View view) {
            super(view);
            this.teacherTag = (ImageView) view.findViewById(com.nortevio.silver.R.id.iv_teacher_tag);
            this.avatar = (CircleImageView) view.findViewById(com.nortevio.silver.R.id.iv_avatar);
            this.name = (TextView) view.findViewById(com.nortevio.silver.R.id.tv_name);
            this.parentContent = (TextView) view.findViewById(com.nortevio.silver.R.id.tv_parent_content);
            this.replayContainer = (RelativeLayout) view.findViewById(com.nortevio.silver.R.id.rl_replay_container);
            this.content = (ExpandableTextView2) view.findViewById(R.id.tv_content);
            this.likeView = (ThumbUpView) view.findViewById(com.nortevio.silver.R.id.ll_like);
            this.replay = (TextView) view.findViewById(com.nortevio.silver.R.id.tv_replay);
            this.time = (TextView) view.findViewById(R.id.tv_time);
        }
    }

    public class EmptyViewHolder extends RecyclerView.ViewHolder {
        /**
         * The cast requires the root of empty_data_view to be a ConstraintLayout, or construction
         * throws ClassCastException.
         */
        public EmptyViewHolder(View itemView) {
            super(itemView);
            ConstraintLayout clContent = (ConstraintLayout) itemView;
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView noMoreText;

        public FooterViewHolder(View itemView) {
            super(itemView);
            this.noMoreText = (TextView) itemView.findViewById(R.id.tv_no_more_text);
        }
    }

    public interface OnCommentSupportChangeListener {
        /**
         * type receives the comment's isSupport() value at the moment the user taps like.
         */
        void onSupportChanged(int position, int type);
    }

    @SensorsDataInstrumented
    private void onNameClick(ViewPointComments comment, View view) {
        openPublisherHome(comment);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Returning false leaves the long-press unconsumed. The report callback runs only when a
     * ReportListener has been set.
     */
    private boolean onContentLongClick(ViewPointComments comment, View view) {
        ReportListener reportListener = this.reportListener;
        if (reportListener != null) {
            reportListener.onReport(comment.getReviewContext(), comment.isMyself(UserHelper.getInstance().getUser().username), comment.getReviewId(), comment.getNewsId(), comment.getCreateTime());
        }
        return false;
    }

    /**
     * Runs as the Kotlin lambda passed to the login guard and returns null as its Unit result.
     * onLikeChangeListener is not checked here because onSupportClick only schedules this call
     * when it is non-null.
     */
    private Unit onSupportChange(final int position, final ViewPointComments comment) {
        this.onLikeChangeListener.onSupportChanged(position, comment.isSupport());
        return null;
    }

    @SensorsDataInstrumented
    private void onSupportClick(final int position, final ViewPointComments comment, View view) {
        if (this.onLikeChangeListener != null) {
            // the support change only goes through once the user is logged in
            LoginGuardKt.runIfLoggedIn(this.activity, "other", () -> onSupportChange(position, comment));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CommentViewHolder) {
            bindCommentItem(position, (CommentViewHolder) holder);
        } else if (holder instanceof EmptyViewHolder) {
            bindEmptyView((EmptyViewHolder) holder);
        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footer = (FooterViewHolder) holder;
            if (this.loadingMore) {
                footer.noMoreText.setText("加载更多");
            } else {
                footer.noMoreText.setText(this.activity.getString(R.string.base_bottom_text_dx));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            if (this.layoutMode == TYPE_RECYCLER_VIEWPOINT_DETAIL) {
                return new CommentViewHolder(this.inflater.inflate(com.nortevio.silver.R.layout.item_view_point_detail_comment_info, parent, false));
            }
            return new CommentViewHolder(this.inflater.inflate(com.nortevio.silver.R.layout.item_td_home_comment_info, parent, false));
        } else if (viewType == 5) {
            return new EmptyViewHolder(this.inflater.inflate(com.nortevio.silver.R.layout.empty_data_view, parent, false));
        } else {
            if (viewType == 1) {
                return new FooterViewHolder(this.inflater.inflate(com.nortevio.silver.R.layout.view_point_detail_footer, parent, false));
            }
            return null;
        }
    }

    public CommentAdapter(Activity activity, int layoutMode) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.layoutMode = layoutMode;
    }

    /**
     * The list is stored by reference, so later changes to it only appear after another notify
     * call.
     */
    public void setComments(List<ViewPointComments> comments, boolean loadingMore) {
        this.comments = comments;
        notifyDataSetChanged();
        this.loadingMore = loadingMore;
    }

    public void setAttentionListener(AttentionListener listener) {
        this.listener = listener;
    }

    public void setReportListener(ReportListener reportListener) {
        this.reportListener = reportListener;
    }

    public void setSupportListener(OnCommentSupportChangeListener onLikeChangeListener) {
        this.onLikeChangeListener = onLikeChangeListener;
    }

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }

    // one extra row for the footer
    @Override
    public int getItemCount() {
        List<ViewPointComments> list = this.comments;
        // With a null list this gives 1; with 3 comments it gives 4, the last row being the footer
        // or empty view.
        return list != null ? list.size() + 1 : 1;
    }

    // 1: footer, 5: empty view, 0: comment
    @Override
    public int getItemViewType(int position) {
        List<ViewPointComments> list = this.comments;
        // The position just past the last comment is the footer, e.g. with 3 comments, position 3.
        // With no comments that position shows the empty view instead.
        if (list != null && position == list.size()) {
            return list.size() == 0 ? 5 : 1;
        }
        // Any other position is a comment row. For example, with 3 comments, positions 0 to 2
        // return 0.
        if (position != 1) {
            return 0;
        }
        List<ViewPointComments> currentComments = this.comments;
        return (currentComments == null || currentComments.size() == 0) ? 5 : 0;
    }

    /**
     * Binds one comment row and does nothing when the list is null or empty. Position is used
     * directly as the list index; this works because the footer position never gets view type 0.
     */
    public final void bindCommentItem(final int position, final CommentViewHolder holder) {
        List<ViewPointComments> list = this.comments;
        if (list != null && list.size() != 0) {
            String contentPrefix = "";
            final ViewPointComments comment = this.comments.get(position);
            final ReviewCeator creator = comment.getReviewCeator();
            holder.name.setText(creator == null ? "--" : creator.getNickName());
            holder.time.setText(DateFormatter.format(comment.getCreateTime()));
            // The verified flag is true only when a creator exists and its creator type is 1.
            ExpandTextHelper.bindText(this.activity, creator != null && isCreatorVerified(comment), holder.content, this.comments.get(position).getReviewContext(), "");
            int defaultAvatar = com.nortevio.silver.R.mipmap.ic_login_avatar_default;
            // With no creator an empty string is loaded. The default avatar serves as both the
            // placeholder and the error image.
            Glide.with(this.activity).load(creator == null ? "" : RefererGlideUrlFactory.createRefererUrl(creator.getImage())).placeholder(defaultAvatar).error(defaultAvatar).into(holder.avatar);
            String name = (creator == null || TextUtils.isEmpty(creator.getNickName())) ? "" : creator.getNickName();
            // The current user's own comment gets a "(我)" suffix and a hidden reply button. Other
            // comments get an author suffix when getIsAuthor() is true, a reset name colour, and a
            // visible reply button.
            if (comment.isMyself(UserHelper.getInstance().getUser().username)) {
                CommentViewHelper.hide(holder.replay);
                holder.name.setText(String.format("%s(我)", name));
            } else {
                if (comment.getIsAuthor()) {
                    holder.name.setText(String.format("%s（作者）", name));
                } else {
                    holder.name.setText(name);
                }
                holder.name.setTextColor(ContextCompat.getColor(this.activity, R.color.color_333333));
                CommentViewHelper.show(holder.replay);
                // The lambda captures the comment and position from this bind, so a recycled
                // holder reports its newest row once it is rebound.
                holder.replay.setOnClickListener(view -> onReplyClick(comment, position, view));
            }
            holder.avatar.setOnClickListener(view -> onAvatarClick(comment, view));
            holder.name.setOnClickListener(view -> onNameClick(comment, view));
            // The teacher tag is shown or hidden on every bind, so a recycled holder never keeps
            // the previous row's state.
            if (creator != null && creator.isTeacher()) {
                CommentViewHelper.show(holder.teacherTag);
            } else {
                CommentViewHelper.hide(holder.teacherTag);
            }
            holder.time.setText(DateFormatter.format(comment.getCreateTime()));
            // For a reply, a prefix is built from the parent author's nickname, or "" when it is
            // missing. For a parent named Sam who is not a teacher, the prefix is "回复Sam: ". If
            // Sam is a teacher, the prefix is "回复Sam(作者) :".
            if (comment.hasReplay()) {
                ParentCeator parentCeator = comment.getParentCeator();
                String parentName = (parentCeator == null || TextUtils.isEmpty(parentCeator.getNickName())) ? "" : parentCeator.getNickName();
                if (parentCeator == null || !parentCeator.isTeacher()) {
                    contentPrefix = String.format("回复%s: ", parentName);
                } else {
                    contentPrefix = String.format("回复%s:", String.format("%s(作者) ", parentName));
                }
                CommentViewHelper.show(holder.replayContainer);
                TextSpanUtils.setPlainText(this.activity, holder.parentContent, comment.getParentContext());
            } else {
                // Without a reply the container is hidden and contentPrefix stays "", so the
                // content is shown with no prefix.
                CommentViewHelper.hide(holder.replayContainer);
            }
            int color = ContextCompat.getColor(holder.itemView.getContext(), R.color.color_333333);
            holder.parentContent.setTextColor(color);
            holder.content.setTextColor(color);
            // Writes the review text with the reply prefix, using text_333 as the colour argument.
            // This runs after the colour reset above.
            TextSpanUtils.setTextWithPrefix(this.activity, holder.content, comment.getReviewContext(), contentPrefix, R.color.text_333);
            holder.content.setOnLongClickListener(view -> onContentLongClick(comment, view));
            holder.likeView.like((long) comment.getSupportCount(), comment.supports(), false, true);
            // A like tap only reaches the listener through onSupportClick, which waits for a
            // logged-in user.
            holder.likeView.setOnClickListener(view -> onSupportClick(position, comment, view));
        }
    }

    /**
     * Both views are looked up on each bind instead of being cached in EmptyViewHolder. Tapping
     * tv_attention goes to the AttentionListener.
     */
    public final void bindEmptyView(EmptyViewHolder emptyViewHolder) {
        ((TextView) emptyViewHolder.itemView.findViewById(com.nortevio.silver.R.id.tv_text)).setText("暂无评论 " + this.activity.getString(com.nortevio.silver.R.string.desc_no_data));
        ((TextView) emptyViewHolder.itemView.findViewById(com.nortevio.silver.R.id.tv_attention)).setOnClickListener(view -> onAttentionClick(view));
    }

    @SensorsDataInstrumented
    private void onAttentionClick(View view) {
        AttentionListener attentionListener = this.listener;
        if (attentionListener != null) {
            attentionListener.onClick(view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onReplyClick(ViewPointComments comment, int position, View view) {
        ReplyListener replyListener = this.replyListener;
        if (replyListener != null) {
            replyListener.onReply(comment, position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onAvatarClick(ViewPointComments comment, View view) {
        openPublisherHome(comment);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //跳转个人主页

    public final void openPublisherHome(ViewPointComments comment) {
        // Only a creator marked as teacher opens a publisher home page, started with its user code
        // and type "other". A null comment, a null creator or a non-teacher creator does nothing.
        if (comment != null && comment.getReviewCeator() != null && comment.getReviewCeator().isTeacher()) {
            PublisherHomeActivity.startWithType(this.activity, comment.getReviewCeator().getUserCode(), "other");
        }
    }
}
