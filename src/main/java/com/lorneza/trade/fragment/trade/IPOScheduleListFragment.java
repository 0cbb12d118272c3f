/*
 * Shows the IPO schedule as a pull-to-refresh list, with a PromptView for the loading, empty,
 * content and error states. onActivityCreated runs findViews, initViews and initData in that
 * order, so the views and listeners exist before the first loadData. loadData requests the list
 * with the account token. Its callbacks switch the PromptView between states and fill the adapter.
 * A reload is triggered by pull-to-refresh, by tapping the prompt, or by becoming visible while
 * the session refresh flag is set. onDestroyView cancels every subscription held by apiRequest.
 */
package com.lorneza.trade.fragment.trade;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ListView;
import android.widget.TextView;

import com.lorneza.trade.R;
import com.lorneza.trade.account.AccountManager;
import com.lorneza.trade.core.api.ApiService;
import com.lorneza.trade.core.api.rx.OnDataLoader;
import com.lorneza.trade.core.api.rx.RxApiRequest;
import com.lorneza.trade.fragment.adapter.IpoScheduleAdapter;
import com.lorneza.trade.model.trade.IPOScheduleData;
import com.lorneza.trade.util.UrlBuilder;
import com.lorneza.trade.view.PromptView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import java.util.List;

import mobi.cangol.mobile.base.BaseContentFragment;
import mobi.cangol.mobile.base.FragmentInfo;

/**
 * IPO新股列表Fragment.
 */
public class IPOScheduleListFragment extends BaseContentFragment {
    private PromptView promptView;
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private IpoScheduleAdapter adapter;
    private AccountManager userAccount;
    private RxApiRequest apiRequest;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // apiRequest is created once per fragment instance, before any view exists, so the same
        // instance serves every view this fragment builds.
        apiRequest = new RxApiRequest();
        userAccount = AccountManager.getInstance(getContext());
        adapter = new IpoScheduleAdapter(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_list_refresh, container,
                false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        findViews(getView());
        initViews(savedInstanceState);
        initData(savedInstanceState);

    }

    @Override
    protected void findViews(View v) {
        promptView = (PromptView) v.findViewById(R.id.promptView);
        listView = (ListView) v.findViewById(R.id.listView);
        refreshLayout = (SmartRefreshLayout) v.findViewById(R.id.swipeRefreshLayout);

        // The stub is filled with the new-listing header layout. Its price columns are then
        // hidden, and the remaining two columns are relabelled as name and industry for this list.
        ViewStub stub = (ViewStub) v.findViewById(R.id.viewStub_header);
        stub.setLayoutResource(R.layout.layout_header_ipo_listed_new);
        stub.inflate();

        findViewById(R.id.text_header_new_price).setVisibility(View.GONE);
        findViewById(R.id.text_header_issue_price).setVisibility(View.GONE);
        TextView textHeaderStock = v.findViewById(R.id.text_header_stock_name);
        TextView textHeaderIncrease = v.findViewById(R.id.text_header_increase);

        textHeaderStock.setText(R.string.name);
        textHeaderIncrease.setText(R.string.industry);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        listView.setAdapter(adapter);

        promptView.setOnPromptClickListener(new PromptView.OnPromptClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                loadData();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadData();
    }

    private void loadData() {
        // The request always goes to the default URL rather than one chosen by account type, and
        // it is registered under the tag "list".
        apiRequest.subscriber(apiRequest.api(UrlBuilder.getDefaultUrl(), ApiService.class, false)
                .ipoScheduleList(userAccount.getToken())
                , "list", true, new OnDataLoader<List<IPOScheduleData>>() {
            @Override
            public void onSuccess(List<IPOScheduleData> ipoScheduleList) {
                handleList(ipoScheduleList);
            }

            @Override
            public void onStart() {
                // Every callback checks isEnable() before touching views. The loading prompt is
                // also skipped when refreshLayout.isRefreshing() returns true.
                if(isEnable() && !refreshLayout.isRefreshing()) {
                    promptView.showLoading();
                }
            }

            // handleList is not an override; onSuccess delegates to it. A null or empty list shows
            // the empty prompt with the theme's empty-stock drawable. Otherwise the adapter
            // contents are replaced through clearAddAll.
            public void handleList(List<IPOScheduleData> ipoScheduleList) {
                if(isEnable()) {
                    // refreshLayout.finishRefresh(true) runs on both the success and the failure path.
                    refreshLayout.finishRefresh(true);
                    if (ipoScheduleList == null || ipoScheduleList.isEmpty()) {
                        promptView.showPrompt(R.string.IPO_list_no_content, resolveThemeAttr(R.attr.emptyStockDrawable).resourceId);
                    } else {
                        promptView.showContent();
                        adapter.clearAddAll(ipoScheduleList);

                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                if(isEnable()) {
                    refreshLayout.finishRefresh(true);
                    // The failure message is shown in the prompt, and tapping the prompt retries
                    // through the listener set in initViews.
                    promptView.showPrompt(msg);
                }
            }
        });
    }

    /**
     * Resolves the attribute against the hosting activity's theme with resolveRefs true, so that
     * resourceId points at the final resource rather than at another attribute. It throws
     * IllegalStateException when the fragment has no activity.
     */
    public TypedValue resolveThemeAttr(int attrId) {
        if (getActivity() == null)
            throw new IllegalStateException("getActivity is null");
        TypedValue tv = new TypedValue();
        getActivity().getTheme().resolveAttribute(attrId, tv, true);
        return tv;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A reload happens only when the fragment is enabled, is becoming visible, and the session
        // flag "refreshIPOListFragmentDate" is true. The flag is then reset to false, so later
        // visibility changes do not reload again until something sets it. Because isEnable() is
        // checked first, getSession() is not reached while the fragment is disabled.
        if (isEnable()&&isVisibleToUser&&getSession().getBoolean("refreshIPOListFragmentDate",false)){
            loadData();
            getSession().put("refreshIPOListFragmentDate",false);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        // Cancels all pending requests so that no callback runs against views that are being
        // destroyed.
        if (apiRequest != null) {
            apiRequest.unAllSubscription();
        }
        super.onDestroyView();
    }

    @Override
    protected FragmentInfo getNavigtionUpToFragment() {
        return null;
    }
}
