/*
 * Shows the full hot-stock list in a vertical RecyclerView, with three filter checkboxes and a
 * link to a filter introduction page. ButterKnife fills the annotated fields in onViewCreated
 * before initViews wires the adapter and listeners, and the returned Unbinder is released in
 * onDestroy. The presenter from getPresenter calls showLoadingView, showQuotations, showEmptyView
 * or showErrorView. Tapping a row records a click event and opens the quotation detail screen.
 */
package com.nortevio.silver.quote.select.ralvatec;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.sensorsdata.event.SensorsEventBuilder;
import com.nortevio.silver.LazyFragment;
import com.nortevio.silver.Presenter;
import com.nortevio.silver.R;
import com.nortevio.silver.quote.detail.QotationDetailActivity;
import com.nortevio.silver.quote.select.ralvatec.adapter.RalvaTecAdapter;
import com.nortevio.silver.support.webview.WebViewIntents;
import com.nortevio.silver.support.widget.RedCheckBox;
import com.soltetec.newstar.base.support.widget.ProgressContent;

import java.util.List;

/**
 * Full hot-stock list with three filter checkboxes. Filter changes and retries go through the
 * presenter, which is expected to be a RalvaTecPresenter.
 */
public class RalvaTecFragment extends LazyFragment implements RalvaTecAdapter.ItemClickListener, NuggetView, RedCheckBox.CheckClickListener, ProgressContent.ProgressItemClickListener {
  /**
   * Set by ButterKnife.bind in onViewCreated. Unbinding nulls the bound fields and removes the
   * filter link's click listener.
   */
  private Unbinder unbinder;

  @BindView(R.id.progress_content)
  ProgressContent progressContent;
  private RalvaTecAdapter adapter;
  @BindView(R.id.rc)
  RecyclerView recyclerView;
  @BindView(R.id.cb_whfl)
  RedCheckBox whfl;
  @BindView(R.id.cb_zjlr)
  RedCheckBox zjlr;
  @BindView(R.id.cb_dtqs)
  RedCheckBox dtqs;
  @BindView(R.id.ll_cb_container)
  LinearLayout checkboxContainer;
  @BindView(R.id.tv_filter_intro)
  TextView tvFilter;

  public static RalvaTecFragment registerWithParent() {
    return new RalvaTecFragment();
  }

  private void initViews() {
    adapter = new RalvaTecAdapter();
    adapter.bindToRecyclerView(recyclerView);
    LinearLayoutManager manager = new LinearLayoutManager(getActivity());
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(manager);
    recyclerView.setAdapter(adapter);
    adapter.setItemClickListener(this);
    // This fragment itself handles retry from the progress view, the row clicks and all three
    // checkboxes.
    progressContent.setProgressItemClickListener(this);
    whfl.setRedCheckBoxClickListener(this);
    zjlr.setRedCheckBoxClickListener(this);
    dtqs.setRedCheckBoxClickListener(this);
  }

  @Override
  public void onItemClick(Quotation quotation) {
    new SensorsEventBuilder("NativeAppClick")
        .setPage("热股淘金页面")
        .setElement("热股淘金个股")
        .setProperty("symbol", quotation.getMarketCode())
        .track();
    getActivity().startActivity(QotationDetailActivity.createIntent(getActivity(), quotation));
  }

  @Override
  public void onCheckChanged(RedCheckBox redCheckBox) {
    // Maps the checkbox to a filter index: whfl gives 0, zjlr gives 1, and any other id, here
    // dtqs, gives 2. The presenter receives that index with the new checked state.
    int index = redCheckBox.getId() == R.id.cb_whfl ? 0 : redCheckBox.getId() == R.id.cb_zjlr ? 1 : 2;
    ((RalvaTecPresenter) presenter).setFilterChecked(index,redCheckBox.isChecked());
  }

  @Override
  public void showQuotations(List<Quotation> quotations) {
    if (progressContent != null) {
      // The whole list is shown, not just the first three. Results that come before the views are
      // bound are dropped.
      adapter.replaceQuotations(quotations);
      progressContent.showContent();
    }
  }

  @Override
  public void onItemExposure(Quotation quotation) {
    // Exposure is tracked under the same NativeAppClick event name as a click, with only the page
    // set and no symbol.
    new SensorsEventBuilder("NativeAppClick")
        .setPage("热股淘金页面")
        .track();
  }

  /**
   * Builds a new RalvaTecPresenter with a fresh RalvaTecModel on every call.
   */
  @Override
  public Presenter getPresenter() {
    return unregisterFromParent();
  }

  public RalvaTecPresenter unregisterFromParent() {
    return new RalvaTecPresenter(new RalvaTecModel(), this);
  }

  @Override
  public void showEmptyView() {
    progressContent.showEmpty();
  }

  @Override
  public void onRetry() {
    ((RalvaTecPresenter) presenter).refresh();
  }

  @OnClick(R.id.tv_filter_intro)
  public void onClickFilterIntro(View view) {
    startActivity(WebViewIntents.createFilterIntroIntent(getContext()));
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // While the fragment is currently visible, the list scrolls back to its first row. The check
    // uses isVisible, not the isVisibleToUser argument.
    if (isVisible()) {
      recyclerView.getLayoutManager().scrollToPosition(0);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_hot_nugget, container, false);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // unbinder is set only in onViewCreated, and a second unbind throws IllegalStateException, so
    // each bind must be matched by exactly one onDestroy.
    unbinder.unbind();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Each time the fragment resumes while visible, the list is made non-focusable, in both normal
    // and touch mode.
    if (isVisible()) {
      recyclerView.setFocusable(false);
      recyclerView.setFocusableInTouchMode(false);
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come before initViews, which uses the bound recyclerView, progressContent and
    // checkboxes.
    unbinder = ButterKnife.bind(this, view);
    initViews();
  }

  @Override
  public void showLoadingView() {
    progressContent.showLoading();
  }

  @Override
  public void showErrorView() {
    progressContent.showError();
  }
}
