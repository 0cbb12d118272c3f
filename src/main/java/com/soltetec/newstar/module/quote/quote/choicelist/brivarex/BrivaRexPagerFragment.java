/*
 * Shows a treemap of plate rank models that a presenter loads, with three dropdown tabs above it
 * for period, metric and count. onViewCreated wires the views and then asks the presenter for the
 * bkType from the arguments and the current queryDays. The presenter answers through
 * showCloudPlates, which stores the list and renders it via refreshTreemap, renderTreemap,
 * createMapView and buildTreeModel. A new period reloads from the presenter, while a new metric or
 * count re-renders the stored list. The popup state lives in popupShowing, popupIndex and
 * selectedLabel, and a mask view closes the popup.
 */
package com.soltetec.newstar.module.quote.quote.choicelist.brivarex;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.logutil.Logger;
import com.hyphenate.im.R;
import com.soltetec.newstar.base.provider.framework.NBLazyFragment;
import com.soltetec.newstar.base.support.widget.ProgressContent;
import com.soltetec.newstar.module.quote.quote.choicelist.brivarex.detail.BrivaRexDetailActivity;
import com.soltetec.newstar.module.quote.quote.choicelist.brivarex.view.MapLayoutView;
import com.soltetec.newstar.module.quote.quote.choicelist.brivarex.view.BrivaRexBottomView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.ggt.httpprovider.data.BaseBrivaRexPlateRankModel;
import com.sina.ggt.httpprovider.data.BrivaRexPlateRankModel;

import java.util.ArrayList;
import java.util.List;

import app.brivarex.ChartColors;
import app.brivarex.BrivaRexPresenter;
import app.brivarex.BrivaRexView;

