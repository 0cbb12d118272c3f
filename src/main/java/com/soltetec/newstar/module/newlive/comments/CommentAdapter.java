/*
 * Adapts a list of live-room comments to a RecyclerView, drawing each row as a left-style bubble,
 * a right-style bubble or a system hint. The mutators (addComment, addComments, prependComments,
 * removeComment, clearComments) change comments, call rebuildImageUrls to keep the gallery list in
 * step, and then notify RecyclerView. onCreateViewHolder caches the first parent context, which
 * the bind methods use for colors and image loads. onBindViewHolder dispatches on holder class to
 * bindLeftComment, bindRightComment or bindSystemHint, and each of these picks a sub-binder by
 * message type. Taps go to a CommentActionListener, or, for news links, video links and stock
 * symbols, straight to other screens.
 */
package com.soltetec.newstar.module.newlive.comments;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.silver.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.soltetec.newstar.support.widget.PatternTextView;
import com.soltetec.newstar.module.GlideRequestManagers;
import com.soltetec.newstar.module.NBApplication;
import com.soltetec.newstar.module.headline.detail.VideoDetailActivity;
import com.sina.ggt.httpprovider.data.LinkNewsModel;
import com.sina.ggt.httpprovider.data.NewLiveComment;
import com.sina.ggt.httpprovider.data.TextImageJson;

import de.hdodenhof.circleimageview.CircleImageView;

import app.util.DensityUtils;

import event.VideoLoadedEvent;

import app.util.DateFormatter;

import news.LinkNewsParser;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.referer.RefererGlideUrlFactory;

import app.router.AppServiceRouter;

import screen.ScreenUtils;

import app.user.UserHelper;

