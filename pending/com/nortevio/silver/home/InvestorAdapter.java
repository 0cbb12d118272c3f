/*
 * Supplies RecyclerView rows for a list of CourseInfo items. Each row shows a cover image, title,
 * description, a price tag, a buyer count and a professor name. onBindViewHolder fetches the item
 * for the position and hands it to small bind helpers. Each helper sets its views in every branch,
 * so a recycled row never keeps content from an earlier item. A row click passes the course id and
 * two payment flags to the optional listener, and both getItemCount and getItem need investors to
 * be non-null.
 */
package com.nortevio.silver.home;

import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sina.ggt.httpprovider.data.CourseInfo;
import com.nortevio.silver.ImageLoader;
import com.nortevio.silver.NuggetApplication;
import com.nortevio.silver.R;
import com.nortevio.silver.util.NumberFormatter;
import com.google.common.base.Strings;

import java.util.List;

public class InvestorAdapter extends RecyclerView.Adapter<InvestorAdapter.InvestorViewHolder> {
    /**
     * Package-visible and may be null; onItemClick skips the callback while it is unset.
     */
    OnInvestorClickListener listener;

    private List<CourseInfo> investors;

    /**
     * Returns null for a position outside the list instead of throwing, and onBindViewHolder then
     * leaves that row untouched.
     */
    private CourseInfo getItem(int position) {
        return (position >= 0 && position < investors.size())
                ? investors.get(position) : null;
    }

    private void bindProfessorName(InvestorViewHolder holder, CourseInfo item){
        // Without a professor, the name view is cleared so a recycled row shows no stale name.
        if (item.professor != null) {
            holder.professorName.setText(item.professor.name);
        } else {
            holder.professorName.setText("");
        }
    }

    /**
     * Text, background and text color are always set together, so a recycled tag never mixes
     * styles from two price states.
     */
    private void bindChargeState(InvestorViewHolder holder, String chargeStateText, int backgroundResId, int chargeStateTextColor){
        holder.chargeState.setText(chargeStateText);
        holder.chargeState.setBackgroundResource(backgroundResId);
        holder.chargeState.setTextColor(chargeStateTextColor);
    }

    private void updateCutMargin(InvestorViewHolder holder, int position){
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.cut.getLayoutParams();

        // The last row's divider spans the full width. Every other row indents it 12dp from the
        // left, converted to pixels with the display density; for example, 12dp at density 2.0
        // gives 24px.
        if (position == getItemCount() - 1) {
            lp.setMargins(0, 0, 0, 0);
        } else {
            lp.setMargins((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, holder.itemView.getContext().getResources().getDisplayMetrics()), 0, 0, 0);
        }
        // Setting the params back re-applies the changed margin to the view.
        holder.cut.setLayoutParams(lp);
    }

    private void bindChargeNum(InvestorViewHolder holder, CourseInfo item){
        if (!item.shouldPay) {
            holder.chargeNum.setText("");
        } else {
            // The count shown is paidBase plus paidNum. Removing ".0" trims a whole-number result,
            // so a formatted "320.0" becomes "320" before the buyer suffix is appended.
            String raw = NumberFormatter.format(item.paidBase + item.paidNum).replace(".0", "");
            holder.chargeNum.setText(raw + "人已购买");
        }
    }

    private void bindPriceState(InvestorViewHolder holder, CourseInfo item) {
        boolean shouldPay = item.shouldPay;
        boolean hasPaid = item.hasPaid;
        // Free wins: a course with shouldPay false shows the free tag even when hasPaid is true.
        // Otherwise hasPaid chooses between the purchased tag and the paid tag.
        if (!shouldPay) {
            //免费
            bindChargeState(holder, "免费", R.drawable.bg_invest_free, Color.parseColor("#ff7733"));
        } else if (hasPaid) {
            //已购买
            bindChargeState(holder, "已购买", R.drawable.bg_invest_charged, Color.parseColor("#999999"));
        } else {
            //付费
            bindChargeState(holder, "付费", R.drawable.bg_invest_charge, Color.parseColor("#ff3333"));
        }
    }

    private void loadCover(InvestorViewHolder holder, CourseInfo item){
        String coverUrl = item.cover;
        // With no cover URL the default image is shown, so a recycled row does not keep its
        // previous cover.
        if (!Strings.isNullOrEmpty(coverUrl)) {
            // The request is sized to 100x75dp, converted to pixels with the application's display
            // metrics. The default investor image serves as both the placeholder and the error
            // image.
            ImageLoader.with(holder.cover.getContext()).load(coverUrl)
                    .override((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, NuggetApplication.getInstance().getResources().getDisplayMetrics()),
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 75, NuggetApplication.getInstance().getResources().getDisplayMetrics()))
                    .placeholder(R.mipmap.bg_default_investor)
                    .error(R.mipmap.bg_default_investor)
                    .into(holder.cover);
        } else {
            ImageLoader.with(holder.cover.getContext()).clear(holder.cover);
            holder.cover.setImageResource(R.mipmap.bg_default_investor);
        }
    }

    /**
     * Forwards only the item's id, shouldPay and hasPaid, and only when a listener is set.
     */
    final void onItemClick(CourseInfo item, View view) {
        if (listener != null) {
            listener.onInvestorClick(item.id, item.shouldPay, item.hasPaid);
        }
    }

    @Override
    public int getItemCount() {
        return investors.size();
    }

    @Override
    public void onBindViewHolder(InvestorViewHolder holder, final int position) {
        CourseInfo item = getItem(position);
        // A null item means the position fell outside the list, so the row keeps whatever it
        // showed before.
        if (item == null) {
            return;
        }

        //封面
        loadCover(holder, item);

        //标题
        holder.title.setText(item.title);

        //副标题
        holder.secondTitle.setText(item.description);

        //费用状况:是否购买
        //已支付 -- 已购买
        //未支付 -- 免费，付费
        //是否需要付费
        bindPriceState(holder, item);

        //购买人数
        bindChargeNum(holder, item);

        //老师姓名
        bindProfessorName(holder, item);

        // A new listener is set on every bind, so the lambda captures the item this recycled row
        // currently shows.
        holder.itemView.setOnClickListener(v -> onItemClick(item, v));

        // Runs on every bind because a recycled holder can move between the last position and a
        // middle one.
        updateCutMargin(holder, position);
    }

    @Override
    public InvestorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView adds the row itself, while the parent is still
        // used to build the row's layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rc_investor, parent, false);
        return new InvestorViewHolder(view);
    }

    static class InvestorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_investor)
        ImageView cover;
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.tv_second_title)
        TextView secondTitle;
        @BindView(R.id.tv_charge_state)
        TextView chargeState;
        @BindView(R.id.tv_number_charge)
        TextView chargeNum;
        @BindView(R.id.tv_professor_name)
        TextView professorName;
        @BindView(R.id.v_cut)
        View cut;

        public InvestorViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the InvestorViewHolder binding class, which
            // throws if any id is missing.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnInvestorClickListener {
        /**
         * Called on a row click with the clicked course's id and its two payment flags.
         */
        void onInvestorClick(int courseId, boolean shouldPay, boolean hasPaid);
    }
}
