/*
 * Hosts two tabs that each show CancelOrderListFragment, one created with status "2" and one with
 * status "3", switched through a TabManager in the child fragment manager. initViews builds both
 * tabs, then selects one again from the tag that onSaveInstanceState writes under "curTab". It
 * also sets the title and draws it bold.
 */
package com.lorneza.trade.fragment.trade;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.lorneza.trade.R;
import com.lorneza.trade.fragment.BaseTradeContentFragment;
import com.lorneza.trade.view.TabManager;

import mobi.cangol.mobile.base.FragmentInfo;
import mobi.cangol.mobile.logging.Log;

public class CancelOrderTabFragment extends BaseTradeContentFragment {

    private String currentTab;

    private TabHost tabHost;
    private TabManager tabManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_tabs, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);
    }

    @Override
    protected void findViews(View root) {
        tabHost = (TabHost) root.findViewById(android.R.id.tabhost);
        // A TabHost obtained with findViewById has to be set up before any tab is added to it.
        tabHost.setup();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        setTitle("撤单");
        // The title is bolded only if the action bar's title view is a TextView.
        View view = getCustomActionBar().findViewById(R.id.actionbar_main_title);
        if (view instanceof TextView) {
            ((TextView) view).getPaint().setFakeBoldText(true);
        }

        tabManager = new TabManager(getChildFragmentManager(), tabHost, R.id.realtabcontent);

        // Each tab gets its own Bundle, so the two list fragments receive different status values.
        Bundle bundle = new Bundle();
        bundle.putString("status", "2");
        tabManager.addTab(tabHost.newTabSpec("CancelOrderListFragment")
                        .setIndicator(createTabIndicator(getString(R.string.trade_cancel_tab))),
                CancelOrderListFragment.class, bundle);

        bundle = new Bundle();
        bundle.putString("status", "3");
        // This tag, and the tag of the first tab, are the values stored under "curTab" and passed
        // to setCurrentTabByTag.
        tabManager.addTab(tabHost.newTabSpec("CancelOrderListFragment_deal")
                        .setIndicator(createTabIndicator(getString(R.string.trade_cancel_tab_already))),
                CancelOrderListFragment.class, bundle);

        // After recreation, the saved tag is read back into currentTab and that tab is selected
        // again. Otherwise currentTab is non-empty only if this instance ran initViews
        // before, and that tab is selected again.
        if (savedInstanceState != null) {
            currentTab = savedInstanceState.getString("curTab");
            if (!TextUtils.isEmpty(currentTab))
                tabHost.setCurrentTabByTag(currentTab);
        } else {
            if (!TextUtils.isEmpty(currentTab))
                tabHost.setCurrentTabByTag(currentTab);
            // With nothing to restore, the current tag is the first tab's, because TabHost selects
            // the first tab added.
            currentTab = tabHost.getCurrentTabTag();
        }
        Log.d("mCurTab=" + currentTab);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The host is null if state is saved before the views were found.
        if (tabHost != null) {
            outState.putString("curTab", tabHost.getCurrentTabTag());
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    private View createTabIndicator(String indicator) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.order_history_common_tab_view, null);
        TextView tv = (TextView) v.findViewById(android.R.id.text1);
        ViewGroup.LayoutParams params = tv.getLayoutParams();
        // The indicator text is fixed at 60dp, converted to pixels and truncated; at a density of
        // 2.0 that gives 120 pixels.
        params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                this.getResources().getDisplayMetrics());
        tv.setText(indicator);
        tv.setVisibility(View.VISIBLE);
        return v;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }

    @Override
    public boolean isCleanStack() {
        return false;
    }

    @Override
    public boolean isSingleton() {
        return true;
    }
}
