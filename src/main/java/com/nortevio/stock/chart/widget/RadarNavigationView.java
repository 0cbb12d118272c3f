/*
 * A row of indicator tabs (MA, RADAR, TJX, TJQ and DK) identified by string tags set in init. The
 * selection is one string, selectedTag. updateSelection marks each view whose tag equals it, and a
 * click sets it from the tapped view's tag and reports it to the listener. RADAR is carried by two
 * views, radarTab and radarContainer, which are always selected together. The visibility setters
 * take View visibility constants as they are.
 */
package com.nortevio.stock.chart.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.nortevio.stock.chart.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class RadarNavigationView extends ConstraintLayout implements View.OnClickListener {

    public interface OnTabSelectedListener {
        void onTabSelected(String tag);
    }

    public TextView maTab;
    public TextView radarTab;
    public TextView tjxTab;
    public TextView dkTab;

    public LinearLayout radarContainer;
    public LinearLayout tjqContainer;

    /**
     * The default is applied in init, so MA starts selected.
     */
    public String selectedTag = "MA";
    public OnTabSelectedListener listener;

    public RadarNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_radar_navigation_view, this);
        maTab = findViewById(R.id.navigation_ma);
        radarTab = findViewById(R.id.navigation_radar);
        tjxTab = findViewById(R.id.navigation_tjx);
        dkTab = findViewById(R.id.navigation_dk);
        radarContainer = findViewById(R.id.navigation_radar_container);
        tjqContainer = findViewById(R.id.ll_navigation_tjq);

        // Setting the tags in code replaces any tags from the layout. radarTab and radarContainer
        // share "RADAR", so a click on either reports the same tag.
        maTab.setTag("MA");
        radarTab.setTag("RADAR");
        tjxTab.setTag("TJX");
        tjqContainer.setTag("TJQ");
        dkTab.setTag("DK");
        radarContainer.setTag("RADAR");

        // Runs before the click listeners are attached, and no listener is set yet, so the first
        // selection is never reported.
        setCurrentSelectedTab(selectedTag);

        maTab.setOnClickListener(this);
        radarTab.setOnClickListener(this);
        tjxTab.setOnClickListener(this);
        dkTab.setOnClickListener(this);
        radarContainer.setOnClickListener(this);
        tjqContainer.setOnClickListener(this);
    }

    /**
     * Updates only the look, without notifying the listener. A tag that matches no view leaves
     * every tab unselected.
     */
    public void setCurrentSelectedTab(String tag) {
        this.selectedTag = tag;
        updateSelection();
    }

    public void setListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setMaTjxTjqShow(int show) {
        maTab.setVisibility(show);
        tjxTab.setVisibility(show);
        tjqContainer.setVisibility(show);
    }

    public void setQuataLiaViewShow(int show) {
        radarContainer.setVisibility(show);
    }

    public void setDkTabVisibility(int show) {
        dkTab.setVisibility(show);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Clicking the tab that is already selected still reports it to the listener.
        selectedTag = (String) v.getTag();
        updateSelection();
        if (listener != null) {
            listener.onTabSelected(selectedTag);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void updateSelection() {
        maTab.setSelected(maTab.getTag().equals(selectedTag));
        tjxTab.setSelected(tjxTab.getTag().equals(selectedTag));
        tjqContainer.setSelected(tjqContainer.getTag().equals(selectedTag));
        dkTab.setSelected(dkTab.getTag().equals(selectedTag));

        // radarTab's tag alone decides both RADAR views, so they never differ.
        if (radarTab.getTag().equals(selectedTag)) {
            radarTab.setSelected(true);
            radarContainer.setSelected(true);
        } else {
            radarTab.setSelected(false);
            radarContainer.setSelected(false);
        }
    }

}
