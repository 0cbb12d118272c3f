/*
 * Shows a list of live-room comments in a RecyclerView, one row per comment. onCreateViewHolder
 * inflates a row layout and caches the Context, and onBindViewHolder fetches the comment for the
 * position and passes it to bindLeftComment or bindSystemHint. bindContent resets every optional
 * subview of the recycled row and wires link clicks in the comment text to sendReply, which
 * forwards them to the CommentSender set through setListener. prependComments, addComment and
 * removeComment change the list and notify the RecyclerView. The Context is set on the first
 * holder creation and read later during binding.
 */
package com.soltetec.newstar.module.newlive.comments;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorneza.data.Stock;
import com.soltetec.newstar.R;
import com.soltetec.newstar.base.support.utils.TimeFormatUtils;
import com.soltetec.newstar.support.widget.PatternTextView;
import app.user.UserHelper;
import com.soltetec.newstar.base.round.RoundedImageView;
import com.sina.ggt.httpprovider.data.NewLiveComment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Also serves as the stock-click listener for every comment text view it binds.
 */
public class HorCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PatternTextView.StockListener {
    /**
     * onCreateViewHolder picks the hint layout only for TYPE_SYSTEM_HINT and the comment layout
     * for any other value.
     */
    private final static int TYPE_SYSTEM_HINT = 0;
    private final static int TYPE_LEFT = 2;

    /**
     * The front of the list is where prependComments inserts and getFirstSequenceNo reads, and
     * addComment appends at the end.
     */
    private List<NewLiveComment> comments = new ArrayList<>();

    /**
     * This is null until the first onCreateViewHolder call. Binding always follows creation, so
     * the bind methods see it set.
     */
    private Context context;

    public HorCommentAdapter() {
    }

    /**
     * Returns null past the end of the list. With three comments, position 3 gives null, and
     * bindLeftComment then leaves the row as it was.
     */
    public NewLiveComment getComment(int position) {
        if (comments != null && comments.size() > position) {
            return comments.get(position);
        } else {
            return null;
        }
    }

    /**
     * Returns null for an empty list rather than a sequence number.
     */
    public Long getFirstSequenceNo() {
        if (comments == null || comments.size() == 0) {
            return null;
        } else {
            return comments.get(0).getSequenceNo();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the first parent's Context is kept; later calls reuse it.
        if (context == null) {
            context = parent.getContext();
        }
        if (viewType == TYPE_SYSTEM_HINT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_comment_system_hint, parent, false);
            return new CommentSystemHintViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_land,
                    parent, false);
            return new CommentLeftViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewLiveComment comment = getComment(position);
        if (holder instanceof CommentSystemHintViewHolder) {
            bindSystemHint((CommentSystemHintViewHolder) holder, comment);
        } else if (holder instanceof CommentLeftViewHolder) {
            bindLeftComment((CommentLeftViewHolder) holder, comment);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports TYPE_LEFT, so onCreateViewHolder takes the comment-layout branch
        // for each row.
        return TYPE_LEFT;
    }

    /**
     * Fills the resource's format string with the comment's display name, and sets nothing when
     * the Context is not yet known.
     */
    private void bindSystemHint(final CommentSystemHintViewHolder holder, NewLiveComment comment) {
        if (context != null) {
            holder.teacherName.setText(String.format(
                    context.getResources().getString(R.string.text_live_teacher_change_tip), comment.getDisplayName()));
        }
    }

    static class CommentSystemHintViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_teacher_name)
        TextView teacherName;

        public CommentSystemHintViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Rows with no comment or no content are skipped. Otherwise tag and time are set first, then
     * the message type decides the content. Any type other than the three checked gets only tag
     * and time. getMessageType must not return null.
     */
    private void bindLeftComment(CommentLeftViewHolder holder, NewLiveComment comment) {
        if (comment == null || comment.getContent() == null) {
            return;
        }

        holder.itemView.setTag(comment.getTag());
        bindTime(holder, comment);
        bindTimeColor(holder, comment);

        if (comment.getMessageType().equals(NewLiveComment.TYPE_IMG)) {
            // The placeholder text overwrites the content stored in the comment object itself, so
            // every later bind of this comment shows the placeholder too.
            comment.setContent("[图片]");
            bindContent(holder, comment);
        } else if (comment.getMessageType().equals(NewLiveComment.TYPE_TEXT)) {
            bindContent(holder, comment);
        } else if (comment.getMessageType().equals(NewLiveComment.TYPE_TEXT_IMAGE)) {
            comment.setContent("[图文消息]");
            bindContent(holder, comment);
        }
    }

    private void bindTime(CommentLeftViewHolder holder, NewLiveComment comment) {
        holder.time.setText(TimeFormatUtils.formatTime(comment.getTime()));
    }

    private void bindTimeColor(CommentLeftViewHolder holder, NewLiveComment comment) {
        // context is safe to dereference here because it was set when the holder was created.
        holder.time.setTextColor(context.getResources().getColor(R.color.text_commom_gray));
    }

