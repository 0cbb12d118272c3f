/*
 * Binds recommended-video rows for a BaseQuickAdapter list. For each item, convert fills the
 * title, author name and play count, loads the author avatar and the cover image with Glide
 * through referer-wrapped URLs, and hides the divider on the last row. A row click goes to the
 * registered OnRecommendClickListener, if any, and is then reported to Sensors Data.
 */
package com.soltetec.newstar.module.headline.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nortevio.silver.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.RecommendAttr;
import com.sina.ggt.httpprovider.data.RecommendAuthor;
import com.sina.ggt.httpprovider.data.RecommendInfo;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.request.RequestOptions;
import util.NumberFormatter;

import app.util2.TextFormats;

import app.referer.RefererGlideUrlFactory;

public class VideoRecommendAdapter extends BaseQuickAdapter<RecommendInfo, BaseViewHolder> {

  /**
   * Optional; a null listener means clicks are only tracked and nothing is opened.
   */
  public OnRecommendClickListener clickListener;

  public VideoRecommendAdapter() {
    super(R.layout.item_video_recommend);
  }

  @Override
  public void convert(BaseViewHolder helper, RecommendInfo item) {
    // A null entry leaves the recycled row showing whatever it last displayed.
    if (item == null) return;
    Context context = helper.itemView.getContext();
    RecommendAttr attr = item.attribute;
    RecommendAuthor author = item.author;
    helper.setText(R.id.tv_title, TextFormats.stringOrDash(item.title));
    // A missing author and a missing name both show "--".
    helper.setText(R.id.tv_name, author == null ? "--" : TextFormats.stringOrDash(author.name));
    // The hit count is formatted by NumberFormatter and then placed into the localized play-times
    // template.
    helper.setText(R.id.tv_play_times, String.format(context.getString(R.string.video_play_times), NumberFormatter.formatHitCount(item.hitCount)));

    ImageView ivPic = (ImageView) helper.getView(R.id.iv_pic);
    CircleImageView civAvatar = (CircleImageView) helper.getView(R.id.civ_avatar);
    // Placeholder and error use the same default avatar, so a missing author or a failed load
    // looks the same as a load still in progress.
    Glide.with(context)
            .asDrawable()
            .load(author == null ? "" : RefererGlideUrlFactory.createRefererUrl(author.logo))
            .apply(new RequestOptions()
                    .placeholder(R.mipmap.ic_login_avatar_default)
                    .error(R.mipmap.ic_login_avatar_default))
            .into(civAvatar);
    // The cover is wrapped in a referer URL only when attr exists and imageUrl is non-empty;
    // otherwise the gray rounded drawable is shown.
    Glide.with(context)
            .asDrawable()
            .load(attr != null && !TextUtils.isEmpty(attr.imageUrl) ? RefererGlideUrlFactory.createRefererUrl(attr.imageUrl) : "")
            .apply(new RequestOptions()
                    .placeholder(com.hyphenate.im.R.drawable.glide_gray_bg_corner_four)
                    .error(com.hyphenate.im.R.drawable.glide_gray_bg_corner_four))
            .into(ivPic);
    // The lambda captures this row's item, so a recycled holder always reports the item it was
    // last bound to.
    helper.itemView.setOnClickListener((v) -> this.handleItemClick(item, v));
    // With three items, positions 0 and 1 keep the divider and position 2 hides it. The check uses
    // getAdapterPosition, so it reflects the holder's current position.
    helper.setGone(R.id.item_recommend_divider, helper.getAdapterPosition() != getData().size() - 1);//判断是否最后一个item，是则不显示底部分割线
  }

  public void setClickListener(OnRecommendClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @SensorsDataInstrumented
  private void handleItemClick(RecommendInfo item, View v) {
    if (clickListener != null) {
      clickListener.onRecommendClick(item);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  public interface OnRecommendClickListener {
    void onRecommendClick(RecommendInfo recommendInfo);
  }
}
