/*
 * Feeds a RecyclerView of live-room comments from an in-memory list and picks one of three row
 * layouts for each item. getItemViewType compares a comment's creator with the logged-in user,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches by holder class
 * to bindSystemHint, bindLeft or bindRight. Those methods fill name, time and avatar, show either
 * text or an image, and route taps to the registered CommentClickListener. The list only grows:
 * prependComments adds at the front and addComment at the end, each with its matching insert
 * notification.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import screen.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.NBApplication;
import app.user.UserHelper;
import com.soltetec.newstar.support.utils.TimeFormatter;
import com.soltetec.newstar.support.widget.PatternTextView;
import com.soltetec.newstar.base.round.RoundedImageView;
import com.sina.ggt.httpprovider.data.NewLiveComment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows appear in this order, so RecyclerView position n is element n here. Only
     * prependComments and addComment change the list.
     */
    private List<NewLiveComment> comments = new ArrayList<>();

    /**
     * Returns the comment at position, or null when position is at or past the end; for example,
     * size 3 and position 3 gives null. A negative position reaches List.get and throws.
     */
    public NewLiveComment getComment(int position) {
        if (comments != null && comments.size() > position) {
            return comments.get(position);
        }
        return null;
    }

    /**
     * Callback for taps on rows. type is NewLiveComment.TYPE_IMG or TYPE_TEXT, and url is the
     * image address or the tapped link. Every call this adapter makes passes an empty id.
     */
    public interface CommentClickListener {
        void onTextClick(RecyclerView.ViewHolder holder, String type, String url, String id);

        void onImageClick(RecyclerView.ViewHolder holder, String type, String url,  String id);
    }

    /**
     * Context of the first parent seen in onCreateViewHolder. The bind helpers read strings and
     * colours from it, which works because RecyclerView always creates a holder before binding it.
     */
    private Context context;

    /**
     * Image taps call this without a null check, so setListener must run before rows can be
     * tapped. Text-link taps skip the call when it is null.
     */
    CommentClickListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Only the first parent's context is kept; later parents do not replace it.
        if (this.context == null) {
            this.context = context;
        }

        // viewType 0 gives the system-hint row and 1 the own-comment row on the right. Any other
        // value, such as the 2 that getItemViewType returns, gives the left row.
        if (viewType == 0) {
            View origin = LayoutInflater.from(this.context).inflate(R.layout.item_comment_system_hint, parent, false);
            return new CommentAdapter.CommentSystemHintViewHolder(origin);
        } else if (viewType == 1) {
            View origin = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_right, parent, false);
            return new CommentAdapter.CommentRightViewHolder(origin);
        }
        View origin = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_left, parent, false);
        return new CommentAdapter.CommentLeftViewHolder(origin);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than by view type, so each row is filled by the
        // method that matches the layout it was inflated from.
        NewLiveComment comment = comments.get(position);
        if (holder instanceof CommentSystemHintViewHolder) {
            bindSystemHint(((CommentSystemHintViewHolder) holder), comment);
        } else if (holder instanceof CommentLeftViewHolder) {
            bindLeft(((CommentLeftViewHolder) holder), comment);
        } else if (holder instanceof CommentRightViewHolder) {
            bindRight(((CommentRightViewHolder) holder), comment);
        }
    }

    private void bindSystemHint(CommentSystemHintViewHolder commentSystemHintViewHolder, NewLiveComment comment) {
        if (context != null) {
            // The hint resource is a format pattern that receives the commenter's name. With no
            // cached context, the view keeps whatever text it had.
            commentSystemHintViewHolder.teacherName.setText(String.format(context.getResources().getString(R.string.text_live_teacher_change_tip), comment.getUserName()));
        }
    }

    private void bindLeft(CommentLeftViewHolder holder, NewLiveComment comment) {
        // A comment without content returns here and leaves the recycled row's views as they were.
        if (comment == null || comment.getContent() == null) {
            return;
        }

        // Stores the comment's tag on the row view so any code holding that view can read it back.
        holder.itemView.setTag(comment.getTag());

        bindLeftHeader(holder, comment);
        applyGrayColors(holder, comment);

        // The avatar is requested at 40 dp square converted to pixels, for example 120 by 120 at
        // density 3.0. The same default avatar shows while loading and when loading fails, and the
        // target writes the decoded bitmap straight into the view.
        Glide.with(holder.headPortrait.getContext()).asBitmap()
                .load(comment.getUserAvatar())
                .apply(new RequestOptions().override((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, NBApplication.getInstance().getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, NBApplication.getInstance().getResources().getDisplayMetrics()))
                        .placeholder(R.mipmap.ic_default_circle_avatar)
                        .error(R.mipmap.ic_default_circle_avatar))
                .into(new ImageViewTarget<Bitmap>(holder.headPortrait) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        holder.headPortrait.setImageBitmap(resource);
                    }
                });
        // Only image and text messages fill the body. For any other type, the body views are left
        // untouched after the header and avatar are set.
        if (comment.getMessageType().equals(NewLiveComment.TYPE_IMG)) {
            bindLeftImage(holder, comment);
        } else if (comment.getMessageType().equals(NewLiveComment.TYPE_TEXT)) {
            bindLeftText(holder, comment);
        }
    }

    private void bindRight(CommentRightViewHolder holder, NewLiveComment comment) {
        if (comment == null || comment.getContent() == null) {
            return;
        }
        bindRightHeader(holder, comment);
        applyHighlightColors(holder);

        // The click handler is replaced on every bind, so it refers to the current comment. It
        // reacts only to image messages and passes the whole content as the image address.
        holder.commentContainer.setOnClickListener(v -> {
            if (comment.getMessageType().equals(NewLiveComment.TYPE_IMG)) {
                listener.onImageClick(holder, NewLiveComment.TYPE_IMG, comment.getContent(), "");
            }
        });

        Glide.with(holder.headPortrait.getContext()).asBitmap()
                .load(comment.getUserAvatar())
                .apply(new RequestOptions().override((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, NBApplication.getInstance().getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, NBApplication.getInstance().getResources().getDisplayMetrics()))
                        .placeholder(R.mipmap.ic_default_circle_avatar)
                        .error(R.mipmap.ic_default_circle_avatar))
                .into(new ImageViewTarget<Bitmap>(holder.headPortrait) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        holder.headPortrait.setImageBitmap(resource);
                    }
                });
        // Unlike the left row, every message that is not an image is shown as text here, whatever
        // its type.
        if (comment.getMessageType().equals(NewLiveComment.TYPE_IMG)) {
            bindRightImage(holder, comment);
        } else {
            bindRightText(holder, comment);
        }
    }

    private void bindRightText(CommentRightViewHolder holder, NewLiveComment comment) {
        // Text and image share the body, so each bind hides one and shows the other to undo the
        // state left by the previous comment.
        holder.commentImage.setVisibility(View.GONE);
        holder.commentText.setVisibility(View.VISIBLE);
        holder.commentText.setNoCheckAttention(true);
        holder.commentText.setNoCheckHttp(true);
        holder.commentText.setContentText(comment.getContent());
    }

    private void bindRightImage(CommentRightViewHolder holder, NewLiveComment comment) {
        holder.commentImage.setVisibility(View.VISIBLE);
        holder.commentText.setVisibility(View.GONE);
        // The image is decoded at screen width W by (W + 0.1) / 1.67, truncated; for W = 1080 that
        // gives 1080 by 646.
        Glide.with(holder.commentImage.getContext())
                .load(comment.getContent())
                .apply(new RequestOptions().placeholder(R.mipmap.bg_live_hall_hold)
                        .override(ScreenUtils.getScreenWidth(holder.itemView.getContext()), (int) (((float) ScreenUtils.getScreenWidth(holder.itemView.getContext()) + 0.1f) / 1.67))
                        .error(R.mipmap.bg_live_hall_hold))
                .into(holder.commentImage);
    }

    private void bindRightHeader(CommentRightViewHolder holder, NewLiveComment comment) {
        holder.name.setText(comment.getUserName());
        holder.time.setText(TimeFormatter.format(comment.getTime()));
    }

    /**
     * Own comments use the highlight colours for name, time and body, whereas left rows recolour
     * only name and time.
     */
    private void applyHighlightColors(CommentRightViewHolder holder) {
        holder.name.setTextColor(context.getResources().getColor(R.color.own_name_time_high_light_color));
        holder.time.setTextColor(context.getResources().getColor(R.color.own_name_time_high_light_color));
        holder.commentText.setTextColor(context.getResources().getColor(R.color.own_comment_high_light_color));
    }

    private void bindLeftHeader(CommentLeftViewHolder holder, NewLiveComment comment) {
        holder.name.setText(comment.getUserName());
        holder.time.setText(TimeFormatter.format(comment.getTime()));
    }

    private void applyGrayColors(CommentLeftViewHolder holder, NewLiveComment comment) {
        holder.name.setTextColor(context.getResources().getColor(R.color.text_commom_gray));
        holder.time.setTextColor(context.getResources().getColor(R.color.text_commom_gray));
    }

    private void bindLeftText(CommentLeftViewHolder holder, NewLiveComment comment) {
        // Hides every optional part of the left layout, since the recycled holder may have shown
        // an image or other parts for an earlier comment.
        holder.commentImage.setVisibility(View.GONE);
        holder.commentText.setVisibility(View.VISIBLE);

        holder.commentText.setContentText(comment.getContent());
        // Removes any image-tap handler that an earlier image binding set on this recycled
        // container.
        holder.commentContainer.setOnClickListener(null);

        holder.marketingAd.setVisibility(View.GONE);
        holder.previousVideoContainer.setVisibility(View.GONE);
        holder.playVideo.setVisibility(View.GONE);
        holder.redPoint.setVisibility(View.GONE);
        holder.voiceContainer.setVisibility(View.GONE);
        holder.voiceDuration.setVisibility(View.GONE);

        holder.imageAnswerView.setVisibility(View.GONE);
        holder.textAnswerView.setVisibility(View.GONE);
        holder.questionCutView.setVisibility(View.GONE);
        holder.question.setVisibility(View.GONE);

        // Links in the text are reported as TYPE_TEXT taps carrying the link address. Nothing
        // happens when no listener is set.
        holder.commentText.setHttpClickListener(url -> {
            if (listener != null) {
                listener.onTextClick(holder, NewLiveComment.TYPE_TEXT, url, "");
            }
        });
    }

    private void bindLeftImage(CommentLeftViewHolder holder, NewLiveComment comment) {
        holder.commentImage.setVisibility(View.VISIBLE);
        holder.commentText.setVisibility(View.GONE);
        holder.marketingAd.setVisibility(View.GONE);
        holder.previousVideoContainer.setVisibility(View.GONE);
        holder.playVideo.setVisibility(View.GONE);
        holder.redPoint.setVisibility(View.GONE);
        holder.voiceContainer.setVisibility(View.GONE);
        holder.voiceDuration.setVisibility(View.GONE);

        holder.imageAnswerView.setVisibility(View.GONE);
        holder.textAnswerView.setVisibility(View.GONE);
        holder.questionCutView.setVisibility(View.GONE);
        holder.question.setVisibility(View.GONE);

        // content is "imageUrl###text"; the text part is optional and shown with the image
        String[] res = comment.getContent().split("###");

        // Margins are first reset to 0.5 dp on every side (1 px at density 2.0), so the 9 dp
        // margins from an earlier image-with-caption binding do not carry over. The cast requires
        // iv_comment's parent in the left layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.commentImage.getLayoutParams();
        layoutParams.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, holder.itemView.getContext().getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, holder.itemView.getContext().getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, holder.itemView.getContext().getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, holder.itemView.getContext().getResources().getDisplayMetrics()));
        holder.commentImage.setLayoutParams(layoutParams);
        // Only the part before the first separator is loaded; for example, content "pic.png###hi"
        // loads "pic.png", using the same size rule as own-comment images.
        Glide.with(holder.commentImage.getContext())
                .load(res[0])
                .apply(new RequestOptions().placeholder(R.mipmap.bg_live_hall_hold)
                        .override(ScreenUtils.getScreenWidth(holder.itemView.getContext()), (int) (((float) ScreenUtils.getScreenWidth(holder.itemView.getContext()) + 0.1f) / 1.67))
                        .error(R.mipmap.bg_live_hall_hold))
                .into(holder.commentImage);

        // A tap on the container reports res[0], the image part, not the whole content string.
        holder.commentContainer.setOnClickListener(v -> {
            listener.onImageClick(holder, NewLiveComment.TYPE_IMG, res[0], "");

        });

        // A caption shows only when the content splits into exactly two parts. "pic.png###hi"
        // gives two, "pic.png###" gives one because split drops trailing empty strings, and
        // "a###b###c" gives three, so no caption.
        if (res.length == 2) {
            holder.commentText.setVisibility(View.VISIBLE);
            holder.commentText.setContentText(res[1]);

            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) holder.commentImage.getLayoutParams();
            // With a caption, the image gets 9 dp margins on the left, right and bottom and none
            // on top, replacing the 0.5 dp set above.
            imageParams.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, holder.itemView.getContext().getResources().getDisplayMetrics()),
                    0,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, holder.itemView.getContext().getResources().getDisplayMetrics()),
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 9, holder.itemView.getContext().getResources().getDisplayMetrics()));
            holder.commentImage.setLayoutParams(imageParams);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A comment goes on the right (1) when its creator equals the logged-in user's id;
        // otherwise it goes on the left (2).
        if (UserHelper.getInstance().getUserId().equals(comments.get(position).getCreateUser())) {
            return 1;
        }
        return 2;
    }

    @Override
    public int getItemCount() {
        if (comments != null) {
            return comments.size();
        }
        return 0;
    }

    /**
     * Inserts the batch ahead of all existing rows, in the batch's iteration order. For example,
     * with 3 rows and a batch of 2, the batch takes positions 0 and 1 and the old rows move to 2
     * through 4. A null or empty batch returns without notifying.
     */
    public void prependComments(Collection<NewLiveComment> newLiveComments) {
        if (newLiveComments == null || newLiveComments.isEmpty()) {
            return;
        }
        comments.addAll(0, newLiveComments);

        notifyItemRangeInserted(0, newLiveComments.size());
    }

    /**
     * Appends one comment and notifies its index; adding to 4 rows makes the new row position 4.
     */
    public void addComment(NewLiveComment newLiveComment) {
        comments.add(newLiveComment);
        notifyItemInserted(comments.size() - 1);
    }

    public void setListener(CommentClickListener listener) {
        this.listener = listener;
    }

    /**
     * Row for the current user's own comments. ButterKnife.bind in the constructor fills the
     * annotated fields from the item view and throws if any id is missing.
     */
    static class CommentRightViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.civ_head_portrait)
        CircleImageView headPortrait;

        /**
         * tv_name and tv_time come from the com.nortevio.silver resource class, so all three item
         * layouts must use those ids.
         */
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

        public CommentRightViewHolder(View origin) {
            super(origin);
            ButterKnife.bind(this, origin);
        }
    }


    /**
     * Row for other users' comments. Its layout must hold all twenty bound views, even though the
     * adapter only shows or hides some of them.
     */
    public static class CommentLeftViewHolder extends RecyclerView.ViewHolder {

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

        @BindView(R.id.tv_marketing_ad)
        TextView marketingAd;

        @BindView(R.id.ll_previous_video_container)
        LinearLayout previousVideoContainer;

        @BindView(R.id.iv_play_video)
        ImageView playVideo;

        @BindView(R.id.v_red_point)
        View redPoint;

        @BindView(R.id.iv_voice)
        ImageView voice;

        @BindView(R.id.tv_voice_duration)
        TextView voiceDuration;

        @BindView(R.id.tv_video_title)
        TextView videoTitle;

        @BindView(R.id.ll_voice_container)
        LinearLayout voiceContainer;

        @BindView(R.id.tv_audio_playing)
        TextView audioPlaying;
        @BindView(R.id.iv_answer)
        RoundedImageView imageAnswerView;
        @BindView(R.id.ptv_answer)
        PatternTextView textAnswerView;
        @BindView(R.id.v_question_line)
        View questionCutView;
        @BindView(R.id.tv_question)
        PatternTextView question;

        @BindView(R.id.tv_series)
        TextView tvSeries;

        public CommentLeftViewHolder(View origin) {
            super(origin);
            ButterKnife.bind(this, origin);
        }
    }

    /**
     * Row for the teacher-change hint, created when onCreateViewHolder receives view type 0.
     */
    static class CommentSystemHintViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_teacher_name)
        TextView teacherName;

        public CommentSystemHintViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
