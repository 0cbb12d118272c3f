/*
 * Lazy fragment listing up to three recommended videos related to the current news item.
 * onCreateView binds the views and reads the news id from the arguments. onViewCreated builds the
 * list and asks RecommendVideoPresenter for a page of four. The presenter reports back through the
 * RecommendVideoView callbacks: the list goes into the adapter, and loading, empty and error
 * states go to ProgressContent. Tapping a row opens another VideoDetailActivity for that item's
 * news id.
 */
package com.soltetec.newstar.module.headline.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortevio.silver.R;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.nortevio.stock.chart.widget.FixedRecycleView;
import com.sina.ggt.httpprovider.data.RecommendInfo;

import app.viewpoint.RecommendVideoPresenter;
import app.viewpoint.RecommendVideoView;

import java.util.ArrayList;
import java.util.List;

public class VideoRecommendFragment extends NBLazyFragment<RecommendVideoPresenter> implements RecommendVideoView {

  /**
   * The news id travels in the arguments Bundle under "news_id", so it is still there when the
   * fragment is recreated from saved state.
   */
  public static VideoRecommendFragment newInstance(String newsId) {
    VideoRecommendFragment recommendFragment = new VideoRecommendFragment();
    Bundle bundle = new Bundle();
    bundle.putString("news_id", newsId);
    recommendFragment.setArguments(bundle);
    return recommendFragment;
  }

  public VideoRecommendAdapter adapter;
  public boolean loading;
  @BindView(R.id.rv)
  public FixedRecycleView recycleView;
  @BindView(R.id.pc)
  public ProgressContent progressContent;
  /**
   * Used to drop the current article from the recommendations. It stays null when no arguments are
   * set.
   */
  public String newsId; // 当前新闻id
  /**
   * One more than the three rows shown, so the list can still be filled after the current article
   * is dropped.
   */
  public int pageSize = 4;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = LayoutInflater.from(getContext())
            .inflate(R.layout.fragment_recommend_list, container, false);
    ButterKnife.bind(this, view);
    // Runs before onViewCreated, so newsId is set before the first request and before filtering.
    readNewsId();
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView();
    // initView must run first, because the presenter may call showRecommendList, which needs the
    // adapter.
    presenter.loadRecommendPage(pageSize);
  }

  @Override
  public void showRecommendList(List<RecommendInfo> result) {
    // Results that arrive while the views or the adapter are not ready are ignored.
    if (result == null || recycleView == null || adapter == null) {
      return;
    }
    adapter.setNewData(filterRecommendations(result));
    // The list goes back to the top so a new set of results starts from its first row.
    recycleView.scrollToPosition(0);
  }

  @Override
  public RecommendVideoPresenter createPresenter() {
    return new RecommendVideoPresenter(getActivity(), this);
  }

  /**
   * Copies result in order, skips any entry whose newsId equals the current one, and stops at
   * three entries. Example: four results where the second matches the current id leave the first,
   * third and fourth. With no match, only the first three are kept. An empty input gives an empty
   * list.
   */
  public final List<RecommendInfo> filterRecommendations(List<RecommendInfo> result) {
    List<RecommendInfo> list = new ArrayList<>();
    for (RecommendInfo recommendInfo : result) {
      if (recommendInfo.newsId.equals(newsId)) {
        continue;
      }
      list.add(recommendInfo);
      if (list.size() == 3) {
        break;
      }
    }
    return list;
  }

  public final void initView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
    recycleView.setLayoutManager(layoutManager);
    adapter = new VideoRecommendAdapter();
    adapter.setClickListener(new VideoRecommendAdapter.OnRecommendClickListener() {
      @Override
      public void onRecommendClick(RecommendInfo recommendInfo) {
        if (recommendInfo == null && recommendInfo.attribute != null) {
          return;
        }
        // Starts a new detail activity on top of the current one rather than reloading this
        // fragment.
        VideoDetailActivity.startVideoDetail(getActivity(), recommendInfo.newsId);
      }
    });
    recycleView.setAdapter(adapter);
    progressContent.setProgressItemClickListener(new ProgressContent.ProgressItemClickListener() {
      @Override
      public void onEmptyClick() {

      }

      @Override
      public void onRetry() {
        loading = false;
        presenter.loadRecommendPage(pageSize);
      }
    });

  }

  @Override
  public void showError() {
    if (progressContent == null) {
      return;
    }
    progressContent.showError();
  }

  @Override
  public void showEmpty() {
    if (progressContent == null) {
      return;
    }
    progressContent.showEmpty();
  }

  @Override
  public void showContent() {
    if (progressContent == null) {
      return;
    }
    progressContent.showContent();
  }

  public final void readNewsId() {
    if (getArguments() != null) {
      newsId = getArguments().getString("news_id");
    }
  }

  @Override
  public void showLoading() {
    if (progressContent == null) {
      return;
    }
    progressContent.showLoading();
  }

  @Override
  public void hideLoading() {
  }
}
