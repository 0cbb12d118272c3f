/*
 * Shows a locked preview of hot stocks: a horizontal row of at most three quotations from the
 * presenter, an info image loaded from HomeModuleConfig, and a button whose action depends on
 * login state. onViewCreated wires the views, loads the image and registers with EventBus, and
 * onDestroyView unregisters. The presenter built by getPresenter drives showLoadingView,
 * showQuotations, showEmptyView and showErrorView, which all act on progressContent. A LoginEvent
 * reporting success while isLoggedIn holds starts RalvaTecDetailActivity and finishes the host
 * activity.
 */
package com.nortevio.silver.quote.select.ralvatec;

import android.app.Activity;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.sensorsdata.event.SensorsEventBuilder;
import com.nortevio.silver.BaseActivity;
import com.nortevio.silver.ImageLoader;
import com.nortevio.silver.LazyFragment;
import com.nortevio.silver.Presenter;
import com.nortevio.silver.R;
import com.nortevio.silver.event.LoginEvent;
import com.nortevio.silver.config.HomeModuleConfig;
import com.nortevio.silver.me.login.LoginFragment;
import com.nortevio.silver.quote.detail.QotationDetailActivity;
import com.nortevio.silver.quote.select.ralvatec.adapter.HotNotAccessibleAdapter;
import com.nortevio.silver.support.image.ImageTransformation;
import com.nortevio.silver.support.wechat.AppLinkHandler;
import com.nortevio.silver.support.widget.RedCheckBox;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.soltetec.newstar.module.quote.select.ralvatec.RalvaTecDetailActivity;

/**
 * Preview screen: at most three quotations in a horizontal row, an info image and a WeChat button.
 * A successful login replaces the host activity with RalvaTecDetailActivity.
 */
public class HotNotAccessibleFragment extends LazyFragment implements NuggetView, RedCheckBox.CheckClickListener,
    ProgressContent.ProgressItemClickListener {
  private HotNotAccessibleAdapter adapter;
  private RecyclerView recyclerView;
  private TextView buttonHint;
  private ProgressContent progressContent;
  private TextView addWechatView;
  private ImageView infoImage;

  private void initViews(View view) {
    progressContent = view.findViewById(R.id.progress_content);
    recyclerView = view.findViewById(R.id.recycler_view);
    infoImage = view.findViewById(R.id.iv_info);
    addWechatView = view.findViewById(R.id.tv_add_wechat);
    addWechatView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // When isLoggedIn returns true, the click opens LoginFragment in the child fragment
        // manager. Otherwise it shows the copy-WeChat dialog and records a click event, and the
        // cast needs the host to be a BaseActivity.
        if (HomeModuleConfig.isLoggedIn(getActivity())) {
          LoginFragment.show(getChildFragmentManager());
        } else {
          AppLinkHandler.showCopyWechatDialog((BaseActivity) getActivity(), null,
              getActivity().getResources().getString(R.string.copy_wechat_title_xg_filter));

          new SensorsEventBuilder("NativeAppClick")
              .setPage("热股淘金无权限页面")
              .setElement("点击前往微信的按钮")
              .track();
        }
      }
    });

    adapter = new HotNotAccessibleAdapter(getContext());
    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The Quotation comes from the adapter's data at the clicked position, so positions follow
        // the list last passed to replaceQuotations.
        getActivity().startActivity(QotationDetailActivity.createIntent(getActivity(), ((List<Quotation>) adapter.getData()).get(position)));
      }
    });
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    recyclerView.setAdapter(adapter);
    buttonHint = view.findViewById(R.id.button_hint);
  }

  public static HotNotAccessibleFragment registerWithParent() {
    return new HotNotAccessibleFragment();
  }

  @Override
  public void onCheckChanged(RedCheckBox redCheckBox) {

  }

  @Override
  public void showQuotations(List<Quotation> quotations) {
    if (progressContent != null) {
      // progressContent stays null until initViews runs, so results that arrive earlier are
      // dropped. subList keeps the first three: 5 quotations give indices 0 to 2, 2 give both, and
      // an empty list gives an empty row.
      adapter.replaceQuotations(quotations.subList(0, Math.min(3, quotations.size())));
      progressContent.showContent();
    }
  }

  @Override
  public Presenter getPresenter() {
    // Each call builds a new RalvaTecPresenter bound to this view, with a fresh RalvaTecModel.
    return unregisterFromParent();
  }

  @Override
  protected void onVisible() {
    super.onVisible();
    // Only the logged-in case changes the button and hint labels; otherwise the layout's texts
    // stay.
    if (HomeModuleConfig.isLoggedIn(getContext())) {
      addWechatView.setText(R.string.select_stock_login);
      buttonHint.setText(R.string.select_stock_login_hint);
    }
  }

  public RalvaTecPresenter unregisterFromParent() {
    return new RalvaTecPresenter(new RalvaTecModel(), this);
  }

  @Override
  public void showEmptyView() {
    progressContent.showEmpty();
  }

  /**
   * Asks the presenter to reload. The cast needs the inherited presenter field to hold a
   * RalvaTecPresenter, the type getPresenter builds.
   */
  @Override
  public void onRetry() {
    ((RalvaTecPresenter) presenter).refresh();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_hot_not_accessible, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Pairs with the register call at the end of onViewCreated, so each view lifetime registers
    // once and unregisters once.
    EventBus.getDefault().unregister(this);
  }

  @Subscribe
  public void onLoginSuccess(LoginEvent event) {
    Activity activity = getActivity();
    // The event can arrive after the fragment has detached, when getActivity returns null, and
    // then nothing happens.
    if (activity != null) {
      if (event.success && HomeModuleConfig.isLoggedIn(activity)) {
        // The detail screen replaces this one, and the host activity is finished, so back does not
        // return to the locked preview.
        activity.startActivity(RalvaTecDetailActivity.createIntent(activity));
        activity.finish();
      }
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initViews must run first because it assigns infoImage, which the image load below targets.
    initViews(view);
    String info = HomeModuleConfig.getInfoImageUrl(getActivity());
    ImageLoader.with(this)
        .load(info)
        .transform(new ImageTransformation())
        .into(infoImage);
    // Registration comes last, so login events are only delivered once the views exist.
    EventBus.getDefault().register(this);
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
