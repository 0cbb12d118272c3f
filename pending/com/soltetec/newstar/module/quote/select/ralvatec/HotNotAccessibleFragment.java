/*
 * Shown while the hot-stock feature is not yet unlocked. It loads quotations through a
 * StockSelectPresenter and previews at most three of them in a horizontal list, with a prompt
 * whose text depends on login and permission state. Login and permission events arrive over
 * EventBus between onViewCreated and onDestroyView. When either event finds HOT_STOCK authorized,
 * the fragment opens RalvaTecDetailActivity and finishes its host, replacing this screen. A "go"
 * GIF and animation play while the fragment is visible and stop when it is hidden.
 */
package com.soltetec.newstar.module.quote.select.ralvatec;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.R;
import com.bumptech.glide.load.DecodeFormat;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.GlideRequestManagers;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.module.quote.select.ralvatec.adapter.HotNotAccessibleAdapter;
import com.soltetec.newstar.provider.framework.NBBaseActivity;
import com.soltetec.newstar.support.widget.RedCheckBox;
import com.sina.ggt.sensorsdata.FeatureTraceEvent;

import common.BooleanHolder;

import app.util2.RemoteConfig;
import app.util2.StockNavigator;
import app.util2.StockUtils;

import java.util.List;

import app.data.UserPermissionChangedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.user.permission.StockCategory;
import app.user.permission.UserPermissionManager;

import app.tortanix.QuotationModel;
import app.tortanix.StockSelectPresenter;
import app.tortanix.StockSelectView;

import app.user.UserHelper;

import app.util.StatusBarUtils;

/**
 * 热股淘金未开通详情
 *
 */
