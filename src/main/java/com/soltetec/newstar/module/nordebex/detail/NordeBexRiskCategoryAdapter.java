/*
 * Feeds the risk category grid. setCategories replaces the list and redraws the grid, and getView
 * binds each cell's icon, name and risk-count badge, recycling cells through a holder stored in
 * the view tag. Cells with at least one risk pass taps to the registered OnCategoryClickListener;
 * other cells have no click handler.
 */
package com.soltetec.newstar.module.nordebex.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.silver.R;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.nordebex.NordeBexDetailBlackListResult;

import app.referer.RefererGlideUrlFactory;

import java.util.ArrayList;
import java.util.List;

public class NordeBexRiskCategoryAdapter extends BaseAdapter {

    /**
     * Starts empty, and setCategories never sets it to null, so getCount returns 0 before any data
     * arrives.
     */
    public List<NordeBexDetailBlackListResult.Category> categories = new ArrayList<>();
    public Context context;
    public OnCategoryClickListener listener;

    public interface OnCategoryClickListener {
        void onCategoryClick(NordeBexDetailBlackListResult.Category category);
    }

    public NordeBexRiskCategoryAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list becomes an empty one. A non-null list is kept by reference, not copied.
     */
    public void setCategories(List<NordeBexDetailBlackListResult.Category> categories) {
        this.categories = categories == null ? new ArrayList<>() : categories;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    /**
     * Returns no item. The click path reads the category straight from the list by position.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * GridView reuses convert views, so every holder field is set or cleared on each call and
     * never left over from an earlier position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_nordebex_detail_risk_grid, parent, false);
            holder = new GridViewHolder();
            holder.iconView = convertView.findViewById(R.id.iv_icon);
            holder.titleView = convertView.findViewById(R.id.tv_text);
            holder.riskNumView = convertView.findViewById(R.id.tv_risk_num);
            holder.riskNumContainer = convertView.findViewById(R.id.fl_risk_num_container);
            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }

        if (categories == null || categories.isEmpty()) {
            return convertView;
        }
        if (position >= categories.size()) {
            return convertView;
        }

        NordeBexDetailBlackListResult.Category category = categories.get(position);

        // Glide is bound to the cell view's context rather than the context stored in the adapter.
        Context realContext = convertView.getContext();
        Glide.with(realContext).asDrawable().load(RefererGlideUrlFactory.createRefererUrl(category.image))
                .into(holder.iconView);

        holder.titleView.setText(category.name);

        if (category.riskCount > 0) {
            holder.riskNumContainer.setVisibility(View.VISIBLE);
            holder.riskNumView.setText(realContext.getString(R.string.nordebex_risk_num, category.riskCount));

            // The click calls categories.get(position) at tap time, so it sees whatever list
            // setCategories installed last.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCategoryClick(categories.get(position));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            holder.riskNumContainer.setVisibility(View.GONE);
            // Clearing matters for recycled cells: without it, a cell reused for a zero-risk
            // category would keep the listener from its earlier position.
            convertView.setOnClickListener(null);
        }

        return convertView;
    }

    /**
     * Caches the cell's child views in the view tag, so findViewById runs only once for each
     * inflated cell.
     */
    public static class GridViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public View riskNumContainer;
        public TextView riskNumView;
    }
}
