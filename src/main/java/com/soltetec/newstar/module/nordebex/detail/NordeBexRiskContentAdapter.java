/*
 * Binds each blacklist entry to a row with an icon, title, update time and content text. The icon
 * comes from the entry's image URL, or, when that is empty, from a bundled image chosen by
 * category code.
 */
package com.soltetec.newstar.module.nordebex.detail;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.nortevio.silver.R;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexDetailBlackListResult;

import app.referer.RefererGlideUrlFactory;
import app.util.DateUtil;

public class NordeBexRiskContentAdapter extends BaseQuickAdapter<NordeBexDetailBlackListResult.Blacklist, BaseViewHolder> {

    public Context context;

    public NordeBexRiskContentAdapter(Context context) {
        super(R.layout.item_nordebex_detail_risk_content);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, NordeBexDetailBlackListResult.Blacklist item) {
        // The remote image is used when listImage is non-empty or the code has no bundled icon.
        // For example, an empty listImage with the code "audit" takes the else branch and shows
        // the audit drawable.
        int categoryIcon = getCategoryIcon(item.categoryCode);
        if (!TextUtils.isEmpty(item.listImage) || categoryIcon == -1) {
            Glide.with(context).asDrawable().load(RefererGlideUrlFactory.createRefererUrl(item.listImage))
                    .into((ImageView) holder.getView(R.id.iv_icon));
        } else {
            // Clearing cancels any Glide load still pending for this reused row, so a late result
            // cannot replace the bundled icon.
            Glide.with(context).clear((ImageView) holder.getView(R.id.iv_icon));
            holder.getView(R.id.iv_icon).setBackgroundResource(categoryIcon);
        }

        holder.setText(R.id.tv_title, item.listTitle);
        holder.setText(R.id.tv_update_time, DateUtil.formatTime(item.updateTime));

        holder.setText(R.id.tv_risk_content, item.content);
    }

    /**
     * Maps eight known codes to drawables and returns -1 for any other code, which convert treats
     * as having no bundled icon.
     */
    public static int getCategoryIcon(String categoryCode) {
        switch (categoryCode) {
            case "illegal":
                return R.mipmap.icon_nordebex_unlegal;
            case "litigation":
                return R.mipmap.icon_nordebex_low_argust;
            case "manager":
                return R.mipmap.icon_nordebex_high_manage;
            case "structure":
                return R.mipmap.icon_nordebex_stock_struct;
            case "finance":
                return R.mipmap.icon_nordebex_finacial_index;
            case "audit":
                return R.mipmap.icon_nordebex_financial_audit;
            case "info":
                return R.mipmap.icon_nordebex_info_notify;
            case "other":
                return R.mipmap.icon_nordebex_other_badnews;
        }
        return -1;
    }
}
