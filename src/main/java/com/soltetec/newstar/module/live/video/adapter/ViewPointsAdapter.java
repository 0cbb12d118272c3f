/*
 * Supplies a RecyclerView with live comment cards, plus one trailing footer row whenever there is
 * at least one comment. getItemCount adds that extra position, getItemViewType marks it -1, and
 * onCreateViewHolder inflates the footer layout for any type other than 1. Binding a card fills
 * the avatar, name and time, then shows either the text section or the image section, depending on
 * the message type. Taps on links and images go to the ClickListener given to setListener.
 * addComments appends and setComments replaces the list, and both redraw every row.
 */
package com.soltetec.newstar.module.live.video.adapter;

import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.google.common.base.Strings;
import com.soltetec.newstar.R;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.support.util.TimeFormatter;
import com.soltetec.newstar.support.widget.PatternTextView;
import com.soltetec.newstar.base.round.RoundedImageView;
import com.sina.ggt.httpprovider.data.NewLiveComment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ViewPointsAdapter extends RecyclerView.Adapter {
    /**
     * After setComments this is the caller's own list, so addComments also appends to that list.
     */
    private List<NewLiveComment> comments = new ArrayList<>();
    private Map<String, NormalViewPointViewHolder> holders = new HashMap<>();
    /**
     * May be null; every click handler checks it when the tap happens, not when the row is bound.
     */
    private ClickListener listener;

    public ViewPointsAdapter() {
        holders.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Type 1 is a comment card; the footer's type -1, or any other value, gets the footer
        // layout.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_card_view_point, parent, false);
            holder = new NormalViewPointViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.fragment_news_footer, parent, false);

            holder = new FooterViewHolder(v);
        }

        return holder;
    }

    /**
     * Returns null for any position outside the list, the footer included. With 3 comments,
     * positions 0 to 2 give items, while 3 and -1 give null.
     */
    private NewLiveComment getComment(int position) {
        if (position < 0)
            return null;
        else if (position >= 0 && position < comments.size())
            return comments.get(position);
        else
            return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, final int position) {
        // Footer holders match no branch, so nothing is bound to them.
        if (vh instanceof ViewPointsAdapter.NormalViewPointViewHolder) {
            final NormalViewPointViewHolder holder = (NormalViewPointViewHolder) vh;
            // A null comment leaves the recycled card exactly as it was last bound.
            final NewLiveComment comment = getComment(position);
            if (comment == null)
                return;

            vh.itemView.setTag(comment.getTag());
            bindUserInfo(holder, comment);

            // The time field is formatted by TimeFormatter before display.
            holder.time.setText(TimeFormatter.format(comment.getTime()));

            if (comment.getMessageType().equals(NewLiveComment.TYPE_TEXT)) {
                bindTextContent(holder, comment.getContent());
            } else if (comment.getMessageType().equals(NewLiveComment.TYPE_IMG)) {
                bindImageContent(holder, comment.getContent());
            }
        }
    }

    /**
     * 绑定主播信息
     */
    private void bindUserInfo(final NormalViewPointViewHolder holder, NewLiveComment comment) {
        // The avatar is fetched as a bitmap scaled to 40 dp square in pixels, for example 120 by
        // 120 px at density 3.0. The default avatar shows while it loads and if it fails.
        Glide.with(holder.headPortrait.getContext())
                .asBitmap()
                .load(comment.getUserAvatar())
                .apply(new RequestOptions()
                        .override((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, NBApplication.getInstance().getResources().getDisplayMetrics()),
                                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, NBApplication.getInstance().getResources().getDisplayMetrics()))
                        .placeholder(R.mipmap.ic_default_circle_avatar)
                        .error(R.mipmap.ic_default_circle_avatar))
                .into(new ImageViewTarget<Bitmap>(holder.headPortrait) {
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        // The bitmap is set directly on the view, so no transition is applied.
                        holder.headPortrait.setImageBitmap(bitmap);
                    }
                });

        holder.teacherName.setText(comment.getUserName());
        holder.teacherSign.setText(comment.getUserName());
    }

    /**
     * 绑定文本内容
     */
    private void bindTextContent(NormalViewPointViewHolder holder, final String content) {
        // Every section's visibility is set on each bind because holders are recycled; a holder
        // last used for an image would otherwise keep showing it.
        holder.textContent.setVisibility(View.VISIBLE);
        holder.imageVideoContainer.setVisibility(View.GONE);
        holder.imageVideo.setVisibility(View.GONE);
        holder.imageVideoTextContainer.setVisibility(View.GONE);
        holder.patternImageTextView.setVisibility(View.GONE);
        holder.smallVideoPlay.setVisibility(View.GONE);
        holder.voiceContainer.setVisibility(View.GONE);
        holder.voice.setVisibility(View.GONE);
        holder.audioPlaying.setVisibility(View.GONE);
        holder.voiceDuration.setVisibility(View.GONE);

        // Empty content hides the text view, so no earlier text or link handler is shown.
        if (Strings.isNullOrEmpty(content)) {
            holder.textContent.setVisibility(View.GONE);
            return;
        }

        // The link listener is set only for non-empty text.
        holder.textContent.setContentText(content);
        //点击处理
        holder.textContent.setHttpClickListener(url -> {
            if (!Strings.isNullOrEmpty(url) && listener != null)
                listener.onTextClick(url);
        });
    }

    /**
     * 绑定图片内容
     */
    private void bindImageContent(NormalViewPointViewHolder holder, final String content) {
        // The description view stays as last bound until the checks below set it.
        holder.textContent.setVisibility(View.GONE);
        holder.imageVideoContainer.setVisibility(View.VISIBLE);
        holder.imageVideo.setVisibility(View.VISIBLE);
        holder.imageVideoTextContainer.setVisibility(View.VISIBLE);
        holder.smallVideoPlay.setVisibility(View.GONE);
        holder.voiceContainer.setVisibility(View.GONE);
        holder.voice.setVisibility(View.GONE);
        holder.audioPlaying.setVisibility(View.GONE);
        holder.voiceDuration.setVisibility(View.GONE);

        // With no content, the whole image area is hidden and no image request is made.
        if (Strings.isNullOrEmpty(content)) {
            holder.imageVideoContainer.setVisibility(View.GONE);
            holder.imageVideo.setVisibility(View.GONE);
            holder.imageVideoTextContainer.setVisibility(View.GONE);
            holder.patternImageTextView.setVisibility(View.GONE);
            return;
        }

        // The content is split as image url, then description; for example "a.jpg###Nice" gives
        // ["a.jpg", "Nice"], while "a.jpg###x###y" has three parts and hides the description.
        String[] contents = content.split("###");
        if (contents.length == 2) {
            if (TextUtils.isEmpty(contents[1])) {
                //如果描述为空，则不显示这部分
                holder.patternImageTextView.setVisibility(View.GONE);
            } else {
                //图文消息
                holder.patternImageTextView.setVisibility(View.VISIBLE);
                // This has the same link handling as plain text messages.
                holder.patternImageTextView.setContentText(contents[1]);
                holder.patternImageTextView.setHttpClickListener(url -> {
                    if (!Strings.isNullOrEmpty(url) && listener != null)
                        listener.onTextClick(url);
                });
            }
        } else {
            // Any content without exactly two parts shows only the image.
            holder.patternImageTextView.setVisibility(View.GONE);
        }
        //绑定图片
        Glide.with(holder.imageVideo.getContext())
                .asBitmap()
                .load(contents[0])
                .apply(new RequestOptions()
                        .override((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 243, NBApplication.getInstance().getResources().getDisplayMetrics()),
                                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 137, NBApplication.getInstance().getResources().getDisplayMetrics()))
                        .placeholder(R.mipmap.bg_live_hall_hold))
                .into(new ImageViewTarget<Bitmap>(holder.imageVideo) {
                    // The request above scales the image to 243 by 137 dp, for example 729 by 411
                    // px at density 3.0, and shows the hall placeholder while it loads.
                    @Override
                    protected void setResource(Bitmap bitmap) {
                        holder.imageVideo.setImageBitmap(bitmap);
                    }
                });

        // The lambda keeps this bind's contents, so a tap reports the url of the image shown here.
        holder.imageVideo.setOnClickListener(v -> {
            if (!Strings.isNullOrEmpty(contents[0]) && listener != null)
                listener.onImageClick(contents[0]);
        });
    }


    //普通直播观点
    public class NormalViewPointViewHolder extends RecyclerView.ViewHolder {
        /**
         * ButterKnife fills these fields in the constructor, so each id must exist in the
         * item_card_view_point layout.
         */
        @BindView(R.id.ll_root_container)
        LinearLayout rootContainer;//最外容器
        @BindView(R.id.wrap_root_container)
        LinearLayout wrapRootContainer;//内容容器
        @BindView(R.id.rl_head_container)
        RelativeLayout headContainer;
        @BindView(R.id.ptv_content)
        PatternTextView textContent;//文本内容
        @BindView(R.id.fl_image_video_container)
        FrameLayout imageVideoContainer;//图片视频内容
        @BindView(R.id.iv_image)
        RoundedImageView imageVideo;//图片/视频封面
        @BindView(R.id.iv_play_small_video)
        ImageView smallVideoPlay;//播放图小视频按钮
        @BindView(R.id.ll_voice_container)
        LinearLayout voiceContainer;
        @BindView(R.id.iv_voice)
        ImageView voice;
        @BindView(R.id.tv_audio_playing)
        TextView audioPlaying;
        @BindView(R.id.tv_voice_duration)
        TextView voiceDuration;
        @BindView(R.id.civ_head_portrait)
        CircleImageView headPortrait;
        /**
         * This id and tv_time come from com.nortevio.silver.R, not this module's R. The layout must
         * use those ids.
         */
        @BindView(com.nortevio.silver.R.id.tv_name)
        TextView teacherName;//主播姓名
        @BindView(R.id.tv_sign)
        TextView teacherSign;//主播标签
        @BindView(com.nortevio.silver.R.id.tv_time)
        TextView time;//观点时间
        @BindView(R.id.rl_message_container)
        RelativeLayout messageContainer;
        @BindView(R.id.tv_series)
        TextView tvSeries;//系列课

        //图文内容
        @BindView(R.id.ll_image_video_text_container)
        LinearLayout imageVideoTextContainer;
        @BindView(R.id.ptv_image_text)
        PatternTextView patternImageTextView;

        public NormalViewPointViewHolder(View itemView) {
            super(itemView);
            // Binds the annotated fields from itemView; if any of them is missing, an exception is
            // thrown here.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the footer layout; it has no fields and nothing is bound to it.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position equal to size gets the footer type, and only for a non-empty list. With 3
        // comments, positions 0 to 2 return 1 and position 3 returns -1.
        if (comments.size() > 0 && position == comments.size()) {
            return -1;
        } else return 1;

    }

    @Override
    public int getItemCount() {
        // An empty list gives 0 rows, so no footer is shown alone.
        if (comments.size() > 0)
            return comments.size() + 1;
        else
            return comments.size();
    }

    public void addComments(List<NewLiveComment> temp) {
        comments.addAll(temp);
        // Redraws all rows, including the footer, which moves to the new end.
        notifyDataSetChanged();
    }

    public void setComments(List<NewLiveComment> list) {
        // Keeps the caller's list itself, so later changes the caller makes to it appear only
        // after a redraw.
        comments = list;
        notifyDataSetChanged();
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * onTextClick receives a link tapped in a text message or an image description; onImageClick
     * receives the image url.
     */
    public interface ClickListener {
        void onTextClick(String url);

        void onImageClick(String url);
    }
}
