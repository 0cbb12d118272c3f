/*
 * Lists hot-stock quotations vertically for users who have the feature. Data comes from a
 * StockSelectPresenter and is passed to a RalvaTecAdapter. Three RedCheckBox filters forward a
 * flag index and checked state to the presenter, which reloads through the same view callbacks.
 * The order on view creation is fixed: ButterKnife binds the fields, then initViews wires the
 * adapter and listeners. Row clicks open the quotation detail, and the question icon opens an
 * explanatory web page.
 */
package com.soltetec.newstar.module.quote.select.ralvatec;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.nortevio.ngt.quotation.data.Quotation;
import com.nortevio.silver.R;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.quote.detail.QuotationDetailActivity;
import com.soltetec.newstar.support.widget.RedCheckBox;

import app.util2.StockUtils;

import java.util.List;

import app.ralvatec.RalvaTecAdapter;

import app.tortanix.QuotationModel;
import app.tortanix.StockSelectPresenter;
import app.tortanix.StockSelectView;

import app.util.StatusBarUtils;

import app.webview.WebViewActivityUtil;

/**
 * 热股淘金
 *
 */
public class RalvaTecFragment extends NBLazyFragment<StockSelectPresenter>
        implements StockSelectView, RalvaTecAdapter.OnItemActionListener
        , ProgressContent.ProgressItemClickListener, RedCheckBox.OnCheckChangeListener {

    /**
     * These fields are filled by RalvaTecFragment_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.progress_content)
    public ProgressContent progressContent;
    @BindView(R.id.rc)
    public RecyclerView recyclerView;
    @BindView(R.id.cb_whfl)
    public RedCheckBox whfl;
    @BindView(R.id.cb_zjlr)
    public RedCheckBox zjlr;
    @BindView(R.id.cb_dtqs)
    public RedCheckBox dtqs;
    @BindView(R.id.ll_cb_container)
    public LinearLayout checkboxContainer;

    /**
     * Created in initViews. Unlike the locked preview, it receives the whole list.
     */
    public RalvaTecAdapter ralvaTecAdapter;
    public Unbinder unbinder;

    public static RalvaTecFragment newInstance() {
        return new RalvaTecFragment();
    }

    /**
     * The full list goes to the adapter. Results are ignored while the views are unbound.
     */
    @Override
    public void setQuotations(List<Quotation> quotations) {
        if (progressContent != null) {
            ralvaTecAdapter.setItems(quotations);
            progressContent.showContent();
        }
    }

    @Override
    public void onAddToOptional(Quotation quotation) {
    }

    /**
     * Uses the same copy and "xuanguan_rgtj" tag as the locked preview. It does nothing when the
     * fragment is detached.
     */
    @Override
    public void onItemClick(Quotation quotation) {
        if (getActivity() == null) {
            return;
        }
        getActivity().startActivity(QuotationDetailActivity.buildIntent(getActivity(), StockUtils.fromQuotationCopy(quotation),  "xuanguan_rgtj"));
    }

    /**
     * The filter index comes from the box id: whfl gives 0, zjlr gives 1 and any other box gives
     * 2. For example, checking zjlr calls setSelectFlag(1, true).
     */
    @Override
    public void onCheckChanged(RedCheckBox checkBox) {
        int code;
        if (checkBox.getId() == R.id.cb_whfl) {
            code = 0;
        } else if (checkBox.getId() == R.id.cb_zjlr) {
            code = 1;
        } else {
            code = 2;
        }
        presenter.setSelectFlag(code, checkBox.isChecked());
    }

    @Override
    public void onErrorClick() {
        presenter.reload();
    }

    @Override
    public void showError() {
        progressContent.showError();
    }

    @Override
    public void showEmpty() {
        progressContent.showEmpty();
    }

    /**
     * This must run after ButterKnife.bind, because it dereferences recyclerView, progressContent
     * and the three check boxes. The fragment becomes the listener for rows, progress-state clicks
     * and all three filters.
     */
    public final void initViews() {

        ralvaTecAdapter = new RalvaTecAdapter();
        ralvaTecAdapter.attachScrollListener(recyclerView);

        LinearLayoutManager manager = new MyLinearLayoutManager(getActivity());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(ralvaTecAdapter);
        ralvaTecAdapter.setListener(this);

        progressContent.setProgressItemClickListener(this);
        whfl.setRedCheckBoxClickListener(this);
        zjlr.setRedCheckBoxClickListener(this);
        dtqs.setRedCheckBoxClickListener(this);
    }

    @Override
    public void showLoading() {
        progressContent.showProgress();
    }

    @Override
    public void onEmptyClick() {

    }

    /**
     * The presenter is built with a fresh QuotationModel and this fragment as its view.
     */
    @Override
    public StockSelectPresenter createPresenter() {
        return new StockSelectPresenter(new QuotationModel(), this);
    }

    /**
     * The layout is inflated by the NBLazyFragment base class, which is why onCreateView is not
     * overridden.
     */
    @Override
    public int getLayoutResource() {
        return R.layout.fragment_hot_nugget;
    }

    /**
     * unbinder is null if the view was never created, hence the check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Opens the explanation page titled "热股淘金" with the key "welmeVan".
     */
    @OnClick(R.id.tv_question)
    public void onQuestionClick(View view) {
        Intent intent = WebViewActivityUtil.buildWelmeVanExplainIntent(getContext(), "热股淘金", "welmeVan");
        startActivity(intent);
    }

    /**
     * Focus is switched off again on every resume while the fragment is visible, not only once
     * during setup.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (isVisible()) {
            recyclerView.setFocusable(false);
            recyclerView.setFocusableInTouchMode(false);
        }
    }

    /**
     * Binding comes first because initViews uses the bound fields.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
        StatusBarUtils.setupStatusBar(getActivity());
        initViews();
    }
}
