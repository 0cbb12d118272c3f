/*
 * Builds its layout in code: a fixed TabLayout above a ViewPager whose id is generated once and
 * kept in saved state. onViewCreated takes the titles and page fragments from the host activity,
 * wires them into a FragmentPagerAdapter and registers for EventBus; onDestroyView undoes this and
 * cancels the running request. searchingWord is the shared state: startSearch sets it, and each
 * page selection or view creation runs searchCurrentTab. That method cancels the previous request
 * and sends a new StockSearchApi result to the current page, either a summary page or a list page.
 */
package com.soltetec.newstar.module.search.result.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sina.ggt.httpprovider.data.Result;
import com.sina.ggt.httpprovider.data.search.NewSearchResult;
import com.soltetec.newstar.module.search.SearchCategory;
import com.soltetec.newstar.module.search.result.list.BaseSearchResultListFragment;
import com.soltetec.newstar.module.search.result.list.SearchResultSummaryFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.search.SearchTabProvider;
import app.search.StockSearchApi;
import event.SearchTypeEvent;
import rx.Subscription;
import subscriber.ApiSubscriber;

/**
 * Result page of the search screen: one tab per title of the host's SearchTabProvider. A search
 * runs for the tab that is showing; switching tabs searches the same word again in that tab.
 * A "see more" click in a list (SearchTypeEvent) switches to the tab of that type.
 */
public class SearchResultMainFragment extends Fragment {

    private final StockSearchApi searchApi = new StockSearchApi();
    /**
     * The pages, index-aligned with titles. Each entry is replaced by the instance the pager
     * actually attaches.
     */
    private final List<Fragment> pages = new ArrayList<>();
    private String[] titles = new String[0];
    /**
     * An empty word means there is nothing to search yet, so searchCurrentTab does nothing.
     */
    private String searchingWord = "";
    private ViewPager viewPager;
    /**
     * FragmentPagerAdapter tags its page fragments with the container id. The id must therefore
     * stay the same across recreation, or restored pages would not be found again.
     */
    private int viewPagerId = View.NO_ID;
    /**
     * At most one request is running at a time; unsubscribe cancels it.
     */
    private Subscription searchSubscription;

    public String getSearchingWord() {
        return searchingWord;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TabLayout tabLayout = new TabLayout(inflater.getContext());
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        root.addView(tabLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(inflater.getContext());
        // The saved id is used only when the field is still unset, for example after the process
        // is recreated. When only the view is rebuilt, the field already holds the id.
        if (viewPagerId == View.NO_ID && savedInstanceState != null) {
            viewPagerId = savedInstanceState.getInt("view_pager_id", View.NO_ID);
        }
        if (viewPagerId == View.NO_ID) {
            viewPagerId = View.generateViewId();
        }
        viewPager.setId(viewPagerId);
        // A height of 0 with weight 1 lets the pager fill the space below the tabs.
        root.addView(viewPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        tabLayout.setupWithViewPager(viewPager);
        return root;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("view_pager_id", viewPagerId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        // The list is cleared so that a rebuilt view does not append to the old pages.
        pages.clear();
        // A host that is not a SearchTabProvider gives no tabs, and then every search call returns
        // at once.
        if (activity instanceof SearchTabProvider) {
            SearchTabProvider provider = (SearchTabProvider) activity;
            titles = provider.getTabTitles();
            for (int i = 0; i < titles.length; i++) {
                pages.add(provider.createFragment(i));
            }
        }
        // The limit covers every page, so pages stay attached once created. It is at least 1, the
        // smallest limit ViewPager takes.
        viewPager.setOffscreenPageLimit(Math.max(1, pages.size()));
        // Only the page being shown reaches RESUMED; the other pages stay STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // After recreation, super returns the fragment the child manager restored, not the
                // one createFragment made. Storing it makes search results go to the page that is
                // actually shown.
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                pages.set(position, fragment);
                return fragment;
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // searchCurrentTab also cancels the previous tab's request before the new one
                // starts.
                searchCurrentTab();
            }
        });
        // Registration lasts from view creation to onDestroyView, which unregisters.
        EventBus.getDefault().register(this);
        // A word given before the view existed is searched now.
        if (!searchingWord.isEmpty()) {
            searchCurrentTab();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Cancelling here keeps a late response from reaching a page after the view is gone.
        unsubscribe();
        viewPager = null;
    }

    /**
     * Remembers the word and searches it in the tab that is showing.
     */
    public void startSearch(String key) {
        // Null is stored as an empty word, which searchCurrentTab treats as nothing to search.
        searchingWord = key == null ? "" : key;
        searchCurrentTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchTypeEvent(SearchTypeEvent event) {
        // The first page whose category typeCode matches wins. If no page matches, the tab stays
        // as it is. Moving to a different page fires onPageSelected, which searches that tab.
        for (int i = 0; i < pages.size(); i++) {
            Fragment page = pages.get(i);
            if (page instanceof BaseSearchResultListFragment
                    && ((BaseSearchResultListFragment<?>) page).onSearchType().typeCode == event.getTypeCode()) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(i);
                }
                return;
            }
        }
    }