public class HotNotAccessibleFragment extends NBLazyFragment<StockSelectPresenter> implements StockSelectView
        , ProgressContent.ProgressItemClickListener, RedCheckBox.OnCheckChangeListener {
    /**
     * Assigned by findViewById in bindViews, not by the generated binding. setQuotations treats a
     * null progressContent as "views not bound yet".
     */
    public ProgressContent progressContent;
    public RecyclerView recyclerView;
    public TextView addWechatText;
    public ImageView goImage;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView. It only carries
     * the click listener on tv_add_wechat.
     */
    public Unbinder unbinder;

    /**
     * Created in bindViews and must exist before the presenter delivers quotations. It only ever
     * receives a list of at most three items.
     */
    public HotNotAccessibleAdapter adapter;

    public static HotNotAccessibleFragment newInstance() {
        return new HotNotAccessibleFragment();
    }

    @Override
    public void onEmptyClick() {

    }

    @Override
    public void onCheckChanged(RedCheckBox checkBox) {

    }

    /**
     * The clicked adapter item is cast to Quotation and copied with StockUtils.fromQuotationCopy,
     * then the detail screen opens with the source tag "xuanguan_rgtj". It does nothing once the
     * fragment is detached and getActivity returns null.
     */
    private void openQuotationDetail(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (getActivity() == null) {
            return;
        }
        getActivity().startActivity(QuotationDetailActivity.buildIntent(getActivity(), StockUtils.fromQuotationCopy(
                (Quotation) adapter.getData().get(position)), "xuanguan_rgtj"));
    }


    /**
     * Presenter callback with the loaded list. A non-empty list is cut to its head: five
     * quotations give Math.min(3, 5) = 3, so indices 0 to 2 are shown. Two quotations give both,
     * and an empty list still switches to the content state.
     */
    @Override
    public void setQuotations(List<Quotation> quotations) {
        // progressContent stays null until bindViews has run, so results that arrive earlier are
        // dropped.
        if (progressContent != null) {
            // Shows at most the first three quotations.
            adapter.updateList(quotations.subList(0, Math.min(3, quotations.size())));
            progressContent.showContent();
        }
    }

    /**
     * Reached through the generated binding's debouncing listener. The host activity must be an
     * NBBaseActivity, or the cast throws ClassCastException.
     */
    @OnClick(R.id.tv_add_wechat)
    public void clickAddWechat(View view) {
        StockNavigator.openWelmeVan((NBBaseActivity) getActivity());
    }

    @Override
    public void onErrorClick() {
        presenter.reload();
    }

    /**
     * showError, showEmpty and showLoading are presenter callbacks that switch progressContent
     * between its states. They use the field without a null check, so they rely on bindViews
     * having run.
     */
    @Override
    public void showError() {
        progressContent.showError();
    }

    @Override
    public void showEmpty() {
        progressContent.showEmpty();
    }

    @Override
    public void showLoading() {
        progressContent.showProgress();
    }

    /**
     * The presenter gets a fresh QuotationModel and this fragment as its view, and reports back
     * through setQuotations and the show callbacks.
     */
    @Override
    public StockSelectPresenter createPresenter() {
        return new StockSelectPresenter(new QuotationModel(), this);
    }

    /**
     * Loaded in startGoAnimation, started in onUserVisible and cancelled in onUserInvisible.
     */
    public Animation goAnimation;
    /**
     * Created in onViewCreated under the key "taojin_icon". Visibility is reported to it, though
     * onUserVisible reports only for logged-in users.
     */
    public FeatureTraceEvent featureTraceEvent;

    /**
     * Prepares the animation without starting it. setFillAfter(true) keeps the final
     * transformation after it ends, and the GIF is decoded as ARGB_8888 into goImage.
     */
    public final void startGoAnimation() {
        goAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_hot_stock_go);
        goAnimation.reset();
        goAnimation.setFillAfter(true);
        GlideRequestManagers.getRequestManager(getActivity()).asGif().load(R.mipmap.go)
                .format(DecodeFormat.PREFER_ARGB_8888).into(goImage);
    }

    /**
     * Binding here wires only the tv_add_wechat click. The view fields are filled later by
     * bindViews.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_not_accessible, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Unregistering pairs with the register call in onViewCreated, so events cannot reach a
     * fragment without views. unbind throws IllegalStateException if it is called a second time.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * When the event is enabled and HOT_STOCK is authorized, the detail screen starts and the host
     * finishes. updateLoginHint runs in every case where an activity is attached, so the prompt
     * tracks the new login state.
     */
    @Subscribe
    public void onLoginSuccess(BooleanHolder holder) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (holder.enabled) {
            if (UserPermissionManager.getInstance().hasStockAuthorized(StockCategory.HOT_STOCK)) {
                activity.startActivity(RalvaTecDetailActivity.createIntent(activity));
                activity.finish();
            }
        }
        updateLoginHint();
    }

    /**
     * Stops the animation. featureTraceEvent must already exist, which onViewCreated guarantees.
     */
    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        if (goAnimation != null) {
            goAnimation.cancel();
        }
        featureTraceEvent.onUserInvisible();
    }

    /**
     * Any permission change that leaves HOT_STOCK authorized swaps this screen for the detail
     * activity. Otherwise nothing changes.
     */
    @Subscribe
    public void onUserPermission(UserPermissionChangedEvent event) {
        if (UserPermissionManager.getInstance().hasStockAuthorized(StockCategory.HOT_STOCK)) {
            startActivity(RalvaTecDetailActivity.createIntent(getActivity()));
            if (getActivity() == null) {
                return;
            }
            getActivity().finish();
        }
    }

    /**
     * When RemoteConfig permits, the prompt text set by updateLoginHint is replaced. The prepared
     * animation is replayed on each return to visibility.
     */
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        if (RemoteConfig.isOpenAppPermitted(getContext())) {
            addWechatText.setText(R.string.select_stock_login);
        }

        if (goAnimation != null) {
            goImage.startAnimation(goAnimation);
        }

        if (UserHelper.getInstance().isLogin()) {
            featureTraceEvent.onUserVisible();
        }
    }

    /**
     * bindViews runs before EventBus registration, so event handlers always find addWechatText
     * set.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        EventBus.getDefault().register(this);
        StatusBarUtils.setupStatusBar(getActivity());
        featureTraceEvent = new FeatureTraceEvent("taojin_icon");
    }

    /**
     * There are three cases. Logged out shows the login prompt, and logged in without HOT_STOCK
     * shows the WeChat prompt. Logged in with HOT_STOCK leaves the current text unchanged.
     */
    public final void updateLoginHint() {
        if (!UserHelper.getInstance().isLogin()) {
            addWechatText.setText(getString(R.string.select_stock_login_all_stock_pool));
        } else if (!UserPermissionManager.getInstance().hasStockAuthorized(StockCategory.HOT_STOCK)) {
            addWechatText.setText(getString(R.string.select_stock_wechat_all_stock_pool));
        }
    }

    /**
     * The list scrolls horizontally and each row click goes to openQuotationDetail. The hint is
     * set and the animation prepared only after all views are found.
     */
    public final void bindViews(View view) {
        addWechatText = view.findViewById(R.id.tv_add_wechat);
        goImage = view.findViewById(R.id.iv_go);
        progressContent = view.findViewById(R.id.progress_content);
        recyclerView = view.findViewById(R.id.recycler_view);
        adapter = new HotNotAccessibleAdapter(getContext());
        adapter.setOnItemClickListener((adapter, view1, position) -> openQuotationDetail(adapter, view1, position));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        updateLoginHint();
        startGoAnimation();
    }
}
