/*
 * Shows a list of Summary entries as chat-style rows. Each row has one professor's name and
 * avatar, a formatted time, and either an image or a text body. setData hands in the list and the
 * professor and redraws everything. setClickListener supplies the callback that receives image
 * taps and link taps. onCreateViewHolder picks the right-hand layout for TYPE_SELF and the
 * left-hand one otherwise. onBindViewHolder then dispatches on the holder's class to matching bind
 * methods, which fill the header, avatar and body.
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

import screen.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.google.common.base.Strings;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.support.utils.TimeFormatter;
import com.soltetec.newstar.support.widget.PatternTextView;
import com.sina.ggt.httpprovider.data.Professor;
import com.sina.ggt.httpprovider.data.Summary;
import com.sina.ggt.httpprovider.data.enums.SummaryType;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LiveSummaryAdapterOld extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * TYPE_SELF is the only view type that gives the right-hand layout. Every other value falls
     * through to the left-hand layout.
     */
    private static final int TYPE_SELF = 1;
    private static final int TYPE_OTHER = 2;
    /**
     * setData replaces the whole list. getItemCount tolerates null, but the bind methods index
     * into the list directly.
     */
    private List<Summary> summaries = new ArrayList<>();

    /**
     * One professor is shared by every row for the name and avatar. It must be set through setData
     * before any row is bound, because the bind methods read professor.name and professor.avatar.
     */
    private Professor professor;

    /**
     * Captured from the first parent seen in onCreateViewHolder. applyOwnHighlight reads its
     * colours from it.
     */
    private Context context;

    /**
     * Image taps call this directly, so it must be set before an image row can be tapped. Link
     * taps check it for null first.
     */
    private OnSummaryClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Only the first context is kept. Later parents do not replace it.
        if (this.context == null) {
            this.context = context;
        }
        if (viewType == TYPE_SELF) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_right, parent, false);
            return new CommentRightViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_left, parent, false);
            return new CommentLeftViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class decides the bind path, so the path always matches the layout the
        // holder was inflated from.
        if (holder instanceof CommentLeftViewHolder) {
            bindLeftViewHolder((CommentLeftViewHolder) holder, position);
        } else if (holder instanceof CommentRightViewHolder) {
            bindRightViewHolder((CommentRightViewHolder) holder, position);
        }
    }

    private void bindLeftViewHolder(CommentLeftViewHolder holder, int position) {
        // The lambda below captures this Summary. Each rebind installs a new listener, so a
        // recycled row never reports a previous item.
        Summary summary = summaries.get(position);
        bindLeftHeader(holder, summary, professor);
        // Every row gets the listener. onLeftImageClick forwards only IMAGE summaries, so taps on
        // text rows do nothing.
        holder.commentContainer.setOnClickListener(v -> onLeftImageClick(summary, v));

        // Loads the avatar at 40dp square, converted to pixels with the display density. For
        // example, at density 3.0 that is 120 × 120 px, and the int cast truncates any fraction.
        // The default circle avatar shows while loading and on failure.
        Glide.with(holder.headPortrait.getContext()).asBitmap().load(professor.avatar).apply(new com.bumptech.glide.request.RequestOptions()
                .override((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f,
                        NBApplication.getInstance().getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f,
                                NBApplication.getInstance().getResources().getDisplayMetrics()))
                .placeholder(R.mipmap.ic_default_circle_avatar).error(R.mipmap.ic_default_circle_avatar)).into(new ImageViewTarget<Bitmap>(holder.headPortrait) {
            @Override
            protected void setResource(Bitmap bitmap) {
                holder.headPortrait.setImageBitmap(bitmap);
            }
        });
        // For IMAGE summaries the content is treated as an image address. Every other type is
        // shown as text.
        if (summary.type == SummaryType.IMAGE) {
            bindLeftImage(holder, summary);
        } else {
            bindLeftText(holder, summary);
        }
    }

    /**
     * Passes the summary content to the listener as the image URL.
     */
    final void onLeftImageClick(Summary summary, View v) {
        if (summary.type == SummaryType.IMAGE) {
            listener.onImageClick(summary.content);
        }
    }

    private void bindRightViewHolder(CommentRightViewHolder holder, int position) {
        Summary summary = summaries.get(position);
        // The highlight colours are set on every bind, so recycled right-hand rows always use
        // them.
        applyOwnHighlight(holder);
        bindRightHeader(holder, summary, professor);
        holder.commentContainer.setOnClickListener(v -> onRightImageClick(summary, v));

        // Uses the same 40dp avatar request as the left-hand rows.
        Glide.with(holder.headPortrait.getContext()).asBitmap().load(professor.avatar).apply(new com.bumptech.glide.request.RequestOptions()
                .override((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f,
                        NBApplication.getInstance().getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f,
                                NBApplication.getInstance().getResources().getDisplayMetrics()))
                .placeholder(R.mipmap.ic_default_circle_avatar).error(R.mipmap.ic_default_circle_avatar)).into(new ImageViewTarget<Bitmap>(holder.headPortrait) {
            @Override
            protected void setResource(Bitmap bitmap) {
                holder.headPortrait.setImageBitmap(bitmap);
            }
        });
        if (summary.type == SummaryType.IMAGE) {
            bindRightImage(holder, summary);
        } else {
            bindRightText(holder, summary);
        }
    }

    final void onRightImageClick(Summary summary, View view) {
        if (summary.type == SummaryType.IMAGE) {
            listener.onImageClick(summary.content);
        }
    }

    /**
     * Uses the cached context, which exists once onCreateViewHolder has run.
     */
    private void applyOwnHighlight(CommentRightViewHolder holder) {
        holder.name.setTextColor(context.getResources().getColor(R.color.own_name_time_high_light_color));
        holder.time.setTextColor(context.getResources().getColor(R.color.own_name_time_high_light_color));
        holder.commentText.setTextColor(context.getResources().getColor(R.color.own_comment_high_light_color));
    }

    /**
     * Turns on both PatternTextView "no check" flags. The left-hand text rows set a link listener
     * instead.
     */
    private void bindRightText(CommentRightViewHolder holder, Summary summary) {
        // Both visibilities are set on every bind because holders are recycled. A row that showed
        // an image may be reused for text, and the reverse.
        holder.commentImage.setVisibility(View.GONE);
        holder.commentText.setVisibility(View.VISIBLE);
        holder.commentText.setContentText(summary.content);
        holder.commentText.setNoCheckAttention(true);
        holder.commentText.setNoCheckHttp(true);
    }

    /**
     * Shows the image and hides the text. The request is screen width by (width + 0.1) / 1.67,
     * truncated. For example, 1080 px gives 1080.1 / 1.67 ≈ 646.77, so 646 px.
     */
    private void bindRightImage(CommentRightViewHolder holder, Summary summary) {
        holder.commentImage.setVisibility(View.VISIBLE);
        holder.commentText.setVisibility(View.GONE);
        // Full-width image, height derived from a 1.67 aspect ratio
        Glide.with(holder.commentImage.getContext()).load(summary.content).apply(new com.bumptech.glide.request.RequestOptions().override(ScreenUtils.getScreenWidth(holder.itemView.getContext()), (int) ((ScreenUtils.getScreenWidth(holder.itemView.getContext()) + 0.1f) / 1.67)).placeholder(R.mipmap.bg_live_hall_hold).error(R.mipmap.bg_live_hall_hold)).into(holder.commentImage);
    }

    /**
     * The time text is TimeFormatter's rendering of summary.createdAt.
     */
    private void bindRightHeader(CommentRightViewHolder holder, Summary summary, Professor professor) {
        holder.name.setText(professor.name);
        holder.time.setText(TimeFormatter.format(summary.createdAt));
    }

    private void bindLeftText(CommentLeftViewHolder holder, Summary summary) {
        holder.commentImage.setVisibility(View.GONE);
        holder.commentText.setVisibility(View.VISIBLE);
        holder.commentText.setContentText(summary.content);
        // Null or empty links are ignored, and nothing happens while no listener is set. Otherwise
        // the link text goes to onLinkClick.
        holder.commentText.setHttpClickListener(s -> {
            if (!Strings.isNullOrEmpty(s)) {
                if (listener != null) {
                    listener.onLinkClick(s);
                }
            }
        });
    }

    /**
     * Uses the same sizing as bindRightImage. For example, a 720 px screen gives (720.1 / 1.67) ≈
     * 431.2, truncated to 431 px high.
     */
    private void bindLeftImage(CommentLeftViewHolder holder, Summary summary) {
        holder.commentImage.setVisibility(View.VISIBLE);
        holder.commentText.setVisibility(View.GONE);
        // Full-width image, height derived from a 1.67 aspect ratio
        Glide.with(holder.commentImage.getContext()).load(summary.content).apply(new com.bumptech.glide.request.RequestOptions().override(ScreenUtils.getScreenWidth(holder.itemView.getContext()), (int) ((ScreenUtils.getScreenWidth(holder.itemView.getContext()) + 0.1f) / 1.67)).placeholder(R.mipmap.bg_live_hall_hold).error(R.mipmap.bg_live_hall_hold)).into(holder.commentImage);
    }

    private void bindLeftHeader(CommentLeftViewHolder holder, Summary summary, Professor professor) {
        holder.name.setText(professor.name);
        holder.time.setText(TimeFormatter.format(summary.createdAt));
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if (summaries == null || summaries.isEmpty()) return 0;
        else return summaries.size();
    }

    public void setData(List<Summary> summaries, Professor professor) {
        // The list is stored by reference, not copied. Later changes to it appear only after
        // another notify.
        this.summaries = summaries;
        this.professor = professor;
        // Rebinds every row, so each one picks up the new professor as well.
        notifyDataSetChanged();
    }

    public void setClickListener(OnSummaryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Left-hand row holder. ButterKnife.bind fills these fields through the matching ViewBinding
     * class, and the comment container is a RelativeLayout.
     */
    static class CommentLeftViewHolder extends RecyclerView.ViewHolder{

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
     * Right-hand row holder, inflated from item_comment_right. Its container is a FrameLayout.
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
     * onImageClick receives the content of IMAGE rows. onLinkClick receives non-empty link text
     * from left-hand text rows.
     */
    public interface OnSummaryClickListener {
        void onImageClick(String url);

        void onLinkClick(String url);
    }

    // Every item is shown with the left layout
    @Override
    public int getItemViewType(int position) {
        // This value never equals TYPE_SELF, so onCreateViewHolder inflates item_comment_left and
        // onBindViewHolder takes the CommentLeftViewHolder branch.
        return TYPE_OTHER;
    }
}