    /**
     * Holders are recycled, so each optional subview is set to a known visibility on every bind.
     * Otherwise a row could keep a previous comment's state.
     */
    private void bindContent(final CommentLeftViewHolder holder, NewLiveComment comment) {
        holder.commentImage.setVisibility(View.GONE);
        holder.commentText.setVisibility(View.VISIBLE);

        if (comment.isTeacherComment()) {
            holder.tvName.setTextColor(Color.parseColor("#E38741"));
        } else {
            holder.tvName.setTextColor(Color.parseColor("#C4C4D0"));
        }

        // Comments created by the current user, matched against the user's roomToken, show a fixed
        // label instead of the display name. getCreateUser must not return null.
        if (comment.getCreateUser().equals(UserHelper.getInstance().getUser().roomToken)) {
            holder.tvName.setText("我");
        } else {
            holder.tvName.setText(comment.getDisplayName());
        }
        holder.commentText.setNoCheckStock(true);
        holder.commentText.setContentText(comment.getContent());

        holder.marketingAd.setVisibility(View.GONE);
        holder.previousVideoContainer.setVisibility(View.GONE);
        holder.playVideo.setVisibility(View.GONE);
        holder.redPoint.setVisibility(View.GONE);
        holder.voiceDuration.setVisibility(View.GONE);

        holder.imageAnswerView.setVisibility(View.GONE);
        holder.textAnswerView.setVisibility(View.GONE);

        // A link click in the comment text sends the clicked text as a TYPE_TEXT message through
        // sendReply.
        holder.commentText.setHttpClickListener(text -> {
            sendReply(holder, text);
        });
        holder.commentText.setStockClickListener(this);

        holder.setParentCommentVisible(false);

        // Clearing the listener stops a recycled row from keeping a click handler set elsewhere.
        holder.commentContainer.setOnClickListener(null);
    }

    /**
     * Nothing is sent when no CommentSender has been set. Text messages pass an empty voice
     * duration.
     */
    private void sendReply(CommentLeftViewHolder holder, String text) {
        if (listener != null) {
            listener.send(holder, NewLiveComment.TYPE_TEXT, text, "");
        }
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    /**
     * New items go in at index 0, and the range notification covers just them. Prepending five
     * comments inserts positions 0 to 4, and the old rows shift down by five.
     */
    public void prependComments(List<NewLiveComment> comments) {
        if (comments == null || comments.isEmpty()) {
            return;
        }

        this.comments.addAll(0, comments);
        notifyItemRangeInserted(0, comments.size());
    }

    public void addComment(NewLiveComment comment) {
        this.comments.add(comment);
        notifyItemInserted(this.comments.size() - 1);
    }

    /**
     * Removes every entry with the same sequence number, not just the first. It then refreshes the
     * whole list, because the removed positions are not tracked.
     */
    public void removeComment(NewLiveComment comment) {
        if (this.comments != null) {
            Iterator<NewLiveComment> iterator = this.comments.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getSequenceNo() == comment.getSequenceNo()) {
                    iterator.remove();
                }
            }
        }
        notifyDataSetChanged();
    }

    CommentSender listener;

    public void setListener(CommentSender listener) {
        this.listener = listener;
    }

    /**
     * Expects one leading character, then the name, then the symbol in parentheses.
     * "#Foo(sz000001)" gives name "Foo", market "sz" and symbol "000001". A string without both
     * parentheses throws from substring. The sh/sz prefix test ignores case, but the market keeps
     * the original case.
     */
    @Override
    public void onStockClick(String stockStr) {
        String stockName = stockStr.substring(1, stockStr.indexOf('('));
        String stockSymb = stockStr.substring(stockStr.indexOf('(') + 1, stockStr.indexOf(')'));

        if (stockSymb.toLowerCase().startsWith("sh") || stockSymb.toLowerCase().startsWith("sz")) {
            Stock stock = new Stock();
            stock.name = stockName;
            stock.market = stockSymb.substring(0, 2);
            stock.symbol = stockSymb.substring(2);
        }
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, so they can be used as soon as
     * the holder exists.
     */
    public static class CommentLeftViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.nortevio.silver.R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_teacher_tag)
        ImageView teacherTag;
        @BindView(com.hyphenate.im.R.id.tv_time)
        TextView time;
        @BindView(R.id.rl_comment_container)
        RelativeLayout commentContainer;
        @BindView(R.id.tv_comment)
        PatternTextView commentText;
        @BindView(R.id.iv_comment)
        ImageView commentImage;
        @BindView(R.id.tv_marketing_ad)
        TextView marketingAd;
        @BindView(R.id.ll_previous_video_container)
        LinearLayout previousVideoContainer;
        @BindView(R.id.iv_play_video)
        ImageView playVideo;
        @BindView(R.id.v_red_point)
        View redPoint;
        @BindView(R.id.tv_voice_duration)
        TextView voiceDuration;
        @BindView(R.id.tv_video_title)
        TextView videoTitle;
        @BindView(R.id.iv_answer)
        RoundedImageView imageAnswerView;
        @BindView(R.id.ptv_answer)
        PatternTextView textAnswerView;
        @BindView(R.id.v_comment_divider)
        View cl_parent;
        @BindView(R.id.tv_parent_comment)
        PatternTextView tv_parent_comment;

        public CommentLeftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows or hides the divider and the parent-comment text together, so the two never differ
         * in visibility.
         */
        public void setParentCommentVisible(boolean visible) {
            if (visible) {
                cl_parent.setVisibility(View.VISIBLE);
                tv_parent_comment.setVisibility(View.VISIBLE);
            } else {
                cl_parent.setVisibility(View.GONE);
                tv_parent_comment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Receives outgoing messages together with the holder of the row they came from. The type uses
     * NewLiveComment's type constants.
     */
    public interface CommentSender {
        public void send(RecyclerView.ViewHolder holder, String type, String content, String voiceDuration);
    }
}
