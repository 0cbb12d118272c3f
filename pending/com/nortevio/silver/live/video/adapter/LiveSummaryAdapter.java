/*
 * Shows a list of summaries as chat-style comment rows in a RecyclerView. Each row is headed by
 * one assistant's name and avatar, plus the summary's formatted creation time. setData swaps in
 * the list and assistant and redraws everything. RecyclerView then creates holders through
 * onCreateViewHolder, which also caches the first parent's Context, and binds them through
 * onBindViewHolder, which dispatches by holder class to a left or right binding path. Each path
 * shows either an image or text depending on the summary type, and taps on image rows and on links
 * in left-row text are reported to the registered CommentActionListener.
 */
package com.nortevio.silver.live.video.adapter;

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

import com.sina.ggt.httpprovider.data.Assistant;
import com.sina.ggt.httpprovider.data.Summary;
import com.sina.ggt.httpprovider.data.enums.SummaryType;
import com.nortevio.silver.ImageLoader;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;
import com.nortevio.silver.support.widget.PatternTextView;
import com.nortevio.silver.util.DateFormatter;
import com.nortevio.support.core.utils.DisplayUtils;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.google.common.base.Strings;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LiveSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * These are the view-type codes returned by getItemViewType and switched on in
     * onCreateViewHolder: 1 selects the right-hand layout and 2 the left-hand one.
     */
    private static final int TYPE_RIGHT = 1;
    private static final int TYPE_LEFT = 2;

    /**
     * This is taken from the parent of the first holder created and kept afterwards;
     * applyOwnColors reads it, so it is set only once onCreateViewHolder has run.
     */
    private Context context;
    /**
     * Receives tap events and is set through setListener; the link callback in bindLeftContent
     * checks it for null before use.
     */
    private CommentActionListener listener;
    /**
     * Supplies the name and avatar shown on every row; both bind paths dereference it, so setData
     * must pass a non-null assistant before any row is bound.
     */
    private Assistant assistant;

    /**
     * Holds the list setData was given by reference, so changes the caller later makes to that
     * list are seen on the next bind.
     */
    private List<Summary> summaries = new ArrayList<>();

    /**
     * Replaces the list and the assistant together and redraws all rows; a null list is accepted
     * and counts as zero items.
     */
    public void setData(List<Summary> summaries, Assistant assistant) {
        this.summaries = summaries;
        this.assistant = assistant;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports TYPE_LEFT, so each row is inflated from item_comment_left and
        // bound by bindLeftItem.
        return TYPE_LEFT;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give 0, so no bind ever indexes into a null list.
        return summaries != null && !summaries.isEmpty() ? summaries.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        Context context = parent.getContext();
        if (this.context == null) {
            this.context = context;
        }
        RecyclerView.ViewHolder viewHolder;
        // Any code other than TYPE_RIGHT, including unexpected ones, falls through to the left
        // layout.
        switch (viewType) {
            case TYPE_RIGHT://右边显示的评论
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_right,
                        parent, false);
                viewHolder = new CommentRightViewHolder(itemView);
                break;
            case TYPE_LEFT:
            default:
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_left,
                        parent, false);
                viewHolder = new CommentLeftViewHolder(itemView);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Dispatch goes by the holder's class, so each holder is bound by the method that matches
        // the layout it was inflated from.
        if (viewHolder instanceof CommentLeftViewHolder) {
            bindLeftItem((CommentLeftViewHolder) viewHolder, position);
        } else if (viewHolder instanceof CommentRightViewHolder) {
            bindRightItem((CommentRightViewHolder) viewHolder, position);
        }
    }

    private void bindLeftItem(final CommentLeftViewHolder holder, final int position) {
        final Summary summary = summaries.get(position);
        bindLeftHeader(holder, summary, assistant);
        // The listener is replaced on every bind so that it captures this position's summary;
        // otherwise a recycled holder would report taps for the summary it showed before.
        holder.commentContainer.setOnClickListener(view -> onLeftCommentClick(summary, view));

        // The avatar is decoded at 40dp square converted to pixels, for example 120x120 on a
        // 3.0-density screen. The anonymous target writes the bitmap straight into headPortrait,
        // and the default avatar shows while loading and on failure.
        ImageLoader.with(holder.headPortrait.getContext()).asBitmap()
                .load(assistant.avatar)
                .override((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, NuggetApplication
                                .getInstance().getResources()
                                .getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, NuggetApplication
                                .getInstance().getResources()
                                .getDisplayMetrics()))
                .placeholder(R.mipmap.ic_default_circle_avatar)
                .error(R.mipmap.ic_default_circle_avatar)
                .into(new ImageViewTarget<Bitmap>(holder.headPortrait) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        holder.headPortrait.setImageBitmap(resource);
                    }
                });

        // IMAGE summaries treat content as an image source; every other type shows content as
        // text.
        if (summary.type == SummaryType.IMAGE) {
            bindLeftImage(holder, summary);
        } else {
            bindLeftContent(holder, summary);
        }
    }

    private void bindRightItem(CommentRightViewHolder holder, final int position) {
        final Summary summary = summaries.get(position);
        // Colours are set on every bind of a right row, using the context cached in
        // onCreateViewHolder.
        applyOwnColors(holder);
        bindRightHeader(holder, summary, assistant);
        holder.commentContainer.setOnClickListener(view -> onRightCommentClick(summary, view));
        ImageLoader.with(holder.headPortrait.getContext()).asBitmap()
                .load(assistant.avatar)
                .override((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, NuggetApplication
                                .getInstance().getResources()
                                .getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, NuggetApplication
                                .getInstance().getResources()
                                .getDisplayMetrics()))
                .placeholder(R.mipmap.ic_default_circle_avatar)
                .error(R.mipmap.ic_default_circle_avatar)
                .into(new ImageViewTarget<Bitmap>(holder.headPortrait) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        holder.headPortrait.setImageBitmap(resource);
                    }
                });

        if (summary.type == SummaryType.IMAGE) {
            bindRightImage(holder, summary);
        } else {
            bindRightContent(holder, summary);
        }
    }

    private void bindLeftHeader(final CommentLeftViewHolder holder, final Summary summary,
                                final Assistant assistant) {
        // The name comes from the assistant rather than the summary, so every row shows the same
        // name and only the time varies.
        holder.name.setText(assistant.name);
        holder.time.setText(DateFormatter.format(summary.createdAt));
    }

    private void bindRightHeader(CommentRightViewHolder holder, final Summary summary,
                                 Assistant assistant) {
        holder.name.setText(assistant.name);
        holder.time.setText(DateFormatter.format(summary.createdAt));
    }


    /**
     * Both visibilities are set each time because a recycled holder keeps the previous row's
     * state. On a 1080px-wide screen the height is (1080 + 0.1) / 1.67 ≈ 646.77, truncated to 646.
     */
    private void bindLeftImage(CommentLeftViewHolder holder, Summary summary) {
        holder.commentImage.setVisibility(View.VISIBLE);
        holder.commentText.setVisibility(View.GONE);
        // full screen width, height derived from a fixed 1.67 aspect ratio
        ImageLoader.with(holder.commentImage.getContext())
                .load(summary.content)
                .override(DisplayUtils.getScreenWidth(holder.itemView.getContext()),
                        (int) ((DisplayUtils.getScreenWidth(holder.itemView.getContext()) + 0.1F) / 1.67))
                .placeholder(R.mipmap.bg_default_placeholder_small)
                .error(R.mipmap.bg_default_placeholder_small)
                .into(holder.commentImage);
    }

    private void bindRightImage(CommentRightViewHolder holder, Summary summary) {
        holder.commentImage.setVisibility(View.VISIBLE);
        holder.commentText.setVisibility(View.GONE);
        // This uses the same sizing as the left image: a 720px width gives 720.1 / 1.67 ≈ 431.2,
        // so the image is 431px tall.
        ImageLoader.with(holder.commentImage.getContext())
                .load(summary.content)
                .override(DisplayUtils.getScreenWidth(holder.itemView.getContext()),
                        (int) ((DisplayUtils.getScreenWidth(holder.itemView.getContext()) + 0.1F) / 1.67))
                .placeholder(R.mipmap.bg_default_placeholder_small)
                .error(R.mipmap.bg_default_placeholder_small)
                .into(holder.commentImage);
    }


    private void bindLeftContent(CommentLeftViewHolder holder, final Summary summary) {
        // The image is hidden and the text shown so that a holder that last displayed an image
        // switches back to text.
        holder.commentImage.setVisibility(View.GONE);
        holder.commentText.setVisibility(View.VISIBLE);
        holder.commentText.setContentText(summary.content);
        // A link tap reaches the listener only when the url is non-empty and a listener is set;
        // otherwise it is dropped.
        holder.commentText.setHttpClickListener(url -> {
            if (!Strings.isNullOrEmpty(url) && listener != null) {
                listener.onHttpClick(url);
            }
        });
    }

    private void bindRightContent(CommentRightViewHolder holder, final Summary summary) {
        holder.commentImage.setVisibility(View.GONE);
        holder.commentText.setVisibility(View.VISIBLE);
        holder.commentText.setContentText(summary.content);
        // Right rows attach no link listener, and both no-check flags on the widget are switched
        // on.
        holder.commentText.setNoCheckAttention(true);
        holder.commentText.setNoCheckHttp(true);
    }

    /**
     * Only IMAGE summaries respond to a tap, passing content as the image URL; taps on text
     * summaries do nothing, and the view argument is not read.
     */
    final void onLeftCommentClick(Summary summary, View view) {
        if (summary.type == SummaryType.IMAGE) {
            listener.onImageClick(summary.content);
        }
    }

    final void onRightCommentClick(Summary summary, View view) {
        if (summary.type == SummaryType.IMAGE) {
            listener.onImageClick(summary.content);
        }
    }


    /**
     * This relies on the cached context, which onCreateViewHolder has set for any holder
     * RecyclerView binds.
     */
    private void applyOwnColors(CommentRightViewHolder holder) {
        holder.name.setTextColor(context.getResources().getColor(R.color.own_name_time_high_light_color));
        holder.time.setTextColor(context.getResources().getColor(R.color.own_name_time_high_light_color));
        holder.commentText.setTextColor(context.getResources().getColor(R.color.own_comment_high_light_color));
    }


    /**
     * This may be called before or after setData; the bind-time lambdas read the field when
     * tapped, so a later listener still receives taps on rows already shown.
     */
    public void setListener(CommentActionListener listener) {
        this.listener = listener;
    }
    /**
     * The fields are filled by ButterKnife.bind through the generated binding class; the container
     * is a RelativeLayout here and a FrameLayout in the right holder, matching their layouts.
     */
    static class CommentLeftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_head_portrait)
        CircleImageView headPortrait;
        @BindView(R.id.tv_name)
        TextView        name;
        @BindView(R.id.tv_time)
        TextView        time;
        @BindView(R.id.rl_comment_container)
        RelativeLayout  commentContainer;
        @BindView(R.id.tv_comment)
        PatternTextView commentText;
        @BindView(R.id.iv_comment)
        ImageView       commentImage;

        public CommentLeftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class CommentRightViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_head_portrait)
        CircleImageView headPortrait;
        @BindView(R.id.tv_name)
        TextView        name;
        @BindView(R.id.tv_time)
        TextView        time;
        @BindView(R.id.fl_comment_container)
        FrameLayout     commentContainer;
        @BindView(R.id.tv_comment)
        PatternTextView commentText;
        @BindView(R.id.iv_comment)
        ImageView       commentImage;

        public CommentRightViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * onImageClick receives an IMAGE summary's content, and onHttpClick receives a non-empty link
     * tapped inside left-row text.
     */
    public interface CommentActionListener {
        void onImageClick(String imageUrl);
        void onHttpClick(String http);
    }
}
