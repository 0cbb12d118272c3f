/*
 * Declares two plain field holders for an item, one for a live entry and one without, whose view
 * fields are tagged with @BindView ids. Unqualified R here is com.nortevio.silver.R, so ids from
 * the other R class are written out in full.
 */
package com.soltetec.newstar.support.widget;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nortevio.silver.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BigVItemViewHolder {

    /**
     * Holds the views of a live entry: name, title, round avatar, fans, description, viewer count
     * and an animation image.
     */
    public static class BigVItemLiveViewHolder {
        @BindView(com.soltetec.newstar.R.id.tv_live_name)
        TextView liveName;
        @BindView(com.soltetec.newstar.R.id.tv_live_professor_title)
        TextView liveProfessorTitle;
        @BindView(com.soltetec.newstar.R.id.civ_live_head_portraits)
        CircleImageView liveHeadImageView;
        @BindView(com.soltetec.newstar.R.id.tv_live_fans)
        TextView liveFans;
        @BindView(com.soltetec.newstar.R.id.tv_live_description)
        TextView liveDescription;
        @BindView(com.soltetec.newstar.R.id.tv_live_see_number)
        TextView liveSeeNumber;
        @BindView(com.soltetec.newstar.R.id.iv_live_animation)
        ImageView liveAnimationContainer;
    }

    /**
     * This is not a RecyclerView holder; BigVItemViewHolder$BigVItemNoLiveViewHolder_ViewBinding
     * sets these fields from a row and nulls them on unbind.
     */
    public static class BigVItemNoLiveViewHolder {
        /**
         * Only this id comes from the imported com.nortevio.silver.R. Every other id here is
         * qualified with com.soltetec.newstar.R.
         */
        @BindView(R.id.civ_avatar)
        CircleImageView avatar;
        @BindView(com.soltetec.newstar.R.id.tv_no_live_title)
        TextView noLiveTitle;
        @BindView(com.soltetec.newstar.R.id.tv_no_live_description)
        TextView noLiveDescription;
        @BindView(com.soltetec.newstar.R.id.tv_no_live_bt)
        TextView noLiveBtText;
        @BindView(com.soltetec.newstar.R.id.tv_no_live_more)
        TextView noLiveMore;
    }
}
