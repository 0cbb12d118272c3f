/*
 * Lays out expert cards in fixed-width columns sized from the screen width, showing each expert's
 * avatar, live badge, name and signature. The base adapter creates rows through
 * onCreateDefViewHolder, which returns an ExpertViewHolder, and binds them through convert, which
 * casts both the holder and the item. bindExpert sets each card's width and margin, and then the
 * holder fills its views.
 */
package com.nortevio.silver.home;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.httpprovider.data.Expert;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.ImageLoader;
import com.nortevio.silver.R;
import com.nortevio.ytxemotionkeyboard.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExpertAdapter extends BaseQuickAdapter {
    private Context context;
    /**
     * Set once in the constructor, so a change in screen width after construction is not picked
     * up.
     */
    private int itemWidth;
    private int columns = 2;

    public ExpertAdapter(Context context) {
        super(R.layout.item_expert);
        // Keeps the application context for later resource lookups; the passed context is used
        // only inside the constructor.
        this.context = context.getApplicationContext();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        Resources resources = context.getResources();
        int leftAndRightMargin = resources.getDimensionPixelSize(R.dimen.home_margin_left_right) * 2;
        int columnMargin = resources.getDimensionPixelSize(R.dimen.item_expert_margin_right) * (columns - 1);
        // With 2 columns, a 1080 px screen, a 30 px side margin and a 20 px column gap give (1080
        // - 60 - 20) / 2 = 500 px per card.
        itemWidth = (screenWidth - leftAndRightMargin - columnMargin) / columns;
    }

    public int getColumns() {
        return columns;
    }

    protected ExpertViewHolder createExpertViewHolder(ViewGroup parent, int viewType) {
        // Builds the ExpertViewHolder directly from the item layout.
        return new ExpertViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expert, parent, false));
    }

    protected void bindExpert(ExpertViewHolder viewHolder, Expert item) {
        RelativeLayout container = viewHolder.getView(R.id.container);
        // The cast requires the container to be the row's root view inside a RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) container.getLayoutParams();
        layoutParams.width = itemWidth;//dynamic set width
        // Every card except the last gets the column gap on its right, so the last card ends
        // flush.
        if (viewHolder.getAdapterPosition() != getItemCount() - 1) {
            layoutParams.rightMargin = context.getResources().getDimensionPixelSize(R.dimen.item_expert_margin_right);
        } else {
            layoutParams.rightMargin = 0;
        }
        container.setLayoutParams(layoutParams);
        viewHolder.bindData(item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The holder cast holds because onCreateDefViewHolder creates ExpertViewHolder rows; the
        // item must be an Expert.
        bindExpert((ExpertViewHolder) helper, (Expert) item);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createExpertViewHolder(parent, viewType);
    }

    public static class ExpertViewHolder extends BaseViewHolder {
        @BindView(R.id.civ_head_portraits)
        CircleImageView headPortrait;
        @BindView(R.id.state_icon)
        TextView stateIcon;
        @BindView(R.id.tv_teacher_name)
        TextView teacherName;
        @BindView(R.id.tv_signature)
        TextView signature;

        /**
         * Binds the annotated fields as soon as the holder is created, so bindData can use them.
         */
        public ExpertViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(Expert expert) {
            // The avatar is requested at 60 dp converted to pixels with the application's display
            // metrics, e.g. 180 px at a density of 3.
            int heightAndWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, NuggetApplication.getInstance().getResources().getDisplayMetrics());
            ImageLoader.with(headPortrait.getContext())
                    .asDrawable()
                    .load(expert.avatar)
                    .override(heightAndWidth, heightAndWidth)
                    .error(R.mipmap.ic_default_live_avatar)
                    .placeholder(R.mipmap.ic_default_live_avatar)
                    .into(new com.bumptech.glide.request.target.ImageViewTarget(headPortrait) {

                        // Hands the loaded resource, cast to Drawable, to the avatar view.
                        @Override
                        protected void setResource(Object resource) {
                            applyDrawable((Drawable) resource);
                        }

                        protected void applyDrawable(Drawable drawable) {
                            headPortrait.setImageDrawable(drawable);
                        }
                    });
            Expert.LiveRoomInfo liveRoomInfo = expert.liveRoomInfo;
            // The badge shows only while a live room exists and is live. Video rooms get the video
            // label and other rooms get the text label.
            if (liveRoomInfo != null && liveRoomInfo.isLiving()) {
                stateIcon.setVisibility(View.VISIBLE);
                int stateTextRes = liveRoomInfo.isVideo() ? R.string.video_live : R.string.text_live;
                stateIcon.setText(stateTextRes);
            } else {
                stateIcon.setVisibility(View.GONE);
            }
            teacherName.setText(expert.name);
            signature.setText(expert.sign);
        }
    }
}
