/*
 * Shows live comments in a RecyclerView, each as an avatar, name, time and either text or an
 * image. onCreateViewHolder picks a left or right layout from the view type, and onBindViewHolder
 * sends each holder to its matching bind method. Those methods fill the header and load the
 * avatar, then render the image or text body depending on the comment's message type. Taps on an
 * image comment's container, and links inside left-side text, go to the CommentClickListener set
 * through setListener. The first parent context seen is cached and later used to read highlight
 * colors.
 */
package com.soltetec.newstar.module.live.video.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.support.core.utils.DisplayUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.google.common.base.Strings;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.support.utils.TimeFormatter;
import com.soltetec.newstar.support.widget.PatternTextView;
import com.sina.ggt.httpprovider.data.NewLiveComment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LiveSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Replaced by setComments and may be null, which getItemCount treats as empty.
     */
    private List<NewLiveComment> comments = new ArrayList<>();
    private CommentClickListener listener;
    /**
     * Set from the first parent seen in onCreateViewHolder and kept afterwards. highlightOwnColors
     * reads resources from it, so it must be set before any right holder binds, and creating that
     * holder guarantees this.
     */
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        if (context == null) {
            context = ctx;
        }
        // Type 1 selects the right-hand layout; every other value, including 0 and 2, selects the
        // left one.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_right, parent, false);
            return new LiveSummaryAdapter.CommentRightViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_left, parent, false);
            return new LiveSummaryAdapter.CommentLeftViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LiveSummaryAdapter.CommentLeftViewHolder) {
            bindLeftViewHolder((LiveSummaryAdapter.CommentLeftViewHolder) holder, position);
        } else if (holder instanceof LiveSummaryAdapter.CommentRightViewHolder) {
            bindRightViewHolder((LiveSummaryAdapter.CommentRightViewHolder) holder, position);
        }
    }

    private void bindLeftViewHolder(LiveSummaryAdapter.CommentLeftViewHolder holder, int position) {

        // The click lambda below captures this comment. Rebinding the holder replaces the
        // listener, so a tap always reports the comment bound most recently.
        NewLiveComment comment = comments.get(position);
        bindLeftHeader(holder, comment);
        holder.commentContainer.setOnClickListener(view -> onLeftCommentClick(comment, view));
        // Loads the avatar as a Bitmap resized to 40dp square (120px at density 3.0), with the
        // default circle avatar as placeholder and error image. The target sets the bitmap
        // directly on the CircleImageView.
        Glide.with(holder.headPortrait.getContext()).asBitmap().load(comment.getUserAvatar())
                .apply(new com.bumptech.glide.request.RequestOptions().
                        override((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, NBApplication.getInstance().getResources().getDisplayMetrics()),
                                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, NBApplication.getInstance().getResources().getDisplayMetrics()))
                        .placeholder(R.mipmap.ic_default_circle_avatar)
                        .error(R.mipmap.ic_default_circle_avatar))
                .into(new ImageViewTarget<Bitmap>(holder.headPortrait) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        holder.headPortrait.setImageBitmap(resource);
                    }
                });

        // Any message type other than TYPE_IMG is shown as text.
        if (comment.getMessageType().equals(NewLiveComment.TYPE_IMG)) {
            bindLeftImage(holder, comment);
        } else {
            bindLeftText(holder, comment);
        }
    }

    /**
     * Only image comments react to a container tap, passing their content, the same string Glide
     * loads, to onImageClick. A tap on a text comment does nothing.
     */
    final void onLeftCommentClick(NewLiveComment comment, View view) {
        if (comment.getMessageType().equals(NewLiveComment.TYPE_IMG)) {
            listener.onImageClick(comment.getContent());
        }
    }

    private void bindRightViewHolder(LiveSummaryAdapter.CommentRightViewHolder holder, int position) {
        NewLiveComment comment = comments.get(position);
        // Recolors name, time and text with the own-message highlight colors on every bind.
        highlightOwnColors(holder);
        bindRightHeader(holder, comment);
        holder.commentContainer.setOnClickListener(view -> onRightCommentClick(comment, view));
        Glide.with(holder.headPortrait.getContext()).asBitmap().load(comment.getUserAvatar())
                .apply(new com.bumptech.glide.request.RequestOptions().override((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, NBApplication.getInstance().getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, NBApplication.getInstance().getResources().getDisplayMetrics()))
                        .placeholder(R.mipmap.ic_default_circle_avatar)
                        .error(R.mipmap.ic_default_circle_avatar))
                .into(new ImageViewTarget<Bitmap>(holder.headPortrait) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        holder.headPortrait.setImageBitmap(resource);
                    }
                });

        if (comment.getMessageType().equals(NewLiveComment.TYPE_IMG)) {
            bindRightImage(holder, comment);
        } else {
            bindRightText(holder, comment);
        }
    }

    final void onRightCommentClick(NewLiveComment comment, View view) {
        if (comment.getMessageType().equals(NewLiveComment.TYPE_IMG)) {
            listener.onImageClick(comment.getContent());
        }
    }

    private void highlightOwnColors(LiveSummaryAdapter.CommentRightViewHolder holder) {
        holder.name.setTextColor(context.getResources().getColor(R.color.own_name_time_high_light_color));
        holder.time.setTextColor(context.getResources().getColor(R.color.own_name_time_high_light_color));
        holder.commentText.setTextColor(context.getResources().getColor(R.color.own_comment_high_light_color));
    }

    /**
     * Unlike bindLeftText, this attaches no link click listener and turns on the two no-check
     * flags instead.
     */
    private void bindRightText(LiveSummaryAdapter.CommentRightViewHolder holder, NewLiveComment comment) {
        // Both visibilities are set each time because a recycled holder may have shown an image
        // before.
        holder.commentImage.setVisibility(View.GONE);
        holder.commentText.setVisibility(View.VISIBLE);
        holder.commentText.setContentText(comment.getContent());
        holder.commentText.setNoCheckAttention(true);
        holder.commentText.setNoCheckHttp(true);
    }

    /**
     * Height example: for a 1080px screen width, (1080 + 0.1) / 1.67 is about 646.8, cast down to
     * 646px. The placeholder and error image are both bg_live_hall_hold.
     */
    private void bindRightImage(LiveSummaryAdapter.CommentRightViewHolder holder, NewLiveComment comment) {
        holder.commentImage.setVisibility(View.VISIBLE);
        holder.commentText.setVisibility(View.GONE);
        // Image spans the screen width with a height of width / 1.67
        Glide.with(holder.commentImage.getContext()).load(comment.getContent())
                .apply(new com.bumptech.glide.request.RequestOptions().override(DisplayUtils.getScreenWidth(holder.itemView.getContext()), (int) ((DisplayUtils.getScreenWidth(holder.itemView.getContext()) + 0.1f) / 1.67))
                        .placeholder(R.mipmap.bg_live_hall_hold)
                        .error(R.mipmap.bg_live_hall_hold))
                .into(holder.commentImage);
    }

    private void bindRightHeader(LiveSummaryAdapter.CommentRightViewHolder holder, NewLiveComment comment) {
        holder.name.setText(comment.getUserName());
        holder.time.setText(TimeFormatter.format(comment.getTime()));
    }

    /**
     * Links tapped in left-side text go to onTextClick only when the tapped string is non-empty
     * and a listener is set.
     */
    private void bindLeftText(LiveSummaryAdapter.CommentLeftViewHolder holder, NewLiveComment comment) {
        holder.commentImage.setVisibility(View.GONE);
        holder.commentText.setVisibility(View.VISIBLE);
        holder.commentText.setContentText(comment.getContent());
        holder.commentText.setHttpClickListener(it -> {
            if (!Strings.isNullOrEmpty(it) && listener != null) {
                listener.onTextClick(it);
            }
        });
    }

    /**
     * Mirrors bindRightImage. The image view is shown and the text hidden so that a recycled text
     * row does not keep its old text.
     */
    private void bindLeftImage(LiveSummaryAdapter.CommentLeftViewHolder holder, NewLiveComment comment) {
        holder.commentImage.setVisibility(View.VISIBLE);
        holder.commentText.setVisibility(View.GONE);
        // Image spans the screen width with a height of width / 1.67
        Glide.with(holder.commentImage.getContext()).load(comment.getContent())
                .apply(new com.bumptech.glide.request.RequestOptions().override(DisplayUtils.getScreenWidth(holder.itemView.getContext()), (int) ((DisplayUtils.getScreenWidth(holder.itemView.getContext()) + 0.1f) / 1.67))
                        .placeholder(R.mipmap.bg_live_hall_hold)
                        .error(R.mipmap.bg_live_hall_hold))
                .into(holder.commentImage);
    }

    private void bindLeftHeader(LiveSummaryAdapter.CommentLeftViewHolder holder, NewLiveComment comment) {
        holder.name.setText(comment.getUserName());
        holder.time.setText(TimeFormatter.format(comment.getTime()));
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0 rows.
        return (comments != null && !comments.isEmpty()) ? comments.size() : 0;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row.
     */
    public void setComments(List<NewLiveComment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    /**
     * Used by both tap paths. The text link path skips the call while the listener is null.
     */
    public void setListener(CommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Same value for every position, so onCreateViewHolder takes its left-layout branch for
        // every row.
        return 2;
    }

    static class CommentLeftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_head_portrait)
        CircleImageView headPortrait;
        @BindView(com.nortevio.silver.R.id.tv_name)
        TextView name;
        @BindView(com.nortevio.silver.R.id.tv_time)
        TextView time;
        @BindView(R.id.rl_comment_container)
        RelativeLayout commentContainer;
        @BindView(R.id.tv_comment)
        PatternTextView commentText;
        @BindView(R.id.iv_comment)
        ImageView commentImage;

        public CommentLeftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row holder for item_comment_right. Its container is a FrameLayout, where the left holder's
     * is a RelativeLayout.
     */
    static class CommentRightViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_head_portrait)
        CircleImageView headPortrait;
        @BindView(com.nortevio.silver.R.id.tv_name)
        TextView name;
        @BindView(com.nortevio.silver.R.id.tv_time)
        TextView time;
        @BindView(R.id.fl_comment_container)
        FrameLayout commentContainer;
        @BindView(R.id.tv_comment)
        PatternTextView commentText;
        @BindView(R.id.iv_comment)
        ImageView commentImage;

        public CommentRightViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * onTextClick receives a non-empty tapped link from left-side text, and onImageClick receives
     * the content string of an image comment.
     */
    public interface CommentClickListener {
        void onTextClick(String content);

        void onImageClick(String imageUrl);
    }
}
