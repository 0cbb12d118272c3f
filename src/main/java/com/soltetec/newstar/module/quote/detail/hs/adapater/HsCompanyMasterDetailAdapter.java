/*
 * Lists company masters under a header row. Each data row shows a name, a duty, a description
 * capped at three lines with an expand/collapse toggle, a reward ending in 元 and a held-share
 * count ending in 股. The adapter positions of expanded rows are kept in expandedPositions, which
 * outlives view recycling, so a row that is rebound keeps its state. setMasters clears that set
 * whenever it swaps the list. Binding posts updateExpandState so line counts are read after
 * layout, and the toggle's click runs toggleExpand. toggleExpand changes maxLines, relabels the
 * button through updateExpandButton and updates the set.
 */
package com.soltetec.newstar.module.quote.detail.hs.adapater;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.silver.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.HsCompanyMasterResult;

import java.util.HashSet;
import java.util.List;

import app.util.NumberFormatUtils;

/**
 * 公司高管适配器
 */
public class HsCompanyMasterDetailAdapter extends RecyclerView.Adapter {

    public List<HsCompanyMasterResult.HsCompanyMaster> masters;
    /**
     * Keys are adapter positions, not list indices, so they only hold for the current list.
     */
    public HashSet<Integer> expandedPositions = new HashSet<>();

    @Override
    public int getItemCount() {
        // Always at least 1 because of the header, even when masters is null.
        return 1 + (masters == null ? 0 : masters.size());
    }

    public HsCompanyMasterResult.HsCompanyMaster getMaster(int position) {
        // Position 1 maps to index 0. Position 0 (the header) becomes -1 and returns null.
        position -= 1;

        return (masters != null && masters.size() > position && position >= 0) ? masters.get(position) : null;
    }

    public void setMasters(List<HsCompanyMasterResult.HsCompanyMaster> masters) {
        this.masters = masters;
        // Without this, positions expanded in the old list would open the rows at the same
        // positions in the new one.
        expandedPositions.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Header only at position 0. The values 1 and 2 must match the check in
        // onCreateViewHolder.
        return position == 0 ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CompanyMasterViewHolder) {
            CompanyMasterViewHolder masterViewHolder = (CompanyMasterViewHolder) holder;
            HsCompanyMasterResult.HsCompanyMaster master = getMaster(position);
            if (master == null) {
                return;
            }

            // 设置基本信息
            masterViewHolder.itemView.getContext();
            masterViewHolder.nameView.setText(master.name);
            masterViewHolder.positionView.setText(master.duty);
            masterViewHolder.tvDescription.setText(master.introduction);
            // reward and holdStockNum each go through formatCountInt, then get their unit suffix.
            masterViewHolder.tvMoney.setText(NumberFormatUtils.formatCountInt(master.reward) + "元");
            masterViewHolder.tvStockNum.setText(NumberFormatUtils.formatCountInt(master.holdStockNum) + "股");
            // 先让 UI 布局完成，再进行折叠判断
            masterViewHolder.tvDescription.post(() -> updateExpandState(masterViewHolder, position));
            // The listener is replaced on every bind, so it always uses the position most recently
            // bound to this holder.
            masterViewHolder.tvExpandCollapse.setOnClickListener(view -> toggleExpand(masterViewHolder, position, view));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_master_detail_header, parent, false));
        } else {
            return new CompanyMasterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_company_master_detail, parent, false));
        }
    }

    /**
     * Header row holder with nothing bound; its layout is shown as inflated.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class CompanyMasterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        public TextView nameView;
        @BindView(R.id.tv_position)
        public TextView positionView;
        @BindView(R.id.tv_description)
        public TextView tvDescription;
        @BindView(R.id.tv_expand_collapse)
        public TextView tvExpandCollapse;
        @BindView(R.id.tv_money)
        public TextView tvMoney;
        @BindView(R.id.tv_stock_num)
        public TextView tvStockNum;

        public CompanyMasterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    // 1. 检查是否需要折叠并更新按钮状态
    private void updateExpandState(CompanyMasterViewHolder holder, int position) {
        // The outcomes are: expanded rows show the full text and 收缩; fewer than 3 lines caps at 3
        // and hides the button; exactly 3 lines with nothing ellipsized on the last one does the
        // same; anything else caps at 3 and shows 展开.
        int lineCount = holder.tvDescription.getLineCount();
        // Expanded rows skip the line-count test entirely.
        if (expandedPositions.contains(position)) {
            // 已展开状态：显示全部内容和"收缩"按钮
            holder.tvDescription.setMaxLines(Integer.MAX_VALUE);
            updateExpandButton(holder.tvExpandCollapse, false);
        } else {
            // 折叠状态
            if (lineCount < 3) {
                // 行数少于3行，不需要折叠按钮
                holder.tvExpandCollapse.setVisibility(View.GONE);
                holder.tvDescription.setMaxLines(3);
            } else if (lineCount == 3 &&
                    holder.tvDescription.getLayout().getEllipsisCount(lineCount - 1) == 0) {
                // 正好3行，且没有省略内容，不需要折叠按钮
                holder.tvExpandCollapse.setVisibility(View.GONE);
                holder.tvDescription.setMaxLines(3);
            } else {
                // 需要折叠：显示"展开"按钮和3行内容
                holder.tvDescription.setMaxLines(3);
                updateExpandButton(holder.tvExpandCollapse, true);
            }
        }
    }

    // 2. 处理展开/收缩点击事件
    @SensorsDataInstrumented
    private void toggleExpand(CompanyMasterViewHolder holder, int position, View v) {
        // 获取当前按钮状态
        String currentText = holder.tvExpandCollapse.getText().toString();

        // The button label serves as the row's state. 展开 means the row is collapsed, so the tap
        // expands it, and any other label collapses it.
        if (currentText.equals("展开")) {
            // 展开操作
            // 显示全部文本
            holder.tvDescription.setMaxLines(Integer.MAX_VALUE);

            // 更新按钮为"收缩"
            updateExpandButton(holder.tvExpandCollapse, false);

            // 记录展开位置
            expandedPositions.add(position);
        } else {
            // 收缩操作
            // 限制为3行
            holder.tvDescription.setMaxLines(3);

            // 更新按钮为"展开"
            updateExpandButton(holder.tvExpandCollapse, true);

            // 移除展开位置记录
            expandedPositions.remove(position);
        }
        // Reports the click to the analytics helper after the row's state has changed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 3. 更新按钮状态和图标
    public final void updateExpandButton(TextView button, boolean isExpand) {
        // Both icons are loaded on every call. isExpand true sets 展开 with ggt_ic_optional_spread,
        // and false sets 收缩 with ggt_ic_optional_fold.
        Resources resources = button.getResources();
        // 获取展开和收缩图标
        Drawable upArrow = resources.getDrawable(com.hyphenate.im.R.mipmap.ggt_ic_optional_spread);
        Drawable downArrow = resources.getDrawable(com.hyphenate.im.R.mipmap.ggt_ic_optional_fold);
        // 设置按钮文本
        button.setText(isExpand ? "展开" : "收缩");
        // 设置按钮右侧图标（根据状态切换）
        button.setCompoundDrawablesWithIntrinsicBounds(null, null, isExpand ? upArrow : downArrow, null);
        // Forcing the button visible undoes a GONE left by updateExpandState on a holder that was
        // reused from a short description.
        button.setVisibility(View.VISIBLE);
    }
}