import app.dialog8.BaseRecyclerAdapter;
import app.dialog8.ViewHolder;
import app.rx.convert.ObservableConverter;
import app.stock.format.StockFormatter;
import app.treemap.TreemapNode;
import cloud.CloudStockItem;
import cloud.PercentFormatter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BrivaRexPagerFragment extends NBLazyFragment<BrivaRexPresenter> implements View.OnClickListener, BrivaRexView {

    /**
     * Holds one MapLayoutView, which is removed and replaced on each render.
     */
    public FrameLayout treemapContainer;
    public TextView dayText;
    public TextView perText;
    public TextView numberText;
    public LinearLayout dayLayout;
    public LinearLayout perLayout;
    public LinearLayout numberLayout;
    /**
     * Shown together with the popup so that a touch outside it closes the popup before it reaches
     * the treemap.
     */
    public View maskView;
    public PopupWindow popupWindow;
    public BrivaRexBottomView bottomView;
    public RecyclerView popupRecycler;
    public BaseRecyclerAdapter popupAdapter;

    /**
     * Last list from the presenter; it stays null until the first load arrives, and refreshTreemap
     * checks for that.
     */
    public List<? extends BaseBrivaRexPlateRankModel> plateModels;
    public Drawable dropDrawable, upDrawable;
    public int normalColor, selectedColor;

    public View popupView;
    public LinearLayout popupRoot;
    public ProgressContent progressContent;
    //控制排序，0-涨跌幅，1-资金净流入
    public int sortType;
    //板块数量
    public int topCount = 30;
    /**
     * Argument key for the plate type that onViewCreated reads into bkType.
     */
    public static String PLAT_TYPE = "plat_type";
    //cloudTreemap数值的最大值、最小值
    public double[] valueRange = new double[2];
    /**
     * One of 1, 5 or 10; it is sent to the presenter and passed on to the detail screen.
     */
    public int queryDays = 1;
    public int bkType = 0;
    /**
     * Only passed to the detail screen as key_lmt; it does not cap the treemap, which topCount
     * does.
     */
    public int limit = 30;

    public List<String> countOptions = new ArrayList<>();
    public List<String> dayOptions = new ArrayList<>();
    public List<String> perOptions = new ArrayList<>();
    public Boolean popupShowing = false;
    /**
     * Index of the tab whose popup is open (0 day, 1 metric, 2 count), or -1 when none is open.
     */
    public int popupIndex = -1;
    /**
     * Text of the tab whose popup is open; the adapter colours the matching option blue.
     */
    public String selectedLabel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only caches views here; the listeners are attached in onViewCreated, which needs these
        // fields to be set first.
        View view = inflater.inflate(com.nortevio.silver.R.layout.fragment_stock_cloud_layout, container, false);
        treemapContainer = view.findViewById(com.nortevio.silver.R.id.treemap_container);
        progressContent = view.findViewById(com.nortevio.silver.R.id.cloud_stock_pc);
        dayText = view.findViewById(com.nortevio.silver.R.id.stock_cloud_day);
        perText = view.findViewById(com.nortevio.silver.R.id.stock_cloud_per);
        numberText = view.findViewById(com.nortevio.silver.R.id.stock_cloud_number);
        LinearLayout lineLayout = view.findViewById(com.nortevio.silver.R.id.pop_ll);
        bottomView = view.findViewById(com.nortevio.silver.R.id.cloud_bottom_view);
        dayLayout = view.findViewById(com.nortevio.silver.R.id.stock_cloud_day_ll);
        perLayout = view.findViewById(com.nortevio.silver.R.id.stock_cloud_per_ll);
        numberLayout = view.findViewById(com.nortevio.silver.R.id.stock_cloud_number_ll);
        maskView = view.findViewById(com.nortevio.silver.R.id.cloud_masking);
        return view;
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        hidePopup();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: the listeners and drawables need the views from onCreateView, and
        // initPopup must create popupRecycler before any tab click can reach showPopup.
        // getArguments must not be null; Bundle.getInt gives 0 if the key is missing.
        super.onViewCreated(view, savedInstanceState);
        initClickListeners();
        initDrawables();
        initOptions();
        initPopup();
        progressContent.showProgress();
        bkType = getArguments().getInt(PLAT_TYPE);
        presenter.loadCloudPlateRank(bkType, queryDays);
    }

    public final void initPopup() {
        // The dismiss listener runs whichever way the popup closes (option tap, mask touch or a
        // second tap on the same tab), so tab styling and popup state are reset in one place.
        popupWindow = new PopupWindow();

        popupView = LayoutInflater.from(getActivity()).inflate(com.nortevio.silver.R.layout.view_stock_cloud_pop, null);
        popupRecycler = popupView.findViewById(com.nortevio.silver.R.id.stock_cloud_rv);
        popupRoot = popupView.findViewById(com.nortevio.silver.R.id.pop_up_root);
        // The root's id matches no branch in onClick, so a click on it is only tracked.
        popupRoot.setOnClickListener(this);
        initPopupAdapter();
        initPopupListener();
        popupRecycler.setAdapter(popupAdapter);
        popupWindow.setOnDismissListener(() -> {
            onPopupDismiss();
        });
        popupWindow.setContentView(popupView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), com.nortevio.silver.R.drawable.white_normal));
    }

    public final void initOptions() {
        // The day options map to queryDays 1, 5 and 10. The per options map to sortType 0 and 1.
        // The count options map to topCount 10, 30 and 50. The lists are cleared first, so calling
        // this again does not duplicate entries.
        dayOptions.clear();
        perOptions.clear();
        countOptions.clear();
        dayOptions.add("今日");
        dayOptions.add("近5日");
        dayOptions.add("近10日");
        perOptions.add("涨跌幅");
        perOptions.add("资金净流入");
        countOptions.add("前10");
        countOptions.add("前30");
        countOptions.add("前50");
    }

    public final void initPopupAdapter() {
        popupRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts empty; showPopup fills it with the options of the tab being opened.
        popupAdapter = new BaseRecyclerAdapter<String>(getActivity(), com.nortevio.silver.R.layout.view_stock_cloud_pop_rv_item_last, new ArrayList<>()) {
            @Override
            public void convert(@NotNull ViewHolder holder, String s, int position) {
                TextView txt = (TextView) holder.getView(com.nortevio.silver.R.id.pop_item);
                txt.setText(s);
                // Compares against selectedLabel, which showPopup takes from the tab text, so the
                // option currently in effect is shown in brand blue.
                txt.setTextColor(ContextCompat.getColor(requireContext(), s.equals(selectedLabel)? R.color.common_brand_blue : R.color.common_text_deep_black));
            }
        };
    }

    public final void initPopupListener() {
        popupAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(@Nullable ViewGroup parent, @NotNull View view, String s, int position) {
                // Labels must match the strings in initOptions exactly; an unknown label matches
                // no case and only closes the popup. A period change reloads from the presenter,
                // while a metric or count change re-renders the stored list. Each guard skips work
                // when the value is unchanged, e.g. tapping 近5日 while queryDays is 5 only closes
                // the popup.
                switch (s) {
                    case "今日":
                        if (queryDays != 1) {
                            dayText.setText("今日");
                            queryDays = 1;
                            presenter.loadCloudPlateRank(bkType, queryDays);
                        }
                        break;
                    case "近5日":
                        if (queryDays != 5) {
                            dayText.setText("近5日");
                            queryDays = 5;
                            presenter.loadCloudPlateRank(bkType, queryDays);
                        }
                        break;
                    case "近10日":
                        if (queryDays != 10) {
                            dayText.setText("近10日");
                            queryDays = 10;
                            presenter.loadCloudPlateRank(bkType, queryDays);
                        }
                        break;
                    case "涨跌幅":
                        if (sortType != 0) {
                            perText.setText("涨跌幅");
                            sortType = 0;
                            refreshTreemap();
                        }
                        break;
                    case "资金净流入":
                        if (sortType != 1) {
                            perText.setText("资金净流入");
                            sortType = 1;
                            refreshTreemap();
                        }
                        break;
                    case "前10":
                        if (topCount != 10) {
                            numberText.setText("前10");
                            topCount = 10;
                            refreshTreemap();
                        }
                        break;
                    case "前30":
                        if (topCount != 30) {
                            numberText.setText("前30");
                            topCount = 30;
                            refreshTreemap();
                        }
                        break;
                    case "前50":
                        if (topCount != 50) {
                            numberText.setText("前50");
                            topCount = 50;
                            refreshTreemap();
                        }
                        break;
                }
                // Runs for every option, and the dismiss listener then resets the tabs and
                // popupIndex.
                hidePopup();
            }

            @Override
            public boolean onItemLongClick(@Nullable ViewGroup parent, @NotNull View view, String s, int position) {
                return false;
            }
        });
    }

    public final void initDrawables() {
        normalColor = ContextCompat.getColor(requireContext(), R.color.common_text_mid_black);
        selectedColor = ContextCompat.getColor(requireContext(), R.color.common_brand_blue);
        dropDrawable = ContextCompat.getDrawable(getActivity(), com.nortevio.silver.R.drawable.ic_bk_title_drop);
        upDrawable = ContextCompat.getDrawable(getActivity(), com.nortevio.silver.R.drawable.ic_bk_title_up);
        // Bounds are needed because the tabs use setCompoundDrawables, which draws nothing for a
        // drawable whose bounds were never set.
        dropDrawable.setBounds(0, 0, dropDrawable.getMinimumWidth(), dropDrawable.getMinimumHeight());
        upDrawable.setBounds(0, 0, upDrawable.getMinimumWidth(), upDrawable.getMinimumHeight());
    }

    public final void initClickListeners() {
        dayLayout.setOnClickListener(this);
        perLayout.setOnClickListener(this);
        numberLayout.setOnClickListener(this);
        maskView.setOnClickListener(this);
        // Returning true consumes every touch, so the mask's click listener never fires; any touch
        // on the mask just hides the popup.
        maskView.setOnTouchListener((v, event) -> {
            return onMaskTouch(v, event);
        });
    }

    private boolean onMaskTouch(View v, MotionEvent event) {
        hidePopup();
        return true;
    }

    private void onPopupDismiss() {
        // Setting popupIndex back to -1 means the next tab tap always opens rather than toggles.
        resetTabs();
        popupShowing = false;
        popupIndex = -1;
    }

    public final void resetTabs() {
        resetTextColors();
        resetDrawables();
    }

    public final void resetDrawables() {
        dayText.setCompoundDrawables(null, null, dropDrawable, null);
        perText.setCompoundDrawables(null, null, dropDrawable, null);
        numberText.setCompoundDrawables(null, null, dropDrawable, null);
    }

    public final void resetTextColors() {
        dayText.setTextColor(normalColor);
        perText.setTextColor(normalColor);
        numberText.setTextColor(normalColor);
    }

    public final void showPopup(List<String> dataList, int index) {
        // Guards against a call before initPopup has run.
        if (popupRecycler == null) {
            return;
        }
        // A second tap on the tab whose popup is open closes it instead of reopening it.
        if (popupShowing && popupIndex == index) {
            hidePopup();
            return;
        }
        // Dismissing first lets the dismiss listener clear the previous tab's highlight before the
        // new tab is highlighted below. Doing it afterwards would wipe the new highlight.
        popupWindow.dismiss();
        // Any index outside 0 to 2 anchors to the day tab with no tab highlighted.
        LinearLayout anchorView = dayLayout;
        if (index == 0) {
            dayText.setTextColor(selectedColor);
            dayText.setCompoundDrawables(null, null, upDrawable, null);
            selectedLabel = dayText.getText().toString();
        } else if (index == 1) {
            anchorView = perLayout;
            perText.setTextColor(selectedColor);
            perText.setCompoundDrawables(null, null, upDrawable, null);
            selectedLabel = perText.getText().toString();
        } else if (index == 2) {
            anchorView = numberLayout;
            numberText.setTextColor(selectedColor);
            numberText.setCompoundDrawables(null, null, upDrawable, null);
            selectedLabel = numberText.getText().toString();
        }
        popupAdapter.setData(dataList);
        maskView.setVisibility(View.VISIBLE);
        popupWindow.showAsDropDown(anchorView);
        popupShowing = true;
        popupIndex = index;
    }

    public final void hidePopup() {
        // Hides the mask only when the popup is really showing. The null check covers
        // onUserInvisible arriving before initPopup.
        if (popupWindow != null && popupWindow.isShowing()) {
            maskView.setVisibility(View.GONE);
            popupWindow.dismiss();
        }
    }

    @Override
    public void showCloudPlates(@NotNull List<? extends BrivaRexPlateRankModel> brivaRexPlateRankModels) {
        // Kept so that metric and count changes can redraw without another request.
        plateModels = brivaRexPlateRankModels;
        refreshTreemap();
    }

    public void refreshTreemap() {
        // Before the first load, a tab change only updates the tab text; the new value is used
        // once data arrives.
        if (plateModels == null) {
            return;
        }
        renderTreemap(plateModels);
    }

    public void renderTreemap(List<? extends BaseBrivaRexPlateRankModel> models) {
        treemapContainer.removeAllViews();
        // Keeps the first topCount models in list order. For example, 45 models with topCount 30
        // render the first 30, and 20 models with topCount 50 render all 20.
        treemapContainer.addView(createMapView(models.size() > topCount ? models.subList(0, topCount) : models));
    }

    private void openDetail(BrivaRexPlateRankModel item) {
        // Taps are ignored while a popup is open. The bundle carries the plate fields plus the
        // current period, limit and plate type.
        if (!popupShowing) {
            Intent intent = new Intent(getActivity(), BrivaRexDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("key_plat_ei", item.PlateEi);
            bundle.putInt("key_qry_tm", queryDays);
            bundle.putInt("key_lmt", limit);
            bundle.putString("key_title_name", item.PlateName);
            bundle.putInt("bk_type", bkType);
            bundle.putString("key_code", item.PlateCode);
            intent.putExtras(bundle);
            if (getActivity() != null) {
                getActivity().startActivity(intent);
            }
        }
    }

    public final MapLayoutView createMapView(List<? extends BaseBrivaRexPlateRankModel> models) {
        // buildTreeModel resets and fills valueRange, so it must run before the bottom view reads
        // the range for its legend.
        MapLayoutView mapLayout = new MapLayoutView(getActivity(), buildTreeModel(sortType, models));
        mapLayout.setOnItemClickListener(createItemClickListener());
        Logger.debugWithTag("treeModel", valueRange.toString());
        bottomView.setData(valueRange[0], valueRange[1], sortType);
        return mapLayout;
    }

    public MapLayoutView.OnItemClickListener<BrivaRexPlateRankModel> createItemClickListener() {
        return this::openDetail;
    }


    public TreemapNode buildTreeModel(int type, List<? extends BaseBrivaRexPlateRankModel> brivaRexPlateRankModels) {
        //重置最大值、最小值
        valueRange = new double[2];
        TreemapNode rootNode = new TreemapNode();
        if (brivaRexPlateRankModels != null && brivaRexPlateRankModels.size() > 0) {
            for (BaseBrivaRexPlateRankModel item : brivaRexPlateRankModels) {
                // Metric 0 is the rate scaled by 100, which is later formatted as a percentage;
                // metric 1 is getTuov as is.
                double val = type == 0 ? item.getRate() * 100 : item.getTuov();
                if (val >= 0) {
                    if (val > valueRange[0]) {
                        valueRange[0] = val;
                    }
                } else {
                    if (val < valueRange[1]) {
                        valueRange[1] = val;
                    }
                }
            }
            //取绝对值，使正负值的范围相同
            if (type == 0) {
                if (Math.abs(valueRange[0]) > Math.abs(valueRange[1])) {
                    valueRange[1] = -valueRange[0];
                } else {
                    valueRange[0] = Math.abs(valueRange[1]);
                }
            }
            boolean isFirst = true;
            // Each model becomes one child node, sized by getProportion and coloured by its value
            // within valueRange. Only the first node's label is prefixed with the metric name.
            for (BaseBrivaRexPlateRankModel item : brivaRexPlateRankModels) {
                String label;
                String color;
                if (type == 0) {
                    double val = item.getRate() * 100;
                    color = ChartColors.valueColor(val, valueRange[0], valueRange[1]);
                    label = StockFormatter.INSTANCE.formatNumber(val, 2, "%%", true);
                    if (isFirst) {
                        label = "涨跌幅：" + label;
                    }
                } else {
                    double val = item.getTuov();
                    label = PercentFormatter.format(val);
                    color = ChartColors.valueColor(val, valueRange[0], valueRange[1]);
                    if (isFirst) {
                        label = "净流入：" + label;
                    }
                }
                isFirst = false;
                CloudStockItem stockItem = new CloudStockItem(item.getProportion(), label, color,
                        item.getLabel(), item);
                rootNode.addChild(new TreemapNode(stockItem));
            }
        }
        rootNode.setWeights(valueRange);
        return rootNode;
    }

    @Override
    public BrivaRexPresenter createPresenter() {
        // Gets this fragment as its view, so the presenter calls back into showCloudPlates and
        // hideLoading.
        return new BrivaRexPresenter(new ObservableConverter(), this);
    }

    @Override
    public void hideLoading() {
        // Swaps the progress state shown in onViewCreated for the content.
        progressContent.showContent();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Tab clicks map to their option list and the index that showPopup uses for toggling and
        // highlighting. Other clicks, such as the popup root, fall through and are only tracked.
        int id = v.getId();
        if (id == com.nortevio.silver.R.id.stock_cloud_day_ll) {
            showPopup(dayOptions, 0);
        } else if (id == com.nortevio.silver.R.id.stock_cloud_per_ll) {
            showPopup(perOptions, 1);
        } else if (id == com.nortevio.silver.R.id.stock_cloud_number_ll) {
            showPopup(countOptions, 2);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