import app.webview.WebViewActivityUtil;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PatternTextView.StockListener {
    /**
     * Backing list in display order, where list index equals adapter position. Change it only
     * through the mutators below, so that imageUrls and the RecyclerView notifications stay
     * consistent.
     */
    public List<NewLiveComment> comments = new ArrayList<>();
    /**
     * Set from the first parent in onCreateViewHolder if it is still null. The bind methods read
     * colors and start Glide loads with it, so binding relies on a holder having been created
     * first.
     */
    public Context context;
    /**
     * Receives row taps. It must be set through setActionListener before rows can be tapped,
     * because onContainerClick and the media tap handlers call it without a null check.
     */
    public CommentActionListener listener;
    /**
     * Image URLs of every img comment, and of every text_json comment that has a TextImageJson, in
     * list order. The whole list is handed to openMedia so the viewer can page through all images.
     * It is rebuilt from scratch after each change to comments.
     */
    public ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Returns null rather than throwing when position is at or past the end. A negative position
     * still reaches List.get and throws.
     */
    public NewLiveComment getItem(int position) {
        return comments != null && comments.size() > position ? comments.get(position) : null;
    }

    /**
     * Sequence number of the entry at index 0, the one prependComments inserts before. Returns
     * null when nothing is loaded.
     */
    public Long getFirstSequenceNo() {
        if (comments == null || comments.size() == 0) {
            return null;
        }
        return comments.get(0).getSequenceNo();
    }

    /**
     * Inserts a page at the front, keeping its order, and notifies only that range so existing
     * rows keep their views. Example: with 3 loaded and 2 prepended, the old rows shift to
     * positions 2..4 and notifyItemRangeInserted(0, 2) is sent. Null or empty input is ignored.
     */
    public void prependComments(List<NewLiveComment> newComments) {
        if (newComments == null || newComments.isEmpty()) {
            return;
        }

        comments.addAll(0, newComments);
        rebuildImageUrls();
        notifyItemRangeInserted(0, newComments.size());
    }

    /**
     * Removes every entry whose getSequenceNo() matches the given comment's under ==. It removes
     * through the iterator, so deleting during the walk does not throw
     * ConcurrentModificationException. Any number of entries may go, even none, so the whole list
     * is refreshed rather than one position.
     */
    public void removeComment(NewLiveComment comment) {
        if (comments != null) {
            for (Iterator<NewLiveComment> iterator = comments.iterator(); iterator.hasNext(); ) {
                NewLiveComment newLiveComment = iterator.next();
                if (newLiveComment.getSequenceNo() == comment.getSequenceNo()) {
                    iterator.remove();
                }
            }
        }
        rebuildImageUrls();
        notifyDataSetChanged();
    }

    public void setActionListener(CommentActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStockClick(String stockCodeInterest) {
        // Expects one leading character, a name, and then a parenthesised part. For example,
        // "#AB(CD)" gives name "AB" and dateInfo "CD", and both are passed on to open the
        // quotation detail screen. Without both parentheses the substring calls throw
        // StringIndexOutOfBoundsException.
        String dateInfo = stockCodeInterest.substring(stockCodeInterest.indexOf("(") + 1, stockCodeInterest.indexOf(")"));
        String name = stockCodeInterest.substring(1, stockCodeInterest.indexOf("("));
        AppServiceRouter.getAppService().openQuotationDetailBySymbol(context, name, dateInfo, "", false);
    }

    public interface CommentActionListener {
        /**
         * Opens the media (e.g. an image) of a comment.
         */
        void openMedia(
                RecyclerView.ViewHolder holder,
                String messageType,
                String content,
                String title,
                ArrayList<String> imageList);

        /**
         * Called when the content of a comment is clicked.
         */
        void onCommentPressed(String content, boolean removeVisiable, String roomNo, String periodNo, long time, String messageNo);

        /**
         * Receives a link tapped inside comment, title or subtitle text. This adapter always
         * passes "text" as messageType and an empty thumnail.
         */
        void onTextClicked(RecyclerView.ViewHolder holder, String messageType, String text, String thumnail);

        /**
         * Called when the container of a row is clicked.
         */
        void onHintClicked();
    }

    /**
     * Empties both the comments and the gallery URLs, then redraws every row.
     */
    public void clearComments() {
        comments.clear();
        rebuildImageUrls();
        notifyDataSetChanged();
    }

    /**
     * Every row type routes taps on its outer container to onHintClicked. Each bind sets a new
     * lambda, replacing the one left by an earlier binding of the recycled holder.
     */
    public final void setContainerClickListener(RelativeLayout rlContainerView){
        rlContainerView.setOnClickListener(view -> onContainerClick(view));
    }

    /**
     * Appends at the end. imageUrls is rebuilt over the whole list, so each call costs time
     * proportional to the list size.
     */
    public void addComment(NewLiveComment comment) {
        comments.add(comment);
        rebuildImageUrls();
        notifyItemInserted(comments.size() - 1);
    }

    /**
     * Appends a page of comments at the end, as addComment does for one.
     */
    public void addComments(List<NewLiveComment> newComments) {
        if (newComments == null || newComments.isEmpty()) {
            return;
        }
        // Position of the first new row, taken before addAll. For example, 5 existing plus 3 new
        // gives notifyItemRangeInserted(5, 3).
        int start = comments.size();
        comments.addAll(newComments);
        rebuildImageUrls();
        notifyItemRangeInserted(start, newComments.size());
    }

    /**
     * An own comment, whose createUser equals the current user's roomToken, gets the fixed label
     * "我"; any other comment shows getDisplayName(). createUser must be non-null, since equals is
     * called on it.
     */
    public final String getSenderName(NewLiveComment comment) {
        if (comment.getCreateUser().equals(UserHelper.getInstance().getUser().roomToken)) {
            return "我";
        } else {
            return comment.getDisplayName();
        }
    }

    /**
     * Walks all comments in order. An img comment adds its whole content string, and a text_json
     * comment adds its TextImageJson URL when one is present; other types add nothing.
     * getMessageType must be non-null for every entry.
     */
    public final void rebuildImageUrls() {
        imageUrls.clear();
        for (int i = 0; i < comments.size(); i++) {
            NewLiveComment comment = comments.get(i);
            String messageType = comments.get(i).getMessageType();
            if (comment != null && messageType.equals("img")) {
                imageUrls.add(comment.getContent());
            } else if (comment != null && messageType.equals("text_json")) {
                if (comment.getTextImageJson() != null) {
                    imageUrls.add(comment.getTextImageJson().getUrl());
                }
            }
        }
    }

    /**
     * 左边的消息展示
     */
    public final void bindLeftComment(CommentLeftViewHolder holder, NewLiveComment comment) {
        // Returns without touching the holder when comment is null or its content is empty.
        if (comment == null || TextUtils.isEmpty(comment.getContent())) {
            return;
        }

        setContainerClickListener(holder.rlContainerView);

        // Keeps the comment's tag on the row view, so it can be read back from the view.
        holder.itemView.setTag(comment.getTag());

        bindLeftHeader(holder, comment);

        // set color work
        applyLeftHeaderColors(holder);

        // The fan card is shown only when a URL is present. Otherwise it is hidden, so a recycled
        // row does not keep a previous card.
        if (!TextUtils.isEmpty(comment.getFanCard())) {
            holder.ivFansCard.setVisibility(View.VISIBLE);
            GlideRequestManagers.getRequestManager(holder.ivFansCard.getContext()).load(RefererGlideUrlFactory.createRefererUrl(comment.getFanCard())).into(holder.ivFansCard);
        } else {
            holder.ivFansCard.setVisibility(View.GONE);
        }

        // Resets stock matching and the default text color on every bind; later branches may
        // override the color.
        holder.commentText.setNoCheckStock(false);
        holder.commentText.setTextColor(holder.itemView.getContext().getResources().getColor(com.hyphenate.im.R.color.color_333333));

        holder.teacherTag.setVisibility(comment.isTeacherComment() ? View.VISIBLE : View.GONE);

        // The avatar is the bundled default logo when isUserLogoDefault is true, and otherwise the
        // user's URL wrapped by RefererGlideUrlFactory. It is decoded as a bitmap at 40 dp square
        // (120 px at density 3.0) and set directly through a custom ImageViewTarget.
        Glide.with(holder.headPortrait.getContext())
                .asBitmap()
                .load(comment.isUserLogoDefault() ? Integer.valueOf(com.hyphenate.im.R.mipmap.me_no_login_logo) : RefererGlideUrlFactory.createRefererUrl(comment.getUserAvatar()))
                .apply(new RequestOptions().override((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, NBApplication.getInstance().getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, NBApplication.getInstance().getResources().getDisplayMetrics())).placeholder(com.hyphenate.im.R.mipmap.me_no_login_logo)
                        .error(com.hyphenate.im.R.mipmap.me_no_login_logo))
                .into(new ImageViewTarget<Bitmap>(holder.headPortrait) {
                    @Override
                    public void setResource(Bitmap bitmap) {
                        holder.headPortrait.setImageBitmap(bitmap);
                    }
                });

        // Both link layouts start hidden, and only the link_news branch turns one back on. This
        // way a recycled row never shows a stale link card.
        holder.textImageLayout.setVisibility(View.GONE);
        holder.videoLayout.setVisibility(View.GONE);

        // Dispatches on message type, which must be non-null. text and text_json share
        // bindLeftTextMessage, which branches on the type string passed in.
        if (comment.getMessageType().equals("img")) {
            bindLeftImageMessage(holder, comment);

        } else if (comment.getMessageType().equals("text")) {
            bindLeftTextMessage(holder, comment, "text");

        } else if (comment.getMessageType().equals("text_json")) {
            bindLeftTextMessage(holder, comment, "text_json");

        } else if (comment.getMessageType().equals("link_news")) {
            // A link card replaces the bubble, so the comment container is hidden. dataType 4
            // draws the video card, 3 draws the text-and-image card, and any other value falls to
            // the unsupported notice.
            holder.commentContainer.setVisibility(View.GONE);
            String content = comment.getContent();
            LinkNewsModel linkNewsModel = LinkNewsParser.Companion.parseLinkNews(content);
            if (linkNewsModel.getDataType() == 4) {
                bindVideoLink(holder, linkNewsModel);
            } else if (linkNewsModel.getDataType() == 3) {
                bindTextImageLink(holder, linkNewsModel);
            } else {
                bindUnsupportedMessage(holder);
            }
        } else {
            // Unknown types fall back to the upgrade notice instead of leaving the row blank.
            bindUnsupportedMessage(holder);
        }
    }

    public final void applyLeftHeaderColors(CommentLeftViewHolder holder) {
        holder.name.setTextColor(context.getResources().getColor(R.color.home_black));
        holder.time.setTextColor(context.getResources().getColor(R.color.text_commom_gray));
    }

    public final void bindLeftHeader(CommentLeftViewHolder holder, NewLiveComment comment) {
        holder.name.setText(getSenderName(comment));
        holder.time.setText(DateFormatter.formatSmartMonthDay(comment.getTime()));
    }

    /**
     * Hides the title/subtitle, the caption, the play icon and the parent-comment area first,
     * because the recycled holder may have been bound to another type.
     */
    public final void bindLeftImageMessage(CommentLeftViewHolder holder, NewLiveComment comment) {
        setTitleSubtitleVisible(holder, false);

        holder.commentContainer.setVisibility(View.VISIBLE);
        holder.commentContainer.setBackgroundResource(R.mipmap.icon_live_comment_teacher);

        holder.commentImage.setVisibility(View.VISIBLE);
        holder.commentText.setVisibility(View.GONE);
        holder.playVideo.setVisibility(View.GONE);

        holder.cl_parent.setVisibility(View.GONE);
        holder.tv_parent_comment.setVisibility(View.GONE);
        holder.setParentCommentVisible(false);

        // Content holds an image URL, optionally followed by ### and a caption. For example,
        // "u###nice" splits to ["u", "nice"]: image "u" is loaded and caption "nice" is shown.
        // With one part only the image shows, and with three or more parts no caption is shown.
        String[] images = comment.getContent().split("###");
        loadImage(images[0], holder.commentImage);

        // Tapping opens images[0] in the media viewer, together with the whole imageUrls gallery.
        holder.commentContainer.setOnClickListener(view -> onLeftImageClick(holder, images, view));

        if (images.length == 2) {
            holder.commentText.setVisibility(View.VISIBLE);
            holder.commentText.setContentText(images[1]);
        }
    }

    /**
     * Width is the screen width and height is width divided by 1.67. For example, 1080 px gives
     * (1080 + 0.1) / 1.67 ≈ 646.8, which the int cast truncates to 646 px. Both listener methods
     * return false, so Glide still applies the error drawable or the loaded image itself. A
     * successful load also posts a VideoLoadedEvent on the default EventBus.
     */
    public final void loadImage(String url, ImageView target){
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(com.hyphenate.im.R.drawable.glide_gray_bg_corner_four)
                        .override(ScreenUtils.getScreenWidth(context), (int) ((ScreenUtils.getScreenWidth(context) + 0.1f) / 1.67)).error(com.hyphenate.im.R.drawable.glide_gray_bg_corner_four))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        EventBus.getDefault().post(new VideoLoadedEvent());
                        return false;
                    }
                }).into(target);
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // The holder class, not the view type, decides the binder.
        NewLiveComment comment = getItem(position);
        if (holder instanceof CommentSystemHintViewHolder) {
            bindSystemHint((CommentSystemHintViewHolder) holder, comment);
        } else if (holder instanceof CommentLeftViewHolder) {
            bindLeftComment((CommentLeftViewHolder) holder, comment);
        } else if (holder instanceof CommentRightViewHolder) {
            bindRightComment((CommentRightViewHolder) holder, comment);
        }
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }

    /**
     * Returns 1 for the current user's own comments and 2 for all others, using the same roomToken
     * test as getSenderName. The item at position must exist, because a null from getItem is
     * dereferenced.
     */
    @Override
    public int getItemViewType(int position) {
        NewLiveComment comment = getItem(position);
        if (comment.getCreateUser().equals(UserHelper.getInstance().getUser().roomToken)) {
            return 1;
        } else {
            return 2;
        }
    }

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Caches the first parent's context for the bind methods; later parents do not replace it.
        if (context == null) {
            context = parent.getContext();
        }
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                9f, parent.getContext().getResources().getDisplayMetrics());
        // Only type 0 gets the system-hint layout. Every other type, including 1 and 2 from
        // getItemViewType, gets the left layout, and own comments are styled inside
        // bindLeftTextMessage.
        if (viewType == 0) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_comment_system_hint, parent, false);
            return new CommentSystemHintViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_comment_left, parent, false);
            return new CommentLeftViewHolder(view);
        }
    }

    public final void bindRightComment(CommentRightViewHolder holder, NewLiveComment comment) {
        // Applies the same null/empty-content guard as bindLeftComment.
        if (comment == null || TextUtils.isEmpty(comment.getContent())) {
            return;
        }
        setContainerClickListener(holder.rlContainerView);

        bindRightHeader(holder, comment);

        applyRightHeaderColors(holder);

        // Only img comments react to taps on the bubble; onRightCommentClick ignores every other
        // type.
        holder.commentContainer.setOnClickListener(v -> onRightCommentClick(comment, holder, v));

        // The avatar here is always the signed-in user's headImage rather than the comment's own
        // avatar, at the same 40 dp size as the left rows.
        Glide.with(holder.headPortrait.getContext())
                .asBitmap()
                .load(RefererGlideUrlFactory.createRefererUrl(UserHelper.getInstance().getUser().headImage))
                .apply(new RequestOptions().override((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, NBApplication.getInstance().getResources().getDisplayMetrics()),
                        (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, NBApplication.getInstance().getResources().getDisplayMetrics())).placeholder(com.hyphenate.im.R.mipmap.me_no_login_logo)
                        .error(com.hyphenate.im.R.mipmap.me_no_login_logo))
                .into(new ImageViewTarget<Bitmap>(holder.headPortrait) {
                    @Override
                    public void setResource(Bitmap bitmap) {
                        holder.headPortrait.setImageBitmap(bitmap);
                    }
                });

        // Anything that is not img, including link_news, is drawn as plain text.
        if (comment.getMessageType().equals("img")) {
            bindRightImageMessage(holder, comment);
        } else {
            bindRightTextMessage(holder, comment);
        }
    }

    /**
     * The title is always set. The subtitle and the thumbnail are hidden when their text or URL is
     * empty, so a recycled row does not show stale content.
     */
    public final void bindTextImageLink(CommentLeftViewHolder holder, LinkNewsModel linkNewsModel) {
        holder.textImageLayout.setVisibility(View.VISIBLE);
        holder.textImageLayout.setBackgroundResource(R.mipmap.icon_live_comment_teacher);
        holder.textImageTitleText.setText(linkNewsModel.getTitle());
        holder.textImageSubtitleText.setVisibility(TextUtils.isEmpty(linkNewsModel.getIntroduction()) ? View.GONE : View.VISIBLE);
        holder.textImageSubtitleText.setText(linkNewsModel.getIntroduction());
        if (TextUtils.isEmpty(linkNewsModel.getImg())) {
            holder.textImageImage.setVisibility(View.GONE);
        } else {
            holder.textImageImage.setVisibility(View.VISIBLE);
            GlideRequestManagers.getRequestManager(holder.textImageImage.getContext()).load(RefererGlideUrlFactory.createRefererUrl(linkNewsModel.getImg())).placeholder(com.hyphenate.im.R.drawable.glide_gray_bg_corner_four).error(com.hyphenate.im.R.drawable.glide_gray_bg_corner_four).into(holder.textImageImage);
        }
        holder.textImageLayout.setOnClickListener(view -> onNewsLinkClick(holder, linkNewsModel, view));
    }

    /**
     * Padding is 25/10/15/15 dp (left, top, right, bottom), converted by DensityUtils.dp2px, for
     * example 75/30/45/45 px at density 3.0. The cover is cropped with 5 dp rounded corners, and
     * the placeholder also serves as the error image.
     */
    public final void bindVideoLink(CommentLeftViewHolder holder, LinkNewsModel linkNewsModel) {
        holder.videoLayout.setVisibility(View.VISIBLE);
        holder.videoLayout.setBackgroundResource(R.mipmap.icon_live_comment_teacher);
        holder.videoLayout.setPadding(DensityUtils.dp2px(25), DensityUtils.dp2px(10), DensityUtils.dp2px(15), DensityUtils.dp2px(15));
        holder.commentText.setVisibility(View.GONE);
        holder.playVideo.setVisibility(View.VISIBLE);
        holder.videoTitleText.setText(linkNewsModel.getTitle());
        GlideRequestManagers.getRequestManager(holder.videoCoverImage.getContext()).load(RefererGlideUrlFactory.createRefererUrl(linkNewsModel.getImg())).apply(RequestOptions.bitmapTransform(new RoundedCorners(DensityUtils.dp2px(5)))).placeholder(R.mipmap.placeholder_video_cover).error(R.mipmap.placeholder_video_cover).into(holder.videoCoverImage);
        holder.videoLayout.setOnClickListener(view -> onVideoLinkClick(linkNewsModel, view));
    }

    /**
     * Hiding only changes visibility. Listeners set by an earlier visible bind stay attached to
     * the gone views.
     */
    public final void setTitleSubtitleVisible(CommentLeftViewHolder holder, boolean isVisible) {
        if (isVisible) {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvSub.setVisibility(View.VISIBLE);
            holder.tvTitle.setHttpClickListener(s -> onTitleLinkClick(holder, s));
            holder.tvSub.setHttpClickListener(s -> onSubtitleLinkClick(holder, s));
            holder.tvTitle.setStockClickListener(this);
            holder.tvSub.setStockClickListener(this);
        } else {
            holder.tvTitle.setVisibility(View.GONE);
            holder.tvSub.setVisibility(View.GONE);
        }
    }

    /**
     * Own text turns on setNoCheckAttention and setNoCheckHttp, while stock taps still reach
     * onStockClick through this adapter.
     */
    public final void bindRightTextMessage(CommentRightViewHolder holder, NewLiveComment comment) {
        holder.commentImage.setVisibility(View.GONE);
        holder.commentText.setVisibility(View.VISIBLE);

        holder.commentText.setNoCheckAttention(true);
        holder.commentText.setNoCheckHttp(true);

        holder.commentText.setContentText(comment.getContent());
        holder.commentText.setStockClickListener(this);
    }

    /**
     * Chooses the bubble background: own comments (matching roomToken) use the me background, and
     * all others use the teacher background. The text color set here may be replaced by the reply
     * branch below.
     */
    public final void bindLeftTextMessage(CommentLeftViewHolder holder, NewLiveComment comment, String messageType) {
        holder.commentContainer.setVisibility(View.VISIBLE);
        if (comment.getCreateUser().equals(UserHelper.getInstance().getUser().roomToken)) {
            holder.commentContainer.setBackgroundResource(R.mipmap.icon_live_comment_me);
            holder.commentText.setTextColor(context.getResources().getColor(R.color.color_162641));
        } else {
            if (comment.isTeacherComment()) {
                holder.commentText.setTextColor(context.getResources().getColor(R.color.color_162641));
                holder.commentContainer.setBackgroundResource(R.mipmap.icon_live_comment_teacher);

            } else {
                holder.commentText.setTextColor(context.getResources().getColor(R.color.color_162641));
                holder.commentContainer.setBackgroundResource(R.mipmap.icon_live_comment_teacher);
            }
        }

        // For text_json, the title, subtitle, image and body all come from getTextImageJson(). The
        // title and subtitle are switched on first, and then each view is hidden if its field is
        // empty.
        if (messageType.equals("text_json")) {
            setTitleSubtitleVisible(holder, true);

            holder.commentImage.setVisibility(View.VISIBLE);
            // Returns early when the content is empty or no TextImageJson is attached, which also
            // skips the shared steps after this branch.
            if (TextUtils.isEmpty(comment.getContent())) {
                return;
            }

            TextImageJson textImageJson;
            textImageJson = comment.getTextImageJson();
            if (textImageJson == null) {
                return;
            }

            comment.setTextImageJson(textImageJson);
            if (TextUtils.isEmpty(textImageJson.getUrl())) {
                holder.commentImage.setVisibility(View.GONE);
            } else {
                holder.commentImage.setVisibility(View.VISIBLE);
                loadImage(textImageJson.getUrl(), holder.commentImage);
            }

            holder.tvTitle.setContentText(textImageJson.getTitle());
            holder.tvSub.setContentText(textImageJson.getSubTitle());

            holder.tvTitle.setVisibility(TextUtils.isEmpty(textImageJson.getTitle()) ? View.GONE : View.VISIBLE);
            holder.tvSub.setVisibility(TextUtils.isEmpty(textImageJson.getSubTitle()) ? View.GONE : View.VISIBLE);
            holder.commentText.setVisibility(TextUtils.isEmpty(textImageJson.getContext()) ? View.GONE : View.VISIBLE);

            // Tapping the image opens the TextImageJson URL in the media viewer, with messageType
            // text_json and the full gallery.
            holder.commentImage.setOnClickListener(view -> onTextImageJsonClick(holder, messageType, textImageJson, view));
            holder.commentText.setContentText(textImageJson.getContext());
        } else {
            // For plain text, the image, title and subtitle are hidden and the body shows the raw
            // content.
            holder.commentImage.setVisibility(View.GONE);
            setTitleSubtitleVisible(holder, false);

            holder.commentText.setContentText(comment.getContent());
            holder.commentText.setVisibility(View.VISIBLE);
        }
        // The play icon belongs only to video cards, so it is hidden for text rows.
        holder.playVideo.setVisibility(View.GONE);

        // Links in the body go to onTextClicked, and stock matches go to onStockClick.
        holder.commentText.setHttpClickListener(s -> onTextLinkClick(holder, s));
        holder.commentText.setStockClickListener(this);

        // A reply row shows the parent area, where tv_parent_comment gets the content after the
        // first full-width colon "：". For example, "A：hi" shows "hi"; with no such colon, indexOf
        // returns -1, so the whole content is shown. When parent info exists, the body is replaced
        // with "sender:parent content" in color_999999.
        if (comment.isReplyComment()) {
            holder.setParentCommentVisible(true);
            holder.tv_parent_comment.setContentText(comment.getContent()
                    .substring(comment.getContent().indexOf("：") + 1));
            if (comment.getParentInfo() != null) {
                holder.commentText.setTextColor(context.getResources().getColor(com.hyphenate.im.R.color.color_999999));
                holder.commentText.setContentText(getSenderName(comment.getParentInfo()) + ":"
                        + comment.getParentInfo().getContent());
            }

            holder.tv_parent_comment.setStockClickListener(this);

        } else {
            // A non-reply hides the parent area and resets the body color to color_333333,
            // overriding the color set above.
            holder.setParentCommentVisible(false);
            holder.commentText.setTextColor(context.getResources().getColor(com.hyphenate.im.R.color.color_333333));
        }

        // Clears any container click left by bindLeftImageMessage on this recycled holder; text
        // rows react through the body text instead.
        holder.commentContainer.setOnClickListener(null);
        holder.commentText.setOnClickListener(v -> onCommentContentClick(comment));
    }

    /**
     * Uses the content directly as the URL, sized like loadImage (screen width by width ÷ 1.67)
     * but without its event listener.
     */
    public final void bindRightImageMessage(CommentRightViewHolder holder, NewLiveComment comment) {
        holder.commentImage.setVisibility(View.VISIBLE);
        holder.commentText.setVisibility(View.GONE);
        Glide.with(holder.commentImage.getContext()).load(comment.getContent()).apply(new RequestOptions()
                .placeholder(com.hyphenate.im.R.drawable.glide_gray_bg_corner_four)
                .override(ScreenUtils.getScreenWidth(holder.itemView.getContext()), (int) ((ScreenUtils.getScreenWidth(holder.itemView.getContext()) + 0.1f) / 1.67)).error(com.hyphenate.im.R.drawable.glide_gray_bg_corner_four))
                .into(holder.commentImage);
    }

    /**
     * Shows a fixed notice asking the user to upgrade, in color_666666, inside the plain bubble.
     */
    public final void bindUnsupportedMessage(CommentLeftViewHolder holder) {
        holder.commentContainer.setVisibility(View.VISIBLE);
        holder.commentText.setVisibility(View.VISIBLE);
        holder.commentText.setTextColor(holder.itemView.getContext().getResources().getColor(com.hyphenate.im.R.color.color_666666));
        holder.commentText.setContentText("当前版本暂不支持该消息类型，请升级");
    }

    /**
     * Returns without binding if no context has been cached yet. Otherwise it formats
     * text_live_teacher_change_tip with the comment's display name.
     */
    public final void bindSystemHint(CommentSystemHintViewHolder holder, NewLiveComment comment) {
        if (context == null) {
            return;
        }
        holder.teacherName.setText(
                String.format(context.getResources().getString(R.string.text_live_teacher_change_tip), comment.getDisplayName()));
        setContainerClickListener(holder.rlContainerView);
    }

    public final void bindRightHeader(CommentRightViewHolder holder, NewLiveComment comment) {
        holder.name.setText("我");
        holder.time.setText(DateFormatter.formatSmartMonthDay(comment.getTime()));
    }
    /**
     * Own rows use highlight colors for the time and body text, unlike the grays on the left rows.
     */
    public final void applyRightHeaderColors(CommentRightViewHolder holder) {
        holder.name.setTextColor(context.getResources().getColor(R.color.home_black));
        holder.time.setTextColor(context.getResources().getColor(R.color.own_name_time_high_light_color));
        holder.commentText.setTextColor(context.getResources().getColor(R.color.own_comment_high_light_color));
    }

    /**
     * ButterKnife.bind fills these fields through
     * CommentAdapter$CommentSystemHintViewHolder_ViewBinding.
     */
    public static class CommentSystemHintViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_container_view)
        public RelativeLayout rlContainerView;
        @BindView(R.id.tv_teacher_name)
        public TextView teacherName;

        public CommentSystemHintViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Holds every view any left-row variant needs: the plain bubble, the image, the
     * title/subtitle, the parent reply area, the text-image card and the video card. The bind
     * methods toggle visibility to choose which of them show.
     */
    public static class CommentLeftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_container_view)
        public RelativeLayout rlContainerView;
        @BindView(R.id.civ_head_portrait)
        public CircleImageView headPortrait;
        @BindView(R.id.iv_teacher_tag)
        public ImageView teacherTag;
        @BindView(R.id.iv_fans_card)
        public ImageView ivFansCard;
        @BindView(R.id.tv_name)
        public TextView name;
        @BindView(com.hyphenate.im.R.id.tv_time)
        public TextView time;
        @BindView(R.id.rl_comment_container)
        public RelativeLayout commentContainer;
        @BindView(R.id.tv_comment)
        public PatternTextView commentText;
        @BindView(R.id.iv_comment)
        public ImageView commentImage;
        @BindView(R.id.tv_series)
        public TextView tvSeries;
        @BindView(R.id.tv_title)
        public PatternTextView tvTitle;
        @BindView(R.id.tv_sub)
        public PatternTextView tvSub;
        /**
         * Bound to the divider view v_comment_divider; it is toggled together with
         * tv_parent_comment.
         */
        @BindView(R.id.v_comment_divider)
        public View cl_parent;
        @BindView(R.id.tv_parent_comment)
        public PatternTextView tv_parent_comment;
        @BindView(R.id.text_image_layout)
        public ConstraintLayout textImageLayout;
        @BindView(R.id.tv_text_image_title_text)
        public TextView textImageTitleText;
        @BindView(R.id.tv_text_image_subtitle_text)
        public TextView textImageSubtitleText;
        @BindView(R.id.tv_text_image_image)
        public ImageView textImageImage;
        @BindView(R.id.cl_news_video_container)
        public ConstraintLayout videoLayout;
        @BindView(R.id.tv_video_title_text)
        public TextView videoTitleText;
        @BindView(R.id.iv_video_cover)
        public ImageView videoCoverImage;
        @BindView(com.hyphenate.im.R.id.iv_play_video)
        public ImageView playVideo;

        /**
         * The divider and the parent text always share one visibility.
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


        public CommentLeftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static class CommentRightViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_container_view)
        public RelativeLayout rlContainerView;
        @BindView(R.id.civ_head_portrait)
        public CircleImageView headPortrait;
        @BindView(R.id.tv_name)
        public TextView name;
        @BindView(com.hyphenate.im.R.id.tv_time)
        public TextView time;
        @BindView(R.id.fl_comment_container)
        public FrameLayout commentContainer;
        @BindView(R.id.tv_comment)
        public PatternTextView commentText;
        @BindView(R.id.iv_comment)
        public ImageView commentImage;

        protected CommentRightViewHolder() {
            super(null);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // onClick
    ///////////////////////////////////////////////////////////////////////////

    private void onContainerClick(View view) {
        // Shared by every row type through setContainerClickListener.
        listener.onHintClicked();
    }

    private void onRightCommentClick(NewLiveComment comment, CommentRightViewHolder holder, View view) {
        if (comment.getMessageType().equals("img")) {
            listener.openMedia(holder, "img", comment.getContent(), "", imageUrls);
        }
    }

    private void onLeftImageClick(CommentLeftViewHolder holder, String[] images, View view) {
        // Passes only the image part (before ###), together with the full gallery list.
        listener.openMedia(holder, "img", images[0], "", imageUrls);
    }

    private void onTextImageJsonClick(CommentLeftViewHolder holder, String messageType, TextImageJson textImageJson, View view) {
        listener.openMedia(holder, messageType, textImageJson.getUrl(), "", imageUrls);
    }



    private void onTextLinkClick(CommentLeftViewHolder holder, String s) {
        if (listener != null) {
            listener.onTextClicked(holder, "text", s, "");
        }
    }

    private void onCommentContentClick(NewLiveComment comment) {
        if (listener != null) {
            // removeVisiable is true only for the current user's own comments; the remaining
            // arguments identify the message.
            listener.onCommentPressed(comment.getContent(), comment.getCreateUser().equals(UserHelper.getInstance().getUser().roomToken), comment.getRoomNo(), comment.getPeriodNo(), comment.getTime(), comment.getMessageNo());
        }
    }

    private void onNewsLinkClick(CommentLeftViewHolder holder, LinkNewsModel linkNewsModel, View view) {
        // Builds the article-detail intent for the linked news id, with the current token and
        // source "broadcast", and starts it with the adapter's cached context.
        Intent intent = WebViewActivityUtil.buildRecoArticleDetailIntent(holder.itemView.getContext(),
                linkNewsModel.getTitle(),
                linkNewsModel.getNewsId(),
                UserHelper.getInstance().getToken(),
                0,
                0,
                "",
                0,
                null,
                "broadcast",
                "");
        context.startActivity(intent);
    }

    private void onVideoLinkClick(LinkNewsModel linkNewsModel, View view) {
        // Opens the video detail screen for the linked news id, tagged with source "broadcast".
        VideoDetailActivity.startVideoDetailWithSource(context, linkNewsModel.getNewsId(), "broadcast");
    }

    private void onTitleLinkClick(CommentLeftViewHolder holder, String s) {
        // Title links report as "text", the same as body links.
        if (listener != null) {
            listener.onTextClicked(holder, "text", s, "");
        }
    }

    private void onSubtitleLinkClick(CommentLeftViewHolder holder, String s) {
        // Subtitle links also report as "text", with an empty thumbnail.
        if (listener != null) {
            listener.onTextClicked(holder, "text", s, "");
        }
    }
}
