/*
 * Shows a tabbed pager of news categories loaded from the message API. After the view is inflated
 * and bound, the pager and tab strip are wired to an adapter, and then the categories are
 * requested. A successful, non-empty reply fills the adapter and shows the view. The adapter
 * remembers the selected page so that a reload can return to it. At most one request is pending:
 * it is cancelled on reload and when the view is destroyed.
 */
package com.nortevio.silver.home;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.httpprovider.HttpApiFactory;
import com.nortevio.httpprovider.data.MessageCategory;
import com.sina.ggt.httpprovider.data.Result;
import com.nortevio.mvp.framework.delegate.ViewDelegate;
import com.nortevio.sensorsdata.event.SensorsEventBuilder;
import app.net.error.ApiException;
import com.nortevio.silver.R;
import app.base.arch.ResultSubscriber;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class HomeNewsDelegate extends ViewDelegate {

  @BindView(R.id.tab_layout) TabLayout tabLayout;
  @BindView(R.id.view_page_news) ViewPager viewPager;

  private FragmentManager fragmentManager;
  private NewsPagerAdapter pagerAdapter;
  private Subscription subscription;

  /**
   * The fragment manager is only stored here; setupViewPager builds the pager adapter from it.
   */
  public HomeNewsDelegate(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
  }
  @Override
  protected View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.delegate_home_news, group, false);
    // Binding has to happen here because setupViewPager, called from onViewCreated, reads
    // tabLayout and viewPager.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override protected void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The adapter must exist before the request starts, because showCategories uses it as soon as
    // data arrives.
    setupViewPager();
    loadCategories();
  }

  @Override protected void onDestroyView() {
    super.onDestroyView();
    // Dropping the request here keeps a late reply from touching a destroyed view.
    cancelSubscription();
  }

  private void showCategories(List<MessageCategory> categories) {
    getView().setVisibility(View.VISIBLE);
    pagerAdapter.setCategories(categories, true);
    // The offscreen limit equals the page count, so no page falls outside the retained range.
    viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    // Restores the page last recorded by onPageSelected.
    viewPager.setCurrentItem(pagerAdapter.getCurrentPosition());
  }

  private void setupViewPager() {
    pagerAdapter = new NewsPagerAdapter(fragmentManager);
    viewPager.setAdapter(pagerAdapter);
    tabLayout.setupWithViewPager(viewPager);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrollStateChanged(int position) {

      }

      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override public void onPageSelected(int position) {
        // Recording the position in the adapter lets a later showCategories return to this tab;
        // the analytics event carries the tab's title.
        pagerAdapter.setCurrentPosition(position);
        new SensorsEventBuilder("NativeAppClick")
            .withPage("首页资讯").withElement("点击文章列表tab")
            .withProperty("title", pagerAdapter.getPageTitle(position))
            .track();
      }
    });
  }

  public void loadCategories() {
    // Cancelling first means an older reply cannot arrive after, and overwrite, a newer one.
    cancelSubscription();
    subscription = HttpApiFactory.getMessageApi().getMessageCategories()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ResultSubscriber<Result<List<MessageCategory>>>() {
          @Override public void onNext(Result<List<MessageCategory>> result) {
            if (!result.isSuccess()) {
              // A failed result, null or empty data, and an API error all hide the whole delegate
              // view, not only the tab strip.
              hideTabs();
              return;
            }
            if (result.data == null || result.data.isEmpty()) {
              hideTabs();
              return;
            }
            showCategories(result.data);
          }

          @Override public void onApiError(ApiException e) {
            hideTabs();
          }
        });
  }

  private void cancelSubscription() {
    if (subscription != null) {
      subscription.unsubscribe();
      subscription = null;
    }
  }

  private void hideTabs() {
    getView().setVisibility(View.GONE);
  }

  public void onUserVisible() {

  }

  public void onUserInvisible() {

  }
}
