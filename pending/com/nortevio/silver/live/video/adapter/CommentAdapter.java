/*
 * Feeds a RecyclerView with live-room comments, drawing each one as a system hint, as the current
 * user's own comment on the right, or as someone else's comment on the left. getItemViewType picks
 * the kind from the comment's user type and a match against the logged-in user id.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches by holder class
 * to a bind method for that kind. Left rows are further split by content type; several types pack
 * their fields into one string joined by "###", which each binder splits and checks for an
 * expected part count. Taps pass through small click methods to the OnCommentClickListener set by
 * the host, and voice rows work with AudioPlayer through a tag stored on the item view.
 */
package com.nortevio.silver.live.video.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateUtils;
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

import com.nortevio.httpprovider.data.LiveComment;
import com.nortevio.httpprovider.data.enums.CommentType;
import com.nortevio.httpprovider.data.enums.CommentUserType;
import com.sina.ggt.httpprovider.data.e.LiveRoomType;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.ImageLoader;
import com.nortevio.silver.R;
import com.nortevio.silver.live.video.AudioPlayer;
import com.nortevio.silver.me.UserManager;
import com.nortevio.silver.support.widget.PatternTextView;
import com.nortevio.silver.util.DateFormatter;
import com.soltetec.newstar.base.round.RoundedImageView;
import com.nortevio.support.core.utils.DisplayUtils;
import com.google.common.base.Strings;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.joda.time.DateTime;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list in display order, where index equals adapter position. setComments puts the
     * caller's own list here, so addComment and prependComments then write into that same list.
     */
    private List<LiveComment>           comments   = new ArrayList<>();
    /**
     * Taken from the first parent passed to onCreateViewHolder and kept from then on. The bind
     * methods read colors and strings through it, and binding always follows creation, so it is
     * set by the time they run.
     */
    private Context                     context;
    /**
     * Left holder whose voice row was tapped most recently; written by onVoiceClick.
     */
    private CommentLeftViewHolder       playingVoiceHolder;


    /**
     * Receives taps and is set through setListener. Most click methods call it without a null
     * check, so it must be set before rows can be tapped.
     */
    OnCommentClickListener  listener;

    @Override
    public int getItemCount() {
        return comments != null ? comments.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 marks a system hint, whoever sent it; otherwise the type is 1 for the logged-in
        // user's own comment and 2 for everyone else. onCreateViewHolder maps these same numbers
        // to layouts, so the two methods must change together.
        if (comments.get(position).type == CommentUserType.SYSTEM_HINT) {
            return 0;
        } else {
            // getUserId() is the receiver of equals, so a comment with a null userId simply gets
            // type 2.
            return UserManager.getInstance().getUserId().equals(comments.get(position).userId) ? 1 : 2;

        }
    }

    /**
     * Returns null instead of throwing when position is at or past the end; a negative position
     * still throws from List.get.
     */
    public LiveComment getComment(int position) {
        if (comments != null && comments.size() > position) {
            return comments.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveComment comment = comments.get(position);

        // Dispatch goes by holder class rather than view type, and the two agree because
        // onCreateViewHolder built the holder from that same type.
        if (holder instanceof CommentSystemHintViewHolder) {
            bindSystemHintViewHolder((CommentSystemHintViewHolder) holder, comment);
        } else if (holder instanceof CommentLeftViewHolder) {
            bindLeftViewHolder((CommentLeftViewHolder) holder, comment);
        } else if (holder instanceof CommentRightViewHolder) {
            bindRightViewHolder((CommentRightViewHolder) holder, comment);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Only the first parent's context is kept; later parents do not replace it.
        if (this.context == null) {
            this.context = context;
        }

        // Any type other than 0 and 1 falls through to the left layout, which is how type 2 is
        // handled.
        if (viewType == 0) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.item_comment_system_hint, parent, false);
            return new CommentSystemHintViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_right, parent, false);
            return new CommentRightViewHolder(view);

        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_left, parent, false);
            return new CommentLeftViewHolder(view);
        }
    }

    /**
     * Every callback gets the holder, the content type and two payload slots whose meaning depends
     * on the type. onCommentClicked receives the whole comment, and onLiveRoomClicked receives the
     * room type as its extra.
     */
    public interface OnCommentClickListener {
        void onCommentClicked(RecyclerView.ViewHolder holder, CommentType type, LiveComment content, String extra);
        void onVideoClicked(RecyclerView.ViewHolder holder, CommentType type, String content, String extra);
        void onProgramClicked(RecyclerView.ViewHolder holder, CommentType type, String content, String extra);
        void onImageClicked(RecyclerView.ViewHolder holder, CommentType type, String content, String extra);
        void onTextClicked(RecyclerView.ViewHolder holder, CommentType type, String content, String extra);
        void onLiveRoomClicked(RecyclerView.ViewHolder holder, CommentType type, String content, LiveRoomType extra);
        void onProductClicked(RecyclerView.ViewHolder holder, CommentType type, String content, String extra);
    }

    /**
     * Puts a left voice row into its playing state. The playing label is shown, while the red
     * point and the duration become INVISIBLE, so they keep their space in the layout. Null and
     * holders of other kinds are ignored.
     */
    public void startVoiceAnimation(RecyclerView.ViewHolder holder) {
        if(holder == null || !(holder instanceof CommentLeftViewHolder)){
            return;
        }
        ((CommentLeftViewHolder) holder).audioPlaying.setVisibility(View.VISIBLE);
        ((CommentLeftViewHolder) holder).redPoint.setVisibility(View.INVISIBLE);
        ((CommentLeftViewHolder) holder).voiceDuration.setVisibility(View.INVISIBLE);
        ((CommentLeftViewHolder) holder).voice.setImageResource(R.drawable.anim_audio_playing);
        // The cast needs the resource just set to inflate to an AnimationDrawable, and start is
        // called only if it is not already running.
        AnimationDrawable drawableAnimation = (AnimationDrawable) ((CommentLeftViewHolder) holder).voice.getDrawable();
        if (!drawableAnimation.isRunning()) {
            drawableAnimation.start();
        }
    }

    /**
     * Appends at the end and notifies only that one position, so existing rows are not rebound.
     * With 5 comments, for example, the new one lands at index 5.
     */
    public void addComment(LiveComment comment) {
        comments.add(comment);
        this.notifyItemInserted(comments.size() - 1);
    }

    /**
     * Inserts the batch ahead of the existing rows in the batch's own order, then notifies one
     * range that starts at 0 and has the batch size. Null or empty input changes nothing and sends
     * no notification.
     */
    public void prependComments(Collection<LiveComment> commentList) {
        if (commentList == null || commentList.isEmpty())
            return;
        comments.addAll(0, commentList);
        this.notifyItemRangeInserted(0, commentList.size());
    }

    /**
     * The fields of each holder are filled by ButterKnife.bind in its constructor, through the
     * matching _ViewBinding class.
     */
    static class CommentSystemHintViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_teacher_name)
        TextView teacherName;

        public CommentSystemHintViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class CommentRightViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_head_portrait)
        CircleImageView                      headPortrait;
        @BindView(R.id.tv_name)
        TextView                             name;
        @BindView(R.id.tv_time)
        TextView                             time;
        @BindView(R.id.fl_comment_container)
        FrameLayout                          commentContainer;
        @BindView(R.id.tv_comment)
        PatternTextView                      commentText;
        @BindView(R.id.iv_comment)
        ImageView                            commentImage;

        public CommentRightViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds every view that any left content type needs; the bind methods switch visibilities so
     * that one variant at a time shows.
     */
    public static class CommentLeftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.civ_head_portrait)
        CircleImageView                      headPortrait;
        @BindView(R.id.tv_name)
        TextView                             name;
        @BindView(R.id.tv_time)
        TextView                             time;
        @BindView(R.id.rl_comment_container)
        RelativeLayout                       commentContainer;
        @BindView(R.id.tv_comment)
        PatternTextView                      commentText;
        @BindView(R.id.iv_comment)
        ImageView                            commentImage;
        @BindView(R.id.tv_marketing_ad)
        TextView                             marketingAd;
        @BindView(R.id.ll_previous_video_container)
        LinearLayout                         previousVideoContainer;
        @BindView(R.id.iv_play_video)
        ImageView                            playVideo;
        @BindView(R.id.v_red_point)
        View                                 redPoint;
        @BindView(R.id.iv_voice)
        ImageView                            voice;
        @BindView(R.id.tv_voice_duration)
        TextView                             voiceDuration;
        @BindView(R.id.tv_video_title)
        TextView                             videoTitle;
        @BindView(R.id.ll_voice_container)
        LinearLayout                         voiceContainer;
        @BindView(R.id.tv_audio_playing)
        TextView                             audioPlaying;
        @BindView(R.id.iv_answer)
        RoundedImageView                     imageAnswerView;
        @BindView(R.id.ptv_answer)
        PatternTextView                      textAnswerView;
        @BindView(R.id.v_question_line)
        View                                 questionCutView;
        @BindView(R.id.tv_question)
        PatternTextView                      question;

        public CommentLeftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Maps the fourth field of a live comment to a room type by comparing it with each enum's type
     * string. TextUtils.equals accepts null, and an unmatched value yields null, which reaches the
     * listener unchanged.
     */
    private LiveRoomType parseRoomType(String type) {
        if (TextUtils.equals(LiveRoomType.TEXT.getType(), type)) {
            return LiveRoomType.TEXT;
        } else if (TextUtils.equals(LiveRoomType.VIDEO.getType(), type)) {
            return LiveRoomType.VIDEO;
        }
        return null;
    }

    /**
     * split takes a regular expression and drops trailing empty parts. "a###b###" gives two parts,
     * just like "a###b", while "###b" gives an empty string and "b". The part-count checks in the
     * binders therefore treat trailing blanks as missing. content must not be null, and every
     * caller checks that first.
     */
    private String[] splitContent(String content, String split) {
        return content.split(split);
    }

    public void setListener(OnCommentClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null is ignored and the current list is kept. The argument is cast to ArrayList, so any
     * other Collection type throws ClassCastException. The list is used as is rather than copied,
     * and every row is rebound.
     */
    public void setComments(Collection<LiveComment> commentList) {
        if (commentList == null) return;
        comments = (ArrayList) commentList;
        notifyDataSetChanged();
    }

    /**
     * time must be epoch milliseconds written as a decimal string; Long.valueOf throws
     * NumberFormatException for anything else, null included. Times from today show as 24-hour
     * hours:minutes, such as 14:05, and other days go to DateFormatter.
     */
    private String formatTime(String time) {
        long timeLong = Long.valueOf(time);
        DateTime dateTime = new DateTime(timeLong);
        return DateUtils.isToday(timeLong) ? dateTime.toString("HH:mm") : DateFormatter.format(dateTime);
    }

    /**
     * Reports the raw content string, which is the image URL, with an empty extra.
     */
    final void onImageClick(CommentLeftViewHolder holder, LiveComment comment, View v) {
        listener.onImageClicked(holder, CommentType.IMAGE, comment.content.content, "");
    }

    /**
     * Own rows get this handler whatever their content type, but only image comments are passed
     * on, so a tap on an own text row does nothing.
     */
    final void onOwnImageClick(LiveComment comment, CommentRightViewHolder holder, View v) {
        if (comment.content.type == CommentType.IMAGE) {
            listener.onImageClicked(holder, CommentType.IMAGE, comment.content.content, "");
        }
    }

    /**
     * content and cover come from the split video string; both stay null when the comment's
     * content string was null.
     */
    final void onVideoClick(CommentLeftViewHolder holder, String content, String cover, View v) {
        listener.onVideoClicked(holder, CommentType.VIDEO, content, cover);
    }

    final void onProgramClick(CommentLeftViewHolder holder, String content, View v) {
        listener.onProgramClicked(holder, CommentType.PROGRAM, content, "");
    }

    /**
     * The room type travels in the extra slot, and the content slot is left empty.
     */
    final void onLiveClick(CommentLeftViewHolder holder, LiveRoomType type, View v) {
        listener.onLiveRoomClicked(holder, CommentType.LIVE, "", type);
    }

    /**
     * Question images are reported through onImageClicked, tagged as QUESTION_AND_ANSWER. An empty
     * URL or a missing listener makes the tap do nothing.
     */
    final void onQuestionClick(String content, CommentLeftViewHolder holder, View v) {
        if (listener != null && !Strings.isNullOrEmpty(content)) {
            listener.onImageClicked(holder, CommentType.QUESTION_AND_ANSWER, content, "");
        }
    }

    final void onProductClick(CommentLeftViewHolder holder, String content, View v) {
        listener.onProductClicked(holder, CommentType.PRODUCT, content, "");
    }

    /**
     * Records the holder and then passes the whole comment, not only its content string, to
     * onCommentClicked.
     */
    final void onVoiceClick(CommentLeftViewHolder holder, LiveComment comment, View v) {
        this.playingVoiceHolder = holder;
        listener.onCommentClicked(holder, CommentType.VOICE, comment, "");
    }

    private void bindSystemHintViewHolder(CommentSystemHintViewHolder holder, LiveComment comment) {
        if (context != null) {
            // The nickname is inserted into a format string resource; when no context has been
            // captured the text is left unchanged.
            holder.teacherName.setText(String.format(context.getResources().getString(R.string.text_live_teacher_change_tip), comment.user.nickname));
        }
    }

    /**
     * Runs on every bind, so own rows always show the highlight colors.
     */
    private void highlightOwnColors(CommentRightViewHolder holder) {
        holder.name.setTextColor(context.getResources().getColor(R.color.own_name_time_high_light_color));
        holder.time.setTextColor(context.getResources().getColor(R.color.own_name_time_high_light_color));
        holder.commentText.setTextColor(context.getResources().getColor(R.color.own_comment_high_light_color));
    }

    private void bindNameAndTime(CommentRightViewHolder holder, LiveComment comment) {
        holder.name.setText(comment.user.nickname);
        holder.time.setText(formatTime(comment.checkedAt));
    }

    /**
     * Shows the image and hides the text, then loads the content URL at screen width by about
     * width / 1.67. A 1080 px screen, for example, gives (1080 + 0.1) / 1.67 = 646.77, truncated
     * to 646. The same placeholder covers both loading and failure.
     */
    private void bindImage(CommentRightViewHolder holder, LiveComment comment) {
        holder.commentImage.setVisibility(View.VISIBLE);
        holder.commentText.setVisibility(View.GONE);

        ImageLoader.with(holder.commentImage.getContext())
                .load(comment.content.content)
                .placeholder(R.mipmap.bg_default_placeholder_small)
                .override(DisplayUtils.getScreenWidth(holder.itemView.getContext()), (int) ((DisplayUtils.getScreenWidth(holder.itemView.getContext()) + 0.1f) / 1.67))
                .error(R.mipmap.bg_default_placeholder_small)
                .into(holder.commentImage);
    }

    private void bindLeftNameAndTime(CommentLeftViewHolder holder, LiveComment comment) {
        holder.name.setText(comment.user.nickname);
        holder.time.setText(formatTime(comment.checkedAt));
    }

    /**
     * Both branches set the colors because holders are recycled. Without the else, a teacher's
     * color would carry over to the next row bound into this holder.
     */
    private void applyLeftNameColor(CommentLeftViewHolder holder, LiveComment comment) {
        if (comment.type == CommentUserType.TEACHER) {
            holder.name.setTextColor(context.getResources().getColor(R.color.professor_high_light_color));
            holder.time.setTextColor(context.getResources().getColor(R.color.professor_high_light_color));
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.text_commom_gray));
            holder.time.setTextColor(context.getResources().getColor(R.color.text_commom_gray));
        }
    }

    /**
     * Hides every view another left type may have shown and clears the container's click listener,
     * since the recycled holder may last have shown a different type. Links tapped inside the text
     * reach onTextClicked with the URL as content.
     */
    private void bindLeftText(CommentLeftViewHolder holder, LiveComment comment) {
        holder.commentImage.setVisibility(View.GONE);
        holder.commentText.setVisibility(View.VISIBLE);
        holder.commentText.setContentText(comment.content.content);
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
        holder.commentText.setHttpClickListener((url) -> {
            if (listener != null) {
                listener.onTextClicked(holder, CommentType.TEXT, url, "");
            }
        });
    }

    /**
     * Resets the same views as the text variant but shows the image, and puts the click on the
     * whole container. The image uses the same screen-width sizing as own images.
     */
    private void bindLeftImage(CommentLeftViewHolder holder, LiveComment comment) {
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

        ImageLoader.with(holder.commentImage.getContext())
                .load(comment.content.content)
                .placeholder(R.mipmap.bg_default_placeholder_small)
                .override(DisplayUtils.getScreenWidth(holder.itemView.getContext()), (int) ((DisplayUtils.getScreenWidth(holder.itemView.getContext()) + 0.1f) / 1.67))
                .error(R.mipmap.bg_default_placeholder_small)
                .into(holder.commentImage);

        holder.commentContainer.setOnClickListener((v) -> onImageClick(holder, comment, v));
    }

    /**
     * Both no-check flags are set on every bind, before setContentText runs.
     */
    private void bindRightText(CommentRightViewHolder holder, LiveComment comment) {
        holder.commentImage.setVisibility(View.GONE);
        holder.commentText.setVisibility(View.VISIBLE);
        holder.commentText.setNoCheckAttention(true);
        holder.commentText.setNoCheckHttp(true);
        holder.commentText.setContentText(comment.content.content);
    }

    /**
     * Expects exactly two ###-separated parts: the play target, then the cover URL, as in
     * "clip###cover.jpg". Any other count returns before the cover load and the click listener are
     * set.
     */
    private void bindLeftVideo(CommentLeftViewHolder holder, LiveComment comment) {
        holder.commentText.setVisibility(View.GONE);
        holder.marketingAd.setVisibility(View.GONE);
        holder.previousVideoContainer.setVisibility(View.GONE);
        holder.redPoint.setVisibility(View.GONE);
        holder.voiceContainer.setVisibility(View.GONE);
        holder.voiceDuration.setVisibility(View.GONE);

        holder.commentImage.setVisibility(View.VISIBLE);
        holder.playVideo.setVisibility(View.VISIBLE);
        holder.imageAnswerView.setVisibility(View.GONE);
        holder.textAnswerView.setVisibility(View.GONE);
        holder.questionCutView.setVisibility(View.GONE);
        holder.question.setVisibility(View.GONE);
        String content = null;
        String cover = null;
        if (comment != null && comment.content != null && comment.content.content != null) {
            String[] videoContent = splitContent(comment.content.content, "###");
            if (videoContent.length != 2) {
                return;
            }
            content = videoContent[0];
            cover = videoContent[1];
        }
        if (!Strings.isNullOrEmpty(cover)) {
            // The cover is decoded at 248 by 140 dp converted to pixels, for example 744 by 420 px
            // at density 3. The custom target writes the bitmap straight into the image view.
            ImageLoader.with(holder.commentImage.getContext())
                    .asBitmap().load(cover)
                    .override((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            248, NuggetApplication.getInstance()
                                    .getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            140, NuggetApplication.getInstance()
                                    .getResources().getDisplayMetrics()))
                    .placeholder(R.mipmap.bg_default_placeholder_small)
                    .into(new com.bumptech.glide.request.target.ImageViewTarget<Bitmap>(holder.commentImage) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            holder.commentImage.setImageBitmap(resource);
                        }
                    });
        }
        final String clickContent = content;
        final String clickCover = cover;
        holder.commentContainer.setOnClickListener((v) -> onVideoClick(holder, clickContent, clickCover, v));
    }

    /**
     * Program content needs four ###-separated parts, of which parts 0, 1 and 3 are read as
     * comment text, video title and the link passed on tap. For "c###t###x###u" the row shows c
     * and the label followed by t, and a tap reports u. With any other count all three are empty,
     * so only the label prefix shows.
     */
    private void bindLeftProgram(CommentLeftViewHolder holder, LiveComment comment) {
        holder.commentImage.setVisibility(View.GONE);
        holder.marketingAd.setVisibility(View.GONE);
        holder.playVideo.setVisibility(View.GONE);
        holder.redPoint.setVisibility(View.GONE);
        holder.voiceContainer.setVisibility(View.GONE);
        holder.voiceDuration.setVisibility(View.GONE);
        holder.imageAnswerView.setVisibility(View.GONE);
        holder.textAnswerView.setVisibility(View.GONE);
        holder.questionCutView.setVisibility(View.GONE);
        holder.question.setVisibility(View.GONE);
        holder.commentText.setVisibility(View.VISIBLE);
        holder.previousVideoContainer.setVisibility(View.VISIBLE);
        String comContent = "";
        String videoTitleText = "";
        String videoUrl = "";
        if (comment != null && comment.content != null && comment.content.content != null) {
            String[] programContent = splitContent(comment.content.content, "###");
            if (programContent.length == 4) {
                comContent = programContent[0];
                videoTitleText = programContent[1];
                videoUrl = programContent[3];
            }
        }
        holder.commentText.setContentText(comContent);
        holder.videoTitle.setText("视频：" + videoTitleText);
        final String programUrl = videoUrl;
        holder.commentContainer.setOnClickListener((v) -> onProgramClick(holder, programUrl, v));
    }

    /**
     * Live content also has four parts; parts 0, 1 and 3 give the text, the title and the
     * room-type string. VIDEO is the fallback only when the count is not four, and with four parts
     * an unknown type string becomes null. An empty title shows the bare label; otherwise the
     * label, a colon and the title are shown.
     */
    private void bindLeftLive(CommentLeftViewHolder holder, LiveComment comment) {
        holder.commentImage.setVisibility(View.GONE);
        holder.marketingAd.setVisibility(View.GONE);
        holder.playVideo.setVisibility(View.GONE);
        holder.redPoint.setVisibility(View.GONE);
        holder.voiceContainer.setVisibility(View.GONE);
        holder.voiceDuration.setVisibility(View.GONE);

        holder.commentText.setVisibility(View.VISIBLE);
        holder.previousVideoContainer.setVisibility(View.VISIBLE);
        holder.imageAnswerView.setVisibility(View.GONE);
        holder.textAnswerView.setVisibility(View.GONE);
        holder.questionCutView.setVisibility(View.GONE);
        holder.question.setVisibility(View.GONE);
        String comment1 = "";
        String liveTitle = "";
        LiveRoomType type = LiveRoomType.VIDEO;
        if (comment != null && comment.content != null && comment.content.content != null) {
            String[] programContent = splitContent(comment.content.content, "###");
            if (programContent.length == 4) {
                comment1 = programContent[0];
                liveTitle = programContent[1];
                type = parseRoomType(programContent[3]);
            }
        }
        holder.commentText.setContentText(comment1);
        if (Strings.isNullOrEmpty(liveTitle)) {
            holder.videoTitle.setText("直播");
        } else {
            holder.videoTitle.setText(String.format("直播:%s", liveTitle));
        }
        final LiveRoomType roomType = type;
        holder.commentContainer.setOnClickListener((v) -> onLiveClick(holder, roomType, v));
    }

    /**
     * Accepts two parts (text and title) or three (text, title and link); with two parts, or any
     * other count, the link is empty. The title goes into marketingAd, which only this type shows.
     */
    private void bindLeftProduct(CommentLeftViewHolder holder, LiveComment comment) {
        holder.commentImage.setVisibility(View.GONE);
        holder.previousVideoContainer.setVisibility(View.GONE);
        holder.playVideo.setVisibility(View.GONE);
        holder.redPoint.setVisibility(View.GONE);
        holder.voiceContainer.setVisibility(View.GONE);
        holder.voiceDuration.setVisibility(View.GONE);

        holder.commentText.setVisibility(View.VISIBLE);
        holder.marketingAd.setVisibility(View.VISIBLE);
        holder.imageAnswerView.setVisibility(View.GONE);
        holder.textAnswerView.setVisibility(View.GONE);
        holder.questionCutView.setVisibility(View.GONE);
        holder.question.setVisibility(View.GONE);
        String comment1 = "";
        String productTitle = "";
        String onlineLink = "";
        if (comment != null && comment.content != null && comment.content.content != null) {
            String[] programContent = splitContent(comment.content.content, "###");
            if (programContent.length == 2) {
                comment1 = programContent[0];
                productTitle = programContent[1];
            } else if (programContent.length == 3) {
                comment1 = programContent[0];
                productTitle = programContent[1];
                onlineLink = programContent[2];
            }
        }
        holder.commentText.setContentText(comment1);
        holder.marketingAd.setText(productTitle);
        final String productLink = onlineLink;
        holder.commentContainer.setOnClickListener((v) -> onProductClick(holder, productLink, v));
    }

    /**
     * Question content has four parts: asker name, question, answer type and answer. The question
     * line is quoted as name, colon, question. The answer type is compared with two fixed
     * literals: the first shows the text answer, whose link taps go to onTextClicked, and the
     * second shows the image answer. Any other value leaves both answer views hidden. Views are
     * reset and the container click is cleared before the early returns.
     */
    private void bindLeftQuestion(CommentLeftViewHolder holder, LiveComment comment) {
        holder.questionCutView.setVisibility(View.VISIBLE);
        holder.question.setVisibility(View.VISIBLE);
        holder.imageAnswerView.setVisibility(View.GONE);
        holder.textAnswerView.setVisibility(View.GONE);

        //隐藏其他消息类型view
        holder.commentText.setVisibility(View.GONE);
        holder.commentImage.setVisibility(View.GONE);
        holder.marketingAd.setVisibility(View.GONE);
        holder.previousVideoContainer.setVisibility(View.GONE);
        holder.playVideo.setVisibility(View.GONE);
        holder.redPoint.setVisibility(View.GONE);
        holder.voice.setVisibility(View.GONE);
        holder.voiceDuration.setVisibility(View.GONE);
        holder.voiceContainer.setVisibility(View.GONE);
        holder.audioPlaying.setVisibility(View.GONE);
        holder.commentContainer.setOnClickListener(null);

        if (comment == null || comment.content == null || Strings.isNullOrEmpty(comment.content.content))
            return;

        String[] contents = splitContent(comment.content.content, "###");
        if (contents.length != 4)
            return;
        String questionName = contents[0];
        String question = contents[1];
        String answerType = contents[2];
        String answerContent = contents[3];

        holder.question.setContentText("“" + questionName + "：" + question + "”");
        if (TextUtils.equals(answerType, "文字")) {
            holder.textAnswerView.setVisibility(View.VISIBLE);
            holder.textAnswerView.setContentText(answerContent);
            holder.textAnswerView.setHttpClickListener((url) -> {
                if (listener != null) {
                    listener.onTextClicked(holder, CommentType.TEXT, url, "");
                }
            });
        } else if(TextUtils.equals(answerType, "图片")){
            holder.imageAnswerView.setVisibility(View.VISIBLE);
            // The click is set even when the URL is empty; onQuestionClick filters out that case.
            holder.imageAnswerView.setOnClickListener((v) -> onQuestionClick(answerContent, holder, v));
            if (!Strings.isNullOrEmpty(answerContent)) {
                // The answer image is decoded at 219 by 123 dp in pixels, for example 657 by 369
                // px at density 3.
                ImageLoader.with(holder.imageAnswerView.getContext())
                        .asBitmap().load(answerContent)
                        .override((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                219, NuggetApplication.getInstance()
                                        .getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                123, NuggetApplication.getInstance()
                                        .getResources().getDisplayMetrics()))
                        .placeholder(R.mipmap.bg_default_placeholder_small)
                        .into(new com.bumptech.glide.request.target.ImageViewTarget<Bitmap>(holder.imageAnswerView) {
                            @Override
                            protected void setResource(Bitmap resource) {
                                holder.imageAnswerView.setImageBitmap(resource);
                            }
                        });
            }
        }
    }

    /**
     * Resets the icon to the static sound image and hides the playing label, so a recycled holder
     * stops showing playback until the check further down.
     */
    private void bindLeftVoice(CommentLeftViewHolder holder, LiveComment comment) {
        holder.imageAnswerView.setVisibility(View.GONE);
        holder.textAnswerView.setVisibility(View.GONE);
        holder.questionCutView.setVisibility(View.GONE);
        holder.question.setVisibility(View.GONE);

        //隐藏其他消息类型view
        holder.commentImage.setVisibility(View.GONE);
        holder.commentText.setVisibility(View.GONE);
        holder.marketingAd.setVisibility(View.GONE);
        holder.previousVideoContainer.setVisibility(View.GONE);
        holder.playVideo.setVisibility(View.GONE);
        holder.redPoint.setVisibility(View.GONE);
        holder.voice.setImageResource(R.drawable.icon_live_sound_016);
        holder.voice.setVisibility(View.VISIBLE);
        holder.voiceContainer.setVisibility(View.VISIBLE);
        holder.voiceDuration.setVisibility(View.VISIBLE);
        holder.audioPlaying.setVisibility(View.INVISIBLE);

        // The duration arrives through a callback and may come after the holder has been rebound
        // to another comment. Comparing the comment's tag with the itemView tag set in
        // bindLeftViewHolder drops such stale results. The value shows as the number followed by
        // two right single quotation marks, such as 12’’.
        AudioPlayer.getDuration(comment, (audioComment, duration) -> {
            if (audioComment.getTag().equals(holder.itemView.getTag())) {
                holder.voiceDuration.setText(String.format("%s’’", String.valueOf(duration)));
            }
        });

        // If this comment is the one AudioPlayer reports as playing, the playing state is restored
        // after the reset above.
        if (TextUtils.equals(comment.getTag(), AudioPlayer.getPlayingTag())) {
            startVoiceAnimation(holder);
        }

        holder.commentContainer.setOnClickListener((v) -> onVoiceClick(holder, comment, v));
    }

    /**
     * Rows with a null comment or content are skipped. The avatar loads at 40 by 40 dp in pixels,
     * for example 120 by 120 px at density 3, with the default circle avatar for loading and
     * failure. The click handler is attached for every type but forwards only images, and any
     * content that is not an image is shown as text.
     */
    private void bindRightViewHolder(CommentRightViewHolder holder, LiveComment comment) {
        if (comment == null || comment.content == null) {
            return;
        }

        // 绑定name和time
        bindNameAndTime(holder, comment);
        // 高亮自定义颜色
        highlightOwnColors(holder);

        holder.commentContainer.setOnClickListener((v) -> onOwnImageClick(comment, holder, v));

        // 绑定头像
        ImageLoader.with(holder.headPortrait.getContext())
                .asBitmap().load(comment.user.avatar)
                .override((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        40, NuggetApplication.getInstance()
                                .getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        40, NuggetApplication.getInstance()
                                .getResources().getDisplayMetrics()))
                .placeholder(R.mipmap.ic_default_circle_avatar)
                .error(R.mipmap.ic_default_circle_avatar)
                .into(new com.bumptech.glide.request.target.ImageViewTarget<Bitmap>(holder.headPortrait) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        holder.headPortrait.setImageBitmap(resource);
                    }
                });

        // 绑定评论消息
        if (comment.content.type == CommentType.IMAGE) {
            bindImage(holder, comment);
        } else {
            // default favor text
            bindRightText(holder, comment);
        }
    }

    /**
     * The item tag is set first because the duration callback in the voice binder matches on it.
     * The avatar loads just as on own rows, and then exactly one content binder runs for each
     * known content type, each setting the optional views' visibilities itself.
     */
    private void bindLeftViewHolder(CommentLeftViewHolder holder, LiveComment comment) {
        if (comment == null || comment.content == null) {
            return;
        }

        // itemView tag
        holder.itemView.setTag(comment.getTag());

        // bind name and time
        bindLeftNameAndTime(holder, comment);

        // apply user name color
        applyLeftNameColor(holder, comment);

        // bind avatar
        ImageLoader.with(holder.headPortrait.getContext())
                .asBitmap().load(comment.user.avatar)
                .override((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        40, NuggetApplication.getInstance()
                                .getResources().getDisplayMetrics()), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        40, NuggetApplication.getInstance()
                                .getResources().getDisplayMetrics()))
                .placeholder(R.mipmap.ic_default_circle_avatar)
                .error(R.mipmap.ic_default_circle_avatar)
                .into(new com.bumptech.glide.request.target.ImageViewTarget<Bitmap>(holder.headPortrait) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        holder.headPortrait.setImageBitmap(resource);
                    }
                });

        // bind comment
        if (comment.content.type == CommentType.IMAGE) {
            bindLeftImage(holder, comment);
        } else if (comment.content.type == CommentType.TEXT) {
            bindLeftText(holder, comment);
        } else if (comment.content.type == CommentType.VOICE) {
            bindLeftVoice(holder, comment);
        } else if (comment.content.type == CommentType.VIDEO) {
            bindLeftVideo(holder, comment);
        } else if (comment.content.type == CommentType.PROGRAM) {
            bindLeftProgram(holder, comment);
        } else if (comment.content.type == CommentType.LIVE) {
            bindLeftLive(holder, comment);
        } else if (comment.content.type == CommentType.PRODUCT) {
            bindLeftProduct(holder, comment);
        } else if (comment.content.type == CommentType.QUESTION_AND_ANSWER) {
            bindLeftQuestion(holder, comment);
        }
    }
}