    private void searchCurrentTab() {
        // The method does nothing without a view, without tabs or without a word.
        if (viewPager == null || pages.isEmpty() || searchingWord.isEmpty()) {
            return;
        }
        Fragment page = pages.get(viewPager.getCurrentItem());
        // The previous request is cancelled first, so its response cannot land on the newly
        // selected page.
        unsubscribe();
        // A page that is neither a summary page nor a list page gets no request, but the previous
        // one is still cancelled.
        if (page instanceof SearchResultSummaryFragment) {
            SearchResultSummaryFragment summary = (SearchResultSummaryFragment) page;
            // The request asks for the first page of PAGE_SIZE rows with no market. Only non-null
            // data reaches the summary page; a failure or empty data sends it nothing.
            searchSubscription = searchApi.searchStocks(SearchCategory.SUMMARY, searchingWord, 0,
                    BaseSearchResultListFragment.PAGE_SIZE, null, null)
                    .subscribe(new ApiSubscriber<Result<NewSearchResult>>() {
                        @Override
                        public void onNext(Result<NewSearchResult> result) {
                            if (result != null && result.data != null) {
                                summary.updateSearchResult(result.data);
                            }
                        }
                    });
        } else if (page instanceof BaseSearchResultListFragment) {
            BaseSearchResultListFragment<?> list = (BaseSearchResultListFragment<?>) page;
            SearchCategory category = list.onSearchType();
            // The word is captured at request time, so MIXING filters with the word that was
            // actually searched, even if startSearch changes it before the response.
            String word = searchingWord;
            searchSubscription = searchApi.searchStocks(category, word, 0,
                    BaseSearchResultListFragment.PAGE_SIZE, list.onSearchMarket(), null)
                    .subscribe(new ApiSubscriber<Result<NewSearchResult>>() {
                        @Override
                        public void onNext(Result<NewSearchResult> result) {
                            // The checks run in order: a non-null result that is not a success
                            // shows an error, a null result or null data shows the empty state,
                            // and otherwise the rows are shown.
                            if (result != null && !result.isNewSuccess()) {
                                list.showSearchError();
                            } else if (result == null || result.data == null) {
                                list.showSearchEmpty();
                            } else {
                                // The category decides which part of the response the list gets.
                                // Any category not listed here gets getFDStocks.
                                switch (category) {
                                    case BK:
                                        list.showSearchResult(result.data.getPlate());
                                        break;
                                    case NEWS:
                                        list.showSearchResult(result.data.getNews());
                                        break;
                                    case MIXING:
                                        list.showSearchResult(result.data.getStockAndPlate(word));
                                        break;
                                    default:
                                        list.showSearchResult(result.data.getFDStocks());
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A thrown error ends in the same error state as an unsuccessful
                            // result.
                            list.showSearchError();
                        }
                    });
        }
    }

    private void unsubscribe() {
        if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
            searchSubscription.unsubscribe();
        }
        // The field is cleared so the next call starts from no running request.
        searchSubscription = null;
    }
}
